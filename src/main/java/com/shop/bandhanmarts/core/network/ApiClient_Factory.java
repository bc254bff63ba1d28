/*
 * Supplies core.network ApiClient instances for Dagger. create only stores the OkHttpClient
 * provider. Each get() resolves that provider and passes the client to the ApiClient constructor
 * through newInstance, so nothing is built until get() runs.
 */
package com.shop.bandhanmarts.core.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiClient_Factory implements Factory<ApiClient> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiClient_Factory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ApiClient get() {
    // Returns a new ApiClient on every call. Whether they share one OkHttpClient depends on how
    // that provider is bound.
    return newInstance(okHttpClientProvider.get());
  }

  public static ApiClient_Factory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiClient_Factory(okHttpClientProvider);
  }

  public static ApiClient newInstance(OkHttpClient okHttpClient) {
    return new ApiClient(okHttpClient);
  }
}

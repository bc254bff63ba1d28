/*
 * Supplies NetworkDiagnosticUtil instances to Dagger, each built around an OkHttpClient taken from
 * a provider.
 */
package com.shop.bandhanmarts.utils;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkDiagnosticUtil_Factory implements Factory<NetworkDiagnosticUtil> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkDiagnosticUtil_Factory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public NetworkDiagnosticUtil get() {
    // Fetches the client anew on each call; whether instances share one client depends on how that
    // provider is scoped.
    return newInstance(okHttpClientProvider.get());
  }

  public static NetworkDiagnosticUtil_Factory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkDiagnosticUtil_Factory(okHttpClientProvider);
  }

  /**
   * Constructs directly from a supplied client without going through a provider.
   */
  public static NetworkDiagnosticUtil newInstance(OkHttpClient okHttpClient) {
    return new NetworkDiagnosticUtil(okHttpClient);
  }
}

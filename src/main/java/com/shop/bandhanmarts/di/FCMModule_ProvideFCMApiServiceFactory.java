/*
 * Supplies an FCMApiService to Dagger by taking an OkHttpClient and a GsonConverterFactory from
 * their providers on each get() and passing them to FCMModule.INSTANCE.provideFCMApiService. The
 * static create method wires the two providers in. The static provideFCMApiService can be called
 * directly when both dependencies are already in hand.
 */
package com.shop.bandhanmarts.di;

import com.shop.bandhanmarts.data.api.FCMApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class FCMModule_ProvideFCMApiServiceFactory implements Factory<FCMApiService> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public FCMModule_ProvideFCMApiServiceFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public FCMApiService get() {
    // Both providers are asked afresh on every call, so whether the client and converter are
    // shared depends on how those providers are scoped.
    return provideFCMApiService(okHttpClientProvider.get(), gsonConverterFactoryProvider.get());
  }

  public static FCMModule_ProvideFCMApiServiceFactory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    return new FCMModule_ProvideFCMApiServiceFactory(okHttpClientProvider, gsonConverterFactoryProvider);
  }

  public static FCMApiService provideFCMApiService(OkHttpClient okHttpClient,
      GsonConverterFactory gsonConverterFactory) {
    // checkNotNullFromProvides throws if the module method returns null, so a null service never
    // reaches an injection site.
    return Preconditions.checkNotNullFromProvides(FCMModule.INSTANCE.provideFCMApiService(okHttpClient, gsonConverterFactory));
  }
}

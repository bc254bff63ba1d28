/*
 * Builds AuthRepositoryImpl objects from an AuthApiService and a SharedPreferences instance.
 * Unlike the other repository factories here, it takes no AuthRepository, since this is the class
 * that fills that role. create only stores the providers, and get() resolves both and passes them
 * to newInstance.
 */
package com.shop.bandhanmarts.data.repository;

import android.content.SharedPreferences;

import com.shop.bandhanmarts.data.api.AuthApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRepositoryImpl_Factory implements Factory<AuthRepositoryImpl> {
  private final Provider<AuthApiService> authApiServiceProvider;

  private final Provider<SharedPreferences> prefsProvider;

  public AuthRepositoryImpl_Factory(Provider<AuthApiService> authApiServiceProvider,
      Provider<SharedPreferences> prefsProvider) {
    this.authApiServiceProvider = authApiServiceProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AuthRepositoryImpl get() {
    // The API service is resolved before the preferences, matching the constructor's parameter
    // order. Each call yields a new repository object.
    return newInstance(authApiServiceProvider.get(), prefsProvider.get());
  }

  public static AuthRepositoryImpl_Factory create(
      Provider<AuthApiService> authApiServiceProvider,
      Provider<SharedPreferences> prefsProvider) {
    return new AuthRepositoryImpl_Factory(authApiServiceProvider, prefsProvider);
  }

  public static AuthRepositoryImpl newInstance(AuthApiService authApiService,
      SharedPreferences prefs) {
    return new AuthRepositoryImpl(authApiService, prefs);
  }
}

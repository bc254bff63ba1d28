package com.shop.bandhanmarts.data.repository;

import android.content.SharedPreferences;

import com.shop.bandhanmarts.data.api.AuthApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds AuthRepositoryImpl from its API service and a SharedPreferences instance.
 */
public final class AuthRepositoryImpl_Factory implements Factory<AuthRepositoryImpl> {
  private final Provider<AuthApiService> authApiServiceProvider;

  /**
   * Any SharedPreferences binding satisfies this type. The parameter name alone does not decide
   * which preferences arrive.
   */
  private final Provider<SharedPreferences> encryptedPrefsProvider;

  public AuthRepositoryImpl_Factory(Provider<AuthApiService> authApiServiceProvider,
      Provider<SharedPreferences> encryptedPrefsProvider) {
    this.authApiServiceProvider = authApiServiceProvider;
    this.encryptedPrefsProvider = encryptedPrefsProvider;
  }

  @Override
  public AuthRepositoryImpl get() {
    // Both providers are queried on every call, and each call yields a new repository.
    return newInstance(authApiServiceProvider.get(), encryptedPrefsProvider.get());
  }

  public static AuthRepositoryImpl_Factory create(
      Provider<AuthApiService> authApiServiceProvider,
      Provider<SharedPreferences> encryptedPrefsProvider) {
    return new AuthRepositoryImpl_Factory(authApiServiceProvider, encryptedPrefsProvider);
  }

  public static AuthRepositoryImpl newInstance(AuthApiService authApiService,
      SharedPreferences encryptedPrefs) {
    return new AuthRepositoryImpl(authApiService, encryptedPrefs);
  }
}

/*
 * Builds FCMTokenManager objects for Dagger from three stored providers. create only wraps the
 * providers and resolves none of them. get() resolves the context, the FCM API service and the
 * auth repository in that order, then passes them to newInstance, which calls the constructor.
 * Dependencies are fetched only when get() runs, never when the factory is built.
 */
package com.shop.bandhanmarts.core.fcm;

import android.content.Context;

import com.shop.bandhanmarts.data.api.FCMApiService;
import com.shop.bandhanmarts.domain.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FCMTokenManager_Factory implements Factory<FCMTokenManager> {
  private final Provider<Context> contextProvider;

  private final Provider<FCMApiService> fcmApiServiceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public FCMTokenManager_Factory(Provider<Context> contextProvider,
      Provider<FCMApiService> fcmApiServiceProvider, Provider<AuthRepository> authRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.fcmApiServiceProvider = fcmApiServiceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public FCMTokenManager get() {
    // Every call resolves all three providers again and returns a new manager, because the factory
    // keeps no cached instance.
    return newInstance(contextProvider.get(), fcmApiServiceProvider.get(), authRepositoryProvider.get());
  }

  public static FCMTokenManager_Factory create(Provider<Context> contextProvider,
      Provider<FCMApiService> fcmApiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new FCMTokenManager_Factory(contextProvider, fcmApiServiceProvider, authRepositoryProvider);
  }

  /**
   * Static route for callers that already hold resolved dependencies. The argument order must
   * match the FCMTokenManager constructor: context, API service, then auth repository.
   */
  public static FCMTokenManager newInstance(Context context, FCMApiService fcmApiService,
      AuthRepository authRepository) {
    return new FCMTokenManager(context, fcmApiService, authRepository);
  }
}

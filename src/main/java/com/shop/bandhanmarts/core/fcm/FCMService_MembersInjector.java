/*
 * Fills the two fields of an FCMService that already exists, using Dagger providers. injectMembers
 * takes one value from each provider at call time and passes it to a static setter, which writes
 * straight into the instance's field. Callers can also use a static setter alone to set a single
 * field.
 */
package com.shop.bandhanmarts.core.fcm;

import com.shop.bandhanmarts.domain.repository.AuthRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FCMService_MembersInjector implements MembersInjector<FCMService> {
  private final Provider<FCMTokenManager> fcmTokenManagerProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public FCMService_MembersInjector(Provider<FCMTokenManager> fcmTokenManagerProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.fcmTokenManagerProvider = fcmTokenManagerProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  public static MembersInjector<FCMService> create(
      Provider<FCMTokenManager> fcmTokenManagerProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new FCMService_MembersInjector(fcmTokenManagerProvider, authRepositoryProvider);
  }

  @Override
  public void injectMembers(FCMService instance) {
    // The token manager is set before the auth repository. Each call resolves both providers
    // again, so a provider that builds new objects gives every injected service its own copies.
    injectFcmTokenManager(instance, fcmTokenManagerProvider.get());
    injectAuthRepository(instance, authRepositoryProvider.get());
  }

  public static void injectFcmTokenManager(FCMService instance, FCMTokenManager fcmTokenManager) {
    // This writes the field directly, so the field must stay non-private and visible from this
    // package.
    instance.fcmTokenManager = fcmTokenManager;
  }

  public static void injectAuthRepository(FCMService instance, AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }
}

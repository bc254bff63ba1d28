/*
 * Fills three fields of BandhanMartApp: its auth repository, splash screen manager and FCM token
 * manager. The constructor or create only stores the providers. injectMembers later pulls one
 * value from each and passes it to a static setter that assigns the field directly.
 */
package com.shop.bandhanmarts;

import com.shop.bandhanmarts.core.fcm.FCMTokenManager;
import com.shop.bandhanmarts.domain.repository.AuthRepository;
import com.shop.bandhanmarts.presentation.auth.background.SplashScreenManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BandhanMartApp_MembersInjector implements MembersInjector<BandhanMartApp> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<SplashScreenManager> splashScreenManagerProvider;

  private final Provider<FCMTokenManager> fcmTokenManagerProvider;

  public BandhanMartApp_MembersInjector(Provider<AuthRepository> authRepositoryProvider,
      Provider<SplashScreenManager> splashScreenManagerProvider,
      Provider<FCMTokenManager> fcmTokenManagerProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.splashScreenManagerProvider = splashScreenManagerProvider;
    this.fcmTokenManagerProvider = fcmTokenManagerProvider;
  }

  public static MembersInjector<BandhanMartApp> create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SplashScreenManager> splashScreenManagerProvider,
      Provider<FCMTokenManager> fcmTokenManagerProvider) {
    return new BandhanMartApp_MembersInjector(authRepositoryProvider, splashScreenManagerProvider, fcmTokenManagerProvider);
  }

  @Override
  public void injectMembers(BandhanMartApp instance) {
    // Values are fetched only at injection time, in this fixed order; a provider that throws
    // leaves the later fields unset.
    injectAuthRepository(instance, authRepositoryProvider.get());
    injectSplashScreenManager(instance, splashScreenManagerProvider.get());
    injectFcmTokenManager(instance, fcmTokenManagerProvider.get());
  }

  /**
   * Static, so a single field can be set without building the injector; the argument is stored as
   * given, with no null check.
   */
  public static void injectAuthRepository(BandhanMartApp instance, AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  public static void injectSplashScreenManager(BandhanMartApp instance,
      SplashScreenManager splashScreenManager) {
    instance.splashScreenManager = splashScreenManager;
  }

  public static void injectFcmTokenManager(BandhanMartApp instance,
      FCMTokenManager fcmTokenManager) {
    instance.fcmTokenManager = fcmTokenManager;
  }
}

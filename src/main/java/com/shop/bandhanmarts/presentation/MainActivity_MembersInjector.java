/*
 * Fills MainActivity's fcmTokenManager field after the activity exists. injectMembers fetches an
 * FCMTokenManager from the stored provider and hands it to the static injectFcmTokenManager, which
 * writes the field directly.
 */
package com.shop.bandhanmarts.presentation;

import com.shop.bandhanmarts.core.fcm.FCMTokenManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<FCMTokenManager> fcmTokenManagerProvider;

  public MainActivity_MembersInjector(Provider<FCMTokenManager> fcmTokenManagerProvider) {
    this.fcmTokenManagerProvider = fcmTokenManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<FCMTokenManager> fcmTokenManagerProvider) {
    return new MainActivity_MembersInjector(fcmTokenManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectFcmTokenManager(instance, fcmTokenManagerProvider.get());
  }

  public static void injectFcmTokenManager(MainActivity instance, FCMTokenManager fcmTokenManager) {
    // Plain field write: the field must be visible to this package and stays unset until
    // injectMembers runs.
    instance.fcmTokenManager = fcmTokenManager;
  }
}

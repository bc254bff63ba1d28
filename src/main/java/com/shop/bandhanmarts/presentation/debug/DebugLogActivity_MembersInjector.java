/*
 * Fills the fcmTokenManager field of a DebugLogActivity. The FCMTokenManager comes from a Provider
 * that create or the constructor stores, and it is fetched again on each injectMembers call.
 */
package com.shop.bandhanmarts.presentation.debug;

import com.shop.bandhanmarts.core.fcm.FCMTokenManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DebugLogActivity_MembersInjector implements MembersInjector<DebugLogActivity> {
  private final Provider<FCMTokenManager> fcmTokenManagerProvider;

  public DebugLogActivity_MembersInjector(Provider<FCMTokenManager> fcmTokenManagerProvider) {
    this.fcmTokenManagerProvider = fcmTokenManagerProvider;
  }

  public static MembersInjector<DebugLogActivity> create(
      Provider<FCMTokenManager> fcmTokenManagerProvider) {
    return new DebugLogActivity_MembersInjector(fcmTokenManagerProvider);
  }

  @Override
  public void injectMembers(DebugLogActivity instance) {
    // get() runs on every injection, so whether activities share one FCMTokenManager depends on
    // the provider's scope, not on this class.
    injectFcmTokenManager(instance, fcmTokenManagerProvider.get());
  }

  /**
   * Static, so a caller that already holds an FCMTokenManager can assign it without a Provider.
   * The direct assignment compiles only while the field stays non-private and visible to this
   * package.
   */
  public static void injectFcmTokenManager(DebugLogActivity instance,
      FCMTokenManager fcmTokenManager) {
    instance.fcmTokenManager = fcmTokenManager;
  }
}

/*
 * Sets AuthActivity's splashScreenManager field once the activity has been created. injectMembers
 * resolves a SplashScreenManager from the stored provider and passes it to the static
 * injectSplashScreenManager, which assigns the field.
 */
package com.shop.bandhanmarts.presentation.auth;

import com.shop.bandhanmarts.presentation.auth.background.SplashScreenManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthActivity_MembersInjector implements MembersInjector<AuthActivity> {
  private final Provider<SplashScreenManager> splashScreenManagerProvider;

  public AuthActivity_MembersInjector(Provider<SplashScreenManager> splashScreenManagerProvider) {
    this.splashScreenManagerProvider = splashScreenManagerProvider;
  }

  public static MembersInjector<AuthActivity> create(
      Provider<SplashScreenManager> splashScreenManagerProvider) {
    return new AuthActivity_MembersInjector(splashScreenManagerProvider);
  }

  @Override
  public void injectMembers(AuthActivity instance) {
    // The field holds no manager until this runs, so activity code that reads it before injection
    // sees null.
    injectSplashScreenManager(instance, splashScreenManagerProvider.get());
  }

  public static void injectSplashScreenManager(AuthActivity instance,
      SplashScreenManager splashScreenManager) {
    instance.splashScreenManager = splashScreenManager;
  }
}

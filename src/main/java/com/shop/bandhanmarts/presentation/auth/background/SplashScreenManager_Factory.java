/*
 * Supplies SplashScreenManager objects through the no-argument constructor. get() returns a new
 * manager on every call, while create() hands back one shared factory.
 */
package com.shop.bandhanmarts.presentation.auth.background;

import dagger.internal.Factory;

public final class SplashScreenManager_Factory implements Factory<SplashScreenManager> {
  @Override
  public SplashScreenManager get() {
    return newInstance();
  }

  public static SplashScreenManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SplashScreenManager newInstance() {
    return new SplashScreenManager();
  }

  /**
   * The holder class delays building the shared factory until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final SplashScreenManager_Factory INSTANCE = new SplashScreenManager_Factory();
  }
}

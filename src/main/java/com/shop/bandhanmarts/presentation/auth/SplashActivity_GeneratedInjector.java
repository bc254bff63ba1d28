/*
 * Declares the single method through which a SplashActivity receives its injected dependencies.
 */
package com.shop.bandhanmarts.presentation.auth;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}

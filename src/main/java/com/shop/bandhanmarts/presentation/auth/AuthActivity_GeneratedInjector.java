/*
 * Declares the single method through which an AuthActivity receives its injected dependencies.
 */
package com.shop.bandhanmarts.presentation.auth;

public interface AuthActivity_GeneratedInjector {
  void injectAuthActivity(AuthActivity authActivity);
}

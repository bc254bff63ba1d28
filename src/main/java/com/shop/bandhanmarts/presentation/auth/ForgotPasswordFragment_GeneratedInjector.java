/*
 * Declares the single method through which a ForgotPasswordFragment receives its injected
 * dependencies.
 */
package com.shop.bandhanmarts.presentation.auth;

public interface ForgotPasswordFragment_GeneratedInjector {
  void injectForgotPasswordFragment(ForgotPasswordFragment forgotPasswordFragment);
}

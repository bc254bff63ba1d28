/*
 * Declares the single method through which a ResetPasswordFragment receives its injected
 * dependencies.
 */
package com.shop.bandhanmarts.presentation.auth;

public interface ResetPasswordFragment_GeneratedInjector {
  void injectResetPasswordFragment(ResetPasswordFragment resetPasswordFragment);
}

/*
 * Declares the call a component uses to fill a ChangePasswordActivity's injected members.
 */
package com.shop.bandhanmarts.presentation.profile;

public interface ChangePasswordActivity_GeneratedInjector {
  void injectChangePasswordActivity(ChangePasswordActivity changePasswordActivity);
}

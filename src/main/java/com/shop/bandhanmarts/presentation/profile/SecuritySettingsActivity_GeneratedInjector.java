/*
 * Declares the call a component uses to fill a SecuritySettingsActivity's injected members.
 */
package com.shop.bandhanmarts.presentation.profile;

public interface SecuritySettingsActivity_GeneratedInjector {
  void injectSecuritySettingsActivity(SecuritySettingsActivity securitySettingsActivity);
}

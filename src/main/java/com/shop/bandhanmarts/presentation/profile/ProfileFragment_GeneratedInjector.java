/*
 * Declares the call a component uses to fill a ProfileFragment's injected members.
 */
package com.shop.bandhanmarts.presentation.profile;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}

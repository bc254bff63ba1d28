/*
 * Declares the one method a component uses to inject members into HomeFragment.
 */
package com.shop.bandhanmarts.presentation.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}

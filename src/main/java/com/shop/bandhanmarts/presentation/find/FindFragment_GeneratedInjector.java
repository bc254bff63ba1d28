/*
 * Declares the one method through which a FindFragment receives its injected fields.
 */
package com.shop.bandhanmarts.presentation.find;

public interface FindFragment_GeneratedInjector {
  void injectFindFragment(FindFragment findFragment);
}

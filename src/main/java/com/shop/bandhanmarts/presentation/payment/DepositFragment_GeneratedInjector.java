/*
 * Declares the one method a component uses to inject members into DepositFragment.
 */
package com.shop.bandhanmarts.presentation.payment;

public interface DepositFragment_GeneratedInjector {
  void injectDepositFragment(DepositFragment depositFragment);
}

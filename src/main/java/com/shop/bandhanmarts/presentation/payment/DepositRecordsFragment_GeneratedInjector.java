/*
 * Declares the one method a component uses to inject members into DepositRecordsFragment.
 */
package com.shop.bandhanmarts.presentation.payment;

public interface DepositRecordsFragment_GeneratedInjector {
  void injectDepositRecordsFragment(DepositRecordsFragment depositRecordsFragment);
}

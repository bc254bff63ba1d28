/*
 * Declares the one method a component uses to inject members into WithdrawalRecordsFragment.
 */
package com.shop.bandhanmarts.presentation.payment;

public interface WithdrawalRecordsFragment_GeneratedInjector {
  void injectWithdrawalRecordsFragment(WithdrawalRecordsFragment withdrawalRecordsFragment);
}

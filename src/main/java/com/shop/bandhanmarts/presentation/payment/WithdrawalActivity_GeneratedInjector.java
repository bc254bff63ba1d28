/*
 * Declares the one method a component uses to inject members into WithdrawalActivity.
 */
package com.shop.bandhanmarts.presentation.payment;

public interface WithdrawalActivity_GeneratedInjector {
  void injectWithdrawalActivity(WithdrawalActivity withdrawalActivity);
}

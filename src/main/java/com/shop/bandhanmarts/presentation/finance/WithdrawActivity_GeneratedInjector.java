/*
 * Declares the one method through which a WithdrawActivity receives its injected fields.
 */
package com.shop.bandhanmarts.presentation.finance;

public interface WithdrawActivity_GeneratedInjector {
  void injectWithdrawActivity(WithdrawActivity withdrawActivity);
}

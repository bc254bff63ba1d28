/*
 * Declares the one method a component uses to inject members into RechargeRecordsFragment.
 */
package com.shop.bandhanmarts.presentation.payment;

public interface RechargeRecordsFragment_GeneratedInjector {
  void injectRechargeRecordsFragment(RechargeRecordsFragment rechargeRecordsFragment);
}

/*
 * Declares the single method through which an AddBankCardActivity receives its injected
 * dependencies.
 */
package com.shop.bandhanmarts.presentation.bank;

public interface AddBankCardActivity_GeneratedInjector {
  void injectAddBankCardActivity(AddBankCardActivity addBankCardActivity);
}

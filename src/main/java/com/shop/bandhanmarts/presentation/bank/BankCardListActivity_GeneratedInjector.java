/*
 * Declares the single method through which a BankCardListActivity receives its injected
 * dependencies.
 */
package com.shop.bandhanmarts.presentation.bank;

public interface BankCardListActivity_GeneratedInjector {
  void injectBankCardListActivity(BankCardListActivity bankCardListActivity);
}

/*
 * Declares the single method through which a BindBankCardActivity receives its injected
 * dependencies.
 */
package com.shop.bandhanmarts.presentation.bank;

public interface BindBankCardActivity_GeneratedInjector {
  void injectBindBankCardActivity(BindBankCardActivity bindBankCardActivity);
}

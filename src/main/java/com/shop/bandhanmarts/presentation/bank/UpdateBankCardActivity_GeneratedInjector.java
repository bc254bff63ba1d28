/*
 * Declares the single method through which an UpdateBankCardActivity receives its injected
 * dependencies.
 */
package com.shop.bandhanmarts.presentation.bank;

public interface UpdateBankCardActivity_GeneratedInjector {
  void injectUpdateBankCardActivity(UpdateBankCardActivity updateBankCardActivity);
}

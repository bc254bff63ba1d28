/*
 * Declares the one method through which a FundRecordsActivity receives its injected fields.
 */
package com.shop.bandhanmarts.presentation.finance;

public interface FundRecordsActivity_GeneratedInjector {
  void injectFundRecordsActivity(FundRecordsActivity fundRecordsActivity);
}

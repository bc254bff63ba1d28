/*
 * Declares the one method a component uses to inject members into TransactionRecordsActivity.
 */
package com.shop.bandhanmarts.presentation.payment;

public interface TransactionRecordsActivity_GeneratedInjector {
  void injectTransactionRecordsActivity(TransactionRecordsActivity transactionRecordsActivity);
}

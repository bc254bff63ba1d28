/*
 * Lets the dependency graph inject a ProductTradeRecordsActivity instance's dependencies.
 */
package com.shop.bandhanmarts.presentation.trade;

public interface ProductTradeRecordsActivity_GeneratedInjector {
  void injectProductTradeRecordsActivity(ProductTradeRecordsActivity productTradeRecordsActivity);
}

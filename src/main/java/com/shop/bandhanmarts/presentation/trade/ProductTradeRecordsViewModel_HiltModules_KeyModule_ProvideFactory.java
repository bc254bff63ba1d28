/*
 * Exposes KeyModule's view-model key string as a Dagger factory; get() and the static provide()
 * both call KeyModule.provide() and reject a null result.
 */
package com.shop.bandhanmarts.presentation.trade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductTradeRecordsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProductTradeRecordsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ProductTradeRecordsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Creates the single shared factory the first time create() touches this holder, relying on
   * class initialization for thread safety.
   */
  private static final class InstanceHolder {
    private static final ProductTradeRecordsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductTradeRecordsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

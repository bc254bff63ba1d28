/*
 * Exposes the FundRecordsViewModel key string as a Factory through one shared instance that is
 * created lazily.
 */
package com.shop.bandhanmarts.presentation.finance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FundRecordsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FundRecordsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always returns the same INSTANCE. It is built once, on first access to InstanceHolder,
    // through Java class initialization.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide returns null.
    return Preconditions.checkNotNullFromProvides(FundRecordsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FundRecordsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FundRecordsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

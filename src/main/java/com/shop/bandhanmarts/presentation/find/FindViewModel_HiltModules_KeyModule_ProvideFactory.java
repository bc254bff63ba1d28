/*
 * Supplies the FindViewModel key string as a Factory through a single shared instance that is
 * created lazily.
 */
package com.shop.bandhanmarts.presentation.find;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FindViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FindViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the one INSTANCE. It is created on first access to InstanceHolder through Java class
    // initialization.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide returns null.
    return Preconditions.checkNotNullFromProvides(FindViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FindViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FindViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

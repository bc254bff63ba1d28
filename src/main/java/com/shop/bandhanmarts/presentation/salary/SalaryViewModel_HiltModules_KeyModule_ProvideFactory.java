/*
 * Supplies the SalaryViewModel key string to the graph as a Factory. create always returns one
 * shared instance, and get delegates to provide.
 */
package com.shop.bandhanmarts.presentation.salary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SalaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SalaryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null. KeyModule returns a constant, so this check
    // passes.
    return Preconditions.checkNotNullFromProvides(SalaryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Loaded on first use of create, which builds the single instance lazily without locking.
   */
  private static final class InstanceHolder {
    private static final SalaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SalaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

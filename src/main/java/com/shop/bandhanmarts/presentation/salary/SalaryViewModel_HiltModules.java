/*
 * Registers SalaryViewModel for Hilt's view model lookup. BindsModule puts the view model into the
 * ViewModel map keyed by its fully qualified class name. KeyModule contributes that same name to
 * the key set. The two strings must match for the entry to be resolved.
 */
package com.shop.bandhanmarts.presentation.salary;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SalaryViewModel_HiltModules {
  private SalaryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.shop.bandhanmarts.presentation.salary.SalaryViewModel")
    public abstract ViewModel binds(SalaryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must stay identical to the StringKey on BindsModule.binds.
      return "com.shop.bandhanmarts.presentation.salary.SalaryViewModel";
    }
  }
}

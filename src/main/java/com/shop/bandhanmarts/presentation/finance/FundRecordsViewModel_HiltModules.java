/*
 * Registers FundRecordsViewModel for Hilt view-model lookup. BindsModule maps the view model into
 * the ViewModel map under its fully qualified class name, and KeyModule contributes that same name
 * to the key set.
 */
package com.shop.bandhanmarts.presentation.finance;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FundRecordsViewModel_HiltModules {
  private FundRecordsViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey must equal KeyModule.provide's return value. Otherwise the key set names an
     * entry that the map does not contain.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.shop.bandhanmarts.presentation.finance.FundRecordsViewModel")
    public abstract ViewModel binds(FundRecordsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the StringKey on binds above.
      return "com.shop.bandhanmarts.presentation.finance.FundRecordsViewModel";
    }
  }
}

/*
 * Registers ProductTradeRecordsViewModel with Hilt's view-model lookup: BindsModule puts the
 * instance into a map keyed by its fully qualified class name, and KeyModule adds that same name
 * to a key set.
 */
package com.shop.bandhanmarts.presentation.trade;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProductTradeRecordsViewModel_HiltModules {
  private ProductTradeRecordsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.shop.bandhanmarts.presentation.trade.ProductTradeRecordsViewModel")
    public abstract ViewModel binds(ProductTradeRecordsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the @StringKey in BindsModule character for character, so rename both together.
      return "com.shop.bandhanmarts.presentation.trade.ProductTradeRecordsViewModel";
    }
  }
}

/*
 * Registers ProductDetailViewModel for Hilt view-model lookup. BindsModule puts the view model
 * into a ViewModel map keyed by its fully qualified class name, and KeyModule adds that same name
 * to the key set.
 */
package com.shop.bandhanmarts.presentation.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProductDetailViewModel_HiltModules {
  private ProductDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * This StringKey must stay identical to the literal returned by KeyModule.provide. If they
     * differ, the name in the key set has no matching map entry.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.shop.bandhanmarts.presentation.detail.ProductDetailViewModel")
    public abstract ViewModel binds(ProductDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // The same literal as the StringKey on binds above.
      return "com.shop.bandhanmarts.presentation.detail.ProductDetailViewModel";
    }
  }
}

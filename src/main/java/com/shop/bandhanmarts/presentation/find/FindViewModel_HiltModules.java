/*
 * Registers FindViewModel for Hilt view-model lookup. BindsModule places the view model into the
 * ViewModel map under its fully qualified class name, and KeyModule adds the identical name to the
 * key set.
 */
package com.shop.bandhanmarts.presentation.find;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FindViewModel_HiltModules {
  private FindViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey must stay equal to KeyModule.provide's literal. Otherwise the key set and the
     * map disagree about this view model.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.shop.bandhanmarts.presentation.find.FindViewModel")
    public abstract ViewModel binds(FindViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Same literal as the StringKey on binds above.
      return "com.shop.bandhanmarts.presentation.find.FindViewModel";
    }
  }
}

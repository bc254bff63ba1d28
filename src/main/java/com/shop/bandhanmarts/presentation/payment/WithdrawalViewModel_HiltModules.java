/*
 * Registers WithdrawalViewModel with Hilt's view model lookup. BindsModule binds the view model
 * into the ViewModel map under its class name, and KeyModule contributes the same name to the key
 * set.
 */
package com.shop.bandhanmarts.presentation.payment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WithdrawalViewModel_HiltModules {
  private WithdrawalViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.shop.bandhanmarts.presentation.payment.WithdrawalViewModel")
    public abstract ViewModel binds(WithdrawalViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.shop.bandhanmarts.presentation.payment.WithdrawalViewModel";
    }
  }
}

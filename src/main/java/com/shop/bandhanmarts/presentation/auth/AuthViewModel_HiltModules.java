/*
 * Registers AuthViewModel with Hilt's view-model lookup through two Dagger modules. BindsModule
 * puts the AuthViewModel binding into the HiltViewModelMap under its class name, and KeyModule
 * adds that same name to the key set.
 */
package com.shop.bandhanmarts.presentation.auth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AuthViewModel_HiltModules {
  private AuthViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.shop.bandhanmarts.presentation.auth.AuthViewModel")
    public abstract ViewModel binds(AuthViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the StringKey on binds exactly, since the map entry and the key set are matched
      // by this name.
      return "com.shop.bandhanmarts.presentation.auth.AuthViewModel";
    }
  }
}

/*
 * Registers TeamViewModel for Hilt's view model lookup. BindsModule places the view model in the
 * ViewModel map under its fully qualified class name. KeyModule adds the same name to the key set.
 * The two strings must stay equal for lookup to succeed.
 */
package com.shop.bandhanmarts.presentation.team;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TeamViewModel_HiltModules {
  private TeamViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.shop.bandhanmarts.presentation.team.TeamViewModel")
    public abstract ViewModel binds(TeamViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the StringKey on BindsModule.binds exactly.
      return "com.shop.bandhanmarts.presentation.team.TeamViewModel";
    }
  }
}

/*
 * Builds TeamViewModel instances from two providers: a team API service provider and an auth
 * repository provider. create wraps the providers in a new factory. Each get draws one value from
 * each provider and passes them to newInstance, which calls the constructor with the service
 * first. Nothing is cached, so every get yields a new view model.
 */
package com.shop.bandhanmarts.presentation.team;

import com.shop.bandhanmarts.data.api.TeamApiService;
import com.shop.bandhanmarts.domain.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeamViewModel_Factory implements Factory<TeamViewModel> {
  private final Provider<TeamApiService> teamApiServiceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public TeamViewModel_Factory(Provider<TeamApiService> teamApiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.teamApiServiceProvider = teamApiServiceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public TeamViewModel get() {
    return newInstance(teamApiServiceProvider.get(), authRepositoryProvider.get());
  }

  public static TeamViewModel_Factory create(Provider<TeamApiService> teamApiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new TeamViewModel_Factory(teamApiServiceProvider, authRepositoryProvider);
  }

  /**
   * Static so that code already holding both dependencies can build the view model directly.
   */
  public static TeamViewModel newInstance(TeamApiService teamApiService,
      AuthRepository authRepository) {
    return new TeamViewModel(teamApiService, authRepository);
  }
}

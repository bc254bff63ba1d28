/*
 * Builds HomeViewModel instances. get() asks each of the three stored providers for an ApiService,
 * a ChannelApiService and an AuthRepository, and newInstance passes them to the constructor in
 * that order. The constructor and create only store the providers, so no dependency is resolved
 * until get() runs.
 */
package com.shop.bandhanmarts.presentation.home;

import com.shop.bandhanmarts.core.network.ApiService;
import com.shop.bandhanmarts.data.api.ChannelApiService;
import com.shop.bandhanmarts.domain.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ChannelApiService> channelApiServiceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public HomeViewModel_Factory(Provider<ApiService> apiServiceProvider,
      Provider<ChannelApiService> channelApiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.channelApiServiceProvider = channelApiServiceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public HomeViewModel get() {
    // Java evaluates these arguments left to right, so the ApiService is obtained first. Every
    // call builds a new view model.
    return newInstance(apiServiceProvider.get(), channelApiServiceProvider.get(), authRepositoryProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<ChannelApiService> channelApiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new HomeViewModel_Factory(apiServiceProvider, channelApiServiceProvider, authRepositoryProvider);
  }

  /**
   * Lets callers hand over ready dependencies and skip the providers; the argument order must
   * match the constructor's.
   */
  public static HomeViewModel newInstance(ApiService apiService,
      ChannelApiService channelApiService, AuthRepository authRepository) {
    return new HomeViewModel(apiService, channelApiService, authRepository);
  }
}

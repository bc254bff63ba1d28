/*
 * Builds FundRecordsViewModel objects from stored providers of UserApiService and AuthRepository.
 * Each get() resolves both providers and hands the results to newInstance, which calls the
 * constructor.
 */
package com.shop.bandhanmarts.presentation.finance;

import com.shop.bandhanmarts.data.api.UserApiService;
import com.shop.bandhanmarts.domain.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FundRecordsViewModel_Factory implements Factory<FundRecordsViewModel> {
  private final Provider<UserApiService> userApiServiceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public FundRecordsViewModel_Factory(Provider<UserApiService> userApiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.userApiServiceProvider = userApiServiceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public FundRecordsViewModel get() {
    // The API service is fetched before the auth repository, matching the constructor's parameter
    // order. A new view model is created on every call.
    return newInstance(userApiServiceProvider.get(), authRepositoryProvider.get());
  }

  /**
   * Just wraps the providers. Neither dependency is resolved at this point.
   */
  public static FundRecordsViewModel_Factory create(
      Provider<UserApiService> userApiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new FundRecordsViewModel_Factory(userApiServiceProvider, authRepositoryProvider);
  }

  /**
   * Allows construction from dependencies the caller already has, without going through providers.
   */
  public static FundRecordsViewModel newInstance(UserApiService userApiService,
      AuthRepository authRepository) {
    return new FundRecordsViewModel(userApiService, authRepository);
  }
}

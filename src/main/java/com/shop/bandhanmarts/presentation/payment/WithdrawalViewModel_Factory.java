/*
 * Builds WithdrawalViewModel instances. get() asks the three stored providers for a
 * UserApiService, an ApiService and an AuthRepository, and newInstance passes them to the
 * constructor in that order. The constructor and create only keep the providers, so every
 * dependency is resolved at get() time.
 */
package com.shop.bandhanmarts.presentation.payment;

import com.shop.bandhanmarts.core.network.ApiService;
import com.shop.bandhanmarts.data.api.UserApiService;
import com.shop.bandhanmarts.domain.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WithdrawalViewModel_Factory implements Factory<WithdrawalViewModel> {
  private final Provider<UserApiService> userApiServiceProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public WithdrawalViewModel_Factory(Provider<UserApiService> userApiServiceProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.userApiServiceProvider = userApiServiceProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public WithdrawalViewModel get() {
    // Java evaluates these calls left to right, so the UserApiService is obtained first and the
    // AuthRepository last. Each call builds a new view model.
    return newInstance(userApiServiceProvider.get(), apiServiceProvider.get(), authRepositoryProvider.get());
  }

  public static WithdrawalViewModel_Factory create(
      Provider<UserApiService> userApiServiceProvider, Provider<ApiService> apiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new WithdrawalViewModel_Factory(userApiServiceProvider, apiServiceProvider, authRepositoryProvider);
  }

  /**
   * Accepts ready dependencies and skips the providers. The order here, user service before the
   * general ApiService, differs from HomeViewModel_Factory's and must match this constructor's.
   */
  public static WithdrawalViewModel newInstance(UserApiService userApiService,
      ApiService apiService, AuthRepository authRepository) {
    return new WithdrawalViewModel(userApiService, apiService, authRepository);
  }
}

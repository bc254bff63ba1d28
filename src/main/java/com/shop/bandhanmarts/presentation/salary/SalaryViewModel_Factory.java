/*
 * Builds SalaryViewModel instances from two providers: a salary API service provider and an auth
 * repository provider. create wraps the providers in a new factory. Each get draws one value from
 * each provider and hands them to newInstance, which calls the constructor with the service first.
 * No instance is cached, so every get returns a new view model.
 */
package com.shop.bandhanmarts.presentation.salary;

import com.shop.bandhanmarts.data.api.SalaryApiService;
import com.shop.bandhanmarts.domain.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SalaryViewModel_Factory implements Factory<SalaryViewModel> {
  private final Provider<SalaryApiService> salaryApiServiceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public SalaryViewModel_Factory(Provider<SalaryApiService> salaryApiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.salaryApiServiceProvider = salaryApiServiceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public SalaryViewModel get() {
    return newInstance(salaryApiServiceProvider.get(), authRepositoryProvider.get());
  }

  public static SalaryViewModel_Factory create(
      Provider<SalaryApiService> salaryApiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new SalaryViewModel_Factory(salaryApiServiceProvider, authRepositoryProvider);
  }

  /**
   * Static so that code already holding both dependencies can build the view model without
   * providers.
   */
  public static SalaryViewModel newInstance(SalaryApiService salaryApiService,
      AuthRepository authRepository) {
    return new SalaryViewModel(salaryApiService, authRepository);
  }
}

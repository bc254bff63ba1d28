/*
 * Builds DepositViewModel instances. get() takes a PaymentApiService and an AuthRepository from
 * the two stored providers and hands them to newInstance, which calls the constructor with them in
 * that order. The constructor and create only store the providers.
 */
package com.shop.bandhanmarts.presentation.payment;

import com.shop.bandhanmarts.data.api.PaymentApiService;
import com.shop.bandhanmarts.domain.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DepositViewModel_Factory implements Factory<DepositViewModel> {
  private final Provider<PaymentApiService> paymentApiServiceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public DepositViewModel_Factory(Provider<PaymentApiService> paymentApiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.paymentApiServiceProvider = paymentApiServiceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public DepositViewModel get() {
    // Java evaluates the payment service argument before the repository argument. A new view model
    // results from every call.
    return newInstance(paymentApiServiceProvider.get(), authRepositoryProvider.get());
  }

  public static DepositViewModel_Factory create(
      Provider<PaymentApiService> paymentApiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new DepositViewModel_Factory(paymentApiServiceProvider, authRepositoryProvider);
  }

  /**
   * Accepts ready dependencies and skips the providers; the argument order has to match the
   * constructor's.
   */
  public static DepositViewModel newInstance(PaymentApiService paymentApiService,
      AuthRepository authRepository) {
    return new DepositViewModel(paymentApiService, authRepository);
  }
}

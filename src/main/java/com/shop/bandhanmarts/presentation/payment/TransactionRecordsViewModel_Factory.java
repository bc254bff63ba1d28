/*
 * Builds TransactionRecordsViewModel instances from the same two dependency types
 * DepositViewModel_Factory uses. get() takes a PaymentApiService and an AuthRepository from the
 * stored providers and passes them to newInstance, which calls the constructor in that order. The
 * constructor and create store the providers without resolving them.
 */
package com.shop.bandhanmarts.presentation.payment;

import com.shop.bandhanmarts.data.api.PaymentApiService;
import com.shop.bandhanmarts.domain.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionRecordsViewModel_Factory implements Factory<TransactionRecordsViewModel> {
  private final Provider<PaymentApiService> paymentApiServiceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public TransactionRecordsViewModel_Factory(
      Provider<PaymentApiService> paymentApiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.paymentApiServiceProvider = paymentApiServiceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public TransactionRecordsViewModel get() {
    // The payment service is obtained before the repository because Java evaluates arguments left
    // to right. Each call yields a new view model.
    return newInstance(paymentApiServiceProvider.get(), authRepositoryProvider.get());
  }

  public static TransactionRecordsViewModel_Factory create(
      Provider<PaymentApiService> paymentApiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new TransactionRecordsViewModel_Factory(paymentApiServiceProvider, authRepositoryProvider);
  }

  /**
   * Takes ready dependencies and skips the providers; the parameter order must match the
   * constructor's, payment service first.
   */
  public static TransactionRecordsViewModel newInstance(PaymentApiService paymentApiService,
      AuthRepository authRepository) {
    return new TransactionRecordsViewModel(paymentApiService, authRepository);
  }
}

/*
 * Fills two fields of an AddBankCardActivity, userApiService and authRepository, from the
 * providers given at construction. injectMembers pulls one value from each provider and passes it
 * to a static setter that assigns the matching field. The setters can also be called on their own
 * when the values are already at hand.
 */
package com.shop.bandhanmarts.presentation.bank;

import com.shop.bandhanmarts.data.api.UserApiService;
import com.shop.bandhanmarts.domain.repository.AuthRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddBankCardActivity_MembersInjector implements MembersInjector<AddBankCardActivity> {
  private final Provider<UserApiService> userApiServiceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public AddBankCardActivity_MembersInjector(Provider<UserApiService> userApiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.userApiServiceProvider = userApiServiceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  public static MembersInjector<AddBankCardActivity> create(
      Provider<UserApiService> userApiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new AddBankCardActivity_MembersInjector(userApiServiceProvider, authRepositoryProvider);
  }

  @Override
  public void injectMembers(AddBankCardActivity instance) {
    // Each provider is asked once per call, and the service field is written before the repository
    // is even requested.
    injectUserApiService(instance, userApiServiceProvider.get());
    injectAuthRepository(instance, authRepositoryProvider.get());
  }

  public static void injectUserApiService(AddBankCardActivity instance,
      UserApiService userApiService) {
    // Direct assignment, so any earlier value is overwritten without a check.
    instance.userApiService = userApiService;
  }

  public static void injectAuthRepository(AddBankCardActivity instance,
      AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }
}

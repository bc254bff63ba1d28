/*
 * Injects a BankCardListActivity with a UserApiService and an AuthRepository. injectMembers asks
 * each stored provider for one value and routes it through a static setter that writes the
 * corresponding field. create builds the injector from the same two providers.
 */
package com.shop.bandhanmarts.presentation.bank;

import com.shop.bandhanmarts.data.api.UserApiService;
import com.shop.bandhanmarts.domain.repository.AuthRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankCardListActivity_MembersInjector implements MembersInjector<BankCardListActivity> {
  /**
   * Holds the provider for the API client; it is asked once per injectMembers call.
   */
  private final Provider<UserApiService> userApiServiceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public BankCardListActivity_MembersInjector(Provider<UserApiService> userApiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.userApiServiceProvider = userApiServiceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  public static MembersInjector<BankCardListActivity> create(
      Provider<UserApiService> userApiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new BankCardListActivity_MembersInjector(userApiServiceProvider, authRepositoryProvider);
  }

  @Override
  public void injectMembers(BankCardListActivity instance) {
    // Service before repository: if the first provider throws, both fields stay unset; if the
    // second throws, only authRepository stays unset.
    injectUserApiService(instance, userApiServiceProvider.get());
    injectAuthRepository(instance, authRepositoryProvider.get());
  }

  public static void injectUserApiService(BankCardListActivity instance,
      UserApiService userApiService) {
    instance.userApiService = userApiService;
  }

  public static void injectAuthRepository(BankCardListActivity instance,
      AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }
}

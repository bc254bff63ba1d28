/*
 * Assigns the userApiService and authRepository fields of an UpdateBankCardActivity. The
 * constructor, or create, stores one provider per field. injectMembers then pulls a value from
 * each provider and passes it to the matching static setter, which writes the field directly.
 */
package com.shop.bandhanmarts.presentation.bank;

import com.shop.bandhanmarts.data.api.UserApiService;
import com.shop.bandhanmarts.domain.repository.AuthRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateBankCardActivity_MembersInjector implements MembersInjector<UpdateBankCardActivity> {
  private final Provider<UserApiService> userApiServiceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public UpdateBankCardActivity_MembersInjector(Provider<UserApiService> userApiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    // The providers are only stored here; nothing is resolved until injectMembers runs.
    this.userApiServiceProvider = userApiServiceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  public static MembersInjector<UpdateBankCardActivity> create(
      Provider<UserApiService> userApiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new UpdateBankCardActivity_MembersInjector(userApiServiceProvider, authRepositoryProvider);
  }

  @Override
  public void injectMembers(UpdateBankCardActivity instance) {
    // If the service provider throws, neither field is set; if the repository provider throws, the
    // service field has already been written.
    injectUserApiService(instance, userApiServiceProvider.get());
    injectAuthRepository(instance, authRepositoryProvider.get());
  }

  public static void injectUserApiService(UpdateBankCardActivity instance,
      UserApiService userApiService) {
    instance.userApiService = userApiService;
  }

  public static void injectAuthRepository(UpdateBankCardActivity instance,
      AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }
}

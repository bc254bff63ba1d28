/*
 * Fills the three injected fields of a ChangePasswordActivity from providers it holds from
 * construction onward. A component obtains one through create and then calls injectMembers on each
 * activity instance. injectMembers pulls a value from each provider in turn and passes it to the
 * matching static inject method, which assigns the field directly. The static methods can also be
 * called alone to set a single field.
 */
package com.shop.bandhanmarts.presentation.profile;

import com.shop.bandhanmarts.data.api.UserApiService;
import com.shop.bandhanmarts.domain.repository.AuthRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ChangePasswordActivity_MembersInjector implements MembersInjector<ChangePasswordActivity> {
  private final Provider<UserApiService> userApiServiceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<Retrofit> retrofitProvider;

  public ChangePasswordActivity_MembersInjector(
      Provider<UserApiService> userApiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<Retrofit> retrofitProvider) {
    this.userApiServiceProvider = userApiServiceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<ChangePasswordActivity> create(
      Provider<UserApiService> userApiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<Retrofit> retrofitProvider) {
    return new ChangePasswordActivity_MembersInjector(userApiServiceProvider, authRepositoryProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    // Values are drawn from the providers at injection time, so each provider's scoping decides
    // whether the activity receives a shared instance or a new one. Fields are set in the order
    // written: user API service, auth repository, then Retrofit.
    injectUserApiService(instance, userApiServiceProvider.get());
    injectAuthRepository(instance, authRepositoryProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  public static void injectUserApiService(ChangePasswordActivity instance,
      UserApiService userApiService) {
    // A plain field write, so the field must be visible from this package. No null check is made,
    // so whatever the provider returned is stored as is.
    instance.userApiService = userApiService;
  }

  public static void injectAuthRepository(ChangePasswordActivity instance,
      AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  public static void injectRetrofit(ChangePasswordActivity instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}

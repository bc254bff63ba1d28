/*
 * Builds ProfileViewModel instances from four providers: the logout use case, the general API
 * service, the user API service and the auth repository. create wraps the providers in a new
 * factory. Each get draws one value from every provider and hands them to newInstance, which calls
 * the constructor in that fixed order. Nothing is cached here, so every get returns a new view
 * model.
 */
package com.shop.bandhanmarts.presentation.profile;

import com.shop.bandhanmarts.core.network.ApiService;
import com.shop.bandhanmarts.data.api.UserApiService;
import com.shop.bandhanmarts.domain.repository.AuthRepository;
import com.shop.bandhanmarts.domain.usecase.LogoutUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<UserApiService> userApiServiceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public ProfileViewModel_Factory(Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<ApiService> apiServiceProvider, Provider<UserApiService> userApiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.userApiServiceProvider = userApiServiceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Providers are queried left to right. If any of them throws, no view model is built and the
    // exception reaches the caller.
    return newInstance(logoutUseCaseProvider.get(), apiServiceProvider.get(), userApiServiceProvider.get(), authRepositoryProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<ApiService> apiServiceProvider, Provider<UserApiService> userApiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new ProfileViewModel_Factory(logoutUseCaseProvider, apiServiceProvider, userApiServiceProvider, authRepositoryProvider);
  }

  /**
   * Static so that code already holding the four dependencies can build the view model without any
   * providers.
   */
  public static ProfileViewModel newInstance(LogoutUseCase logoutUseCase, ApiService apiService,
      UserApiService userApiService, AuthRepository authRepository) {
    return new ProfileViewModel(logoutUseCase, apiService, userApiService, authRepository);
  }
}

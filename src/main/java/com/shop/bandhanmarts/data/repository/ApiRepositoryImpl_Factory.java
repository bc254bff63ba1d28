/*
 * Builds ApiRepositoryImpl objects for Dagger from two providers: the data.api ApiService and the
 * AuthRepository. create stores both without resolving them. get() resolves them and passes the
 * results to newInstance, which calls the constructor. Dependencies are fetched only when an
 * instance is requested.
 */
package com.shop.bandhanmarts.data.repository;

import com.shop.bandhanmarts.data.api.ApiService;
import com.shop.bandhanmarts.domain.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiRepositoryImpl_Factory implements Factory<ApiRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public ApiRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public ApiRepositoryImpl get() {
    // Resolves the providers in constructor argument order, API service first and then auth
    // repository, and returns a new repository on each call.
    return newInstance(apiServiceProvider.get(), authRepositoryProvider.get());
  }

  public static ApiRepositoryImpl_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new ApiRepositoryImpl_Factory(apiServiceProvider, authRepositoryProvider);
  }

  /**
   * This ApiService is the data.api type. ProductRepositoryImpl_Factory takes the core.network
   * type of the same name, so the two cannot be swapped.
   */
  public static ApiRepositoryImpl newInstance(ApiService apiService,
      AuthRepository authRepository) {
    return new ApiRepositoryImpl(apiService, authRepository);
  }
}

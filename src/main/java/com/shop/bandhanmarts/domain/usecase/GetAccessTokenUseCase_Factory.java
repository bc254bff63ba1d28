/*
 * Builds a GetAccessTokenUseCase for Dagger, resolving an AuthRepository from its provider on
 * every get() and passing it to the use case's constructor through newInstance.
 */
package com.shop.bandhanmarts.domain.usecase;

import com.shop.bandhanmarts.domain.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAccessTokenUseCase_Factory implements Factory<GetAccessTokenUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public GetAccessTokenUseCase_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public GetAccessTokenUseCase get() {
    // Nothing is cached here: each get() constructs a new use case, while the repository instance
    // depends on that provider's own scoping.
    return newInstance(authRepositoryProvider.get());
  }

  public static GetAccessTokenUseCase_Factory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new GetAccessTokenUseCase_Factory(authRepositoryProvider);
  }

  public static GetAccessTokenUseCase newInstance(AuthRepository authRepository) {
    return new GetAccessTokenUseCase(authRepository);
  }
}

/*
 * Builds an IsLoggedInUseCase for Dagger. get() asks the AuthRepository provider for a repository
 * and passes it to newInstance, which calls the use case's constructor.
 */
package com.shop.bandhanmarts.domain.usecase;

import com.shop.bandhanmarts.domain.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsLoggedInUseCase_Factory implements Factory<IsLoggedInUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public IsLoggedInUseCase_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public IsLoggedInUseCase get() {
    return newInstance(authRepositoryProvider.get());
  }

  public static IsLoggedInUseCase_Factory create(Provider<AuthRepository> authRepositoryProvider) {
    return new IsLoggedInUseCase_Factory(authRepositoryProvider);
  }

  /**
   * Static, so callers already holding an AuthRepository can build the use case without a factory
   * instance.
   */
  public static IsLoggedInUseCase newInstance(AuthRepository authRepository) {
    return new IsLoggedInUseCase(authRepository);
  }
}

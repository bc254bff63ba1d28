/*
 * Supplies TokenAuthenticator instances for Dagger, each constructed with an AuthRepository.
 * create stores the provider unresolved. get() resolves it on every call and passes the repository
 * to newInstance, the same constructor path used by callers that already hold a repository.
 */
package com.shop.bandhanmarts.data.api;

import com.shop.bandhanmarts.domain.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenAuthenticator_Factory implements Factory<TokenAuthenticator> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public TokenAuthenticator_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public TokenAuthenticator get() {
    // Returns a new authenticator per call. The repository it receives is whatever the provider
    // yields at that moment.
    return newInstance(authRepositoryProvider.get());
  }

  public static TokenAuthenticator_Factory create(Provider<AuthRepository> authRepositoryProvider) {
    return new TokenAuthenticator_Factory(authRepositoryProvider);
  }

  public static TokenAuthenticator newInstance(AuthRepository authRepository) {
    return new TokenAuthenticator(authRepository);
  }
}

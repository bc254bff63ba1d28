/*
 * Supplies ApiInterceptor instances for Dagger, each built around an AuthRepository. create stores
 * the provider without resolving it. get() resolves the provider on every call and hands the
 * repository to newInstance, which is the plain constructor call.
 */
package com.shop.bandhanmarts.data.api;

import com.shop.bandhanmarts.domain.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiInterceptor_Factory implements Factory<ApiInterceptor> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public ApiInterceptor_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public ApiInterceptor get() {
    // Returns a new interceptor per call. Whether those interceptors share one repository depends
    // on how that provider is bound.
    return newInstance(authRepositoryProvider.get());
  }

  public static ApiInterceptor_Factory create(Provider<AuthRepository> authRepositoryProvider) {
    return new ApiInterceptor_Factory(authRepositoryProvider);
  }

  public static ApiInterceptor newInstance(AuthRepository authRepository) {
    return new ApiInterceptor(authRepository);
  }
}

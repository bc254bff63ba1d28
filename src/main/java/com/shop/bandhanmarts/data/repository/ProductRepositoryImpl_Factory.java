/*
 * Builds ProductRepositoryImpl objects for Dagger from three providers: the core.network
 * ApiService, the AuthRepository and the ProductApiService. create stores them unresolved. get()
 * resolves them in constructor order and passes them to newInstance, which calls the constructor.
 * This is the only repository factory shown that draws on both a general API service and a
 * product-specific one.
 */
package com.shop.bandhanmarts.data.repository;

import com.shop.bandhanmarts.core.network.ApiService;
import com.shop.bandhanmarts.data.api.ProductApiService;
import com.shop.bandhanmarts.domain.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductRepositoryImpl_Factory implements Factory<ProductRepositoryImpl> {
  /**
   * Holds the core.network ApiService, not the data.api type of the same simple name used by
   * ApiRepositoryImpl_Factory.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ProductApiService> productApiServiceProvider;

  public ProductRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ProductApiService> productApiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.productApiServiceProvider = productApiServiceProvider;
  }

  @Override
  public ProductRepositoryImpl get() {
    // Providers are resolved in the order API service, auth repository, product API service, and
    // each call returns a new repository.
    return newInstance(apiServiceProvider.get(), authRepositoryProvider.get(), productApiServiceProvider.get());
  }

  public static ProductRepositoryImpl_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ProductApiService> productApiServiceProvider) {
    return new ProductRepositoryImpl_Factory(apiServiceProvider, authRepositoryProvider, productApiServiceProvider);
  }

  /**
   * The argument order must match the ProductRepositoryImpl constructor. Because all three types
   * differ, a mismatched order fails to compile rather than passing the wrong object.
   */
  public static ProductRepositoryImpl newInstance(ApiService apiService,
      AuthRepository authRepository, ProductApiService productApiService) {
    return new ProductRepositoryImpl(apiService, authRepository, productApiService);
  }
}

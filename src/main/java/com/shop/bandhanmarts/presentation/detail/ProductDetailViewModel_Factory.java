/*
 * Builds ProductDetailViewModel objects from two stored providers, one for ProductRepository and
 * one for UserRepository. get() resolves both providers and passes the results to newInstance,
 * which calls the constructor.
 */
package com.shop.bandhanmarts.presentation.detail;

import com.shop.bandhanmarts.domain.repository.ProductRepository;
import com.shop.bandhanmarts.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductDetailViewModel_Factory implements Factory<ProductDetailViewModel> {
  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ProductDetailViewModel_Factory(Provider<ProductRepository> productRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ProductDetailViewModel get() {
    // The product repository is fetched before the user repository, matching the constructor's
    // argument order. Every call constructs a fresh view model.
    return newInstance(productRepositoryProvider.get(), userRepositoryProvider.get());
  }

  /**
   * Only stores the providers. Nothing is resolved until get() runs.
   */
  public static ProductDetailViewModel_Factory create(
      Provider<ProductRepository> productRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ProductDetailViewModel_Factory(productRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Bypasses the providers, so a caller can construct the view model from repositories it already
   * holds.
   */
  public static ProductDetailViewModel newInstance(ProductRepository productRepository,
      UserRepository userRepository) {
    return new ProductDetailViewModel(productRepository, userRepository);
  }
}

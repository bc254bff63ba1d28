/*
 * Builds GoodsViewModel instances: get() takes a ProductRepository from the stored provider and
 * passes it to newInstance, which calls the view model's constructor.
 */
package com.shop.bandhanmarts.presentation.goods;

import com.shop.bandhanmarts.domain.repository.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoodsViewModel_Factory implements Factory<GoodsViewModel> {
  private final Provider<ProductRepository> productRepositoryProvider;

  public GoodsViewModel_Factory(Provider<ProductRepository> productRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
  }

  /**
   * Each call builds a new view model, and the repository is looked up only at this point; nothing
   * is cached in the factory.
   */
  @Override
  public GoodsViewModel get() {
    return newInstance(productRepositoryProvider.get());
  }

  public static GoodsViewModel_Factory create(
      Provider<ProductRepository> productRepositoryProvider) {
    return new GoodsViewModel_Factory(productRepositoryProvider);
  }

  public static GoodsViewModel newInstance(ProductRepository productRepository) {
    return new GoodsViewModel(productRepository);
  }
}

/*
 * Supplies ProductTradeRecordsViewModel instances to Dagger, fetching the ApiRepository dependency
 * from a provider at creation time.
 */
package com.shop.bandhanmarts.presentation.trade;

import com.shop.bandhanmarts.data.repository.ApiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductTradeRecordsViewModel_Factory implements Factory<ProductTradeRecordsViewModel> {
  private final Provider<ApiRepository> apiRepositoryProvider;

  public ProductTradeRecordsViewModel_Factory(Provider<ApiRepository> apiRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public ProductTradeRecordsViewModel get() {
    // Queries the provider on every call, so each get() builds a new view model.
    return newInstance(apiRepositoryProvider.get());
  }

  public static ProductTradeRecordsViewModel_Factory create(
      Provider<ApiRepository> apiRepositoryProvider) {
    return new ProductTradeRecordsViewModel_Factory(apiRepositoryProvider);
  }

  /**
   * Builds directly from an existing repository, bypassing any provider.
   */
  public static ProductTradeRecordsViewModel newInstance(ApiRepository apiRepository) {
    return new ProductTradeRecordsViewModel(apiRepository);
  }
}

/*
 * Creates FindViewModel objects from a stored ChannelRepository provider. Each get() resolves the
 * provider once and constructs a new view model through newInstance.
 */
package com.shop.bandhanmarts.presentation.find;

import com.shop.bandhanmarts.domain.repository.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FindViewModel_Factory implements Factory<FindViewModel> {
  private final Provider<ChannelRepository> channelRepositoryProvider;

  public FindViewModel_Factory(Provider<ChannelRepository> channelRepositoryProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
  }

  @Override
  public FindViewModel get() {
    // Whether successive view models share a repository depends on the provider's scope.
    return newInstance(channelRepositoryProvider.get());
  }

  /**
   * Stores the provider only. The repository is fetched later, in get().
   */
  public static FindViewModel_Factory create(
      Provider<ChannelRepository> channelRepositoryProvider) {
    return new FindViewModel_Factory(channelRepositoryProvider);
  }

  /**
   * Constructs directly from a repository the caller already holds.
   */
  public static FindViewModel newInstance(ChannelRepository channelRepository) {
    return new FindViewModel(channelRepository);
  }
}

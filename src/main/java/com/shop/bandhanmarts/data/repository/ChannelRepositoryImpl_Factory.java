/*
 * Builds ChannelRepositoryImpl objects for Dagger from a ChannelApiService provider and an
 * AuthRepository provider. create stores both without resolving them. get() fetches one value from
 * each, channel service first, and passes them to newInstance, which calls the constructor.
 * Callers with resolved dependencies can call newInstance directly.
 */
package com.shop.bandhanmarts.data.repository;

import com.shop.bandhanmarts.data.api.ChannelApiService;
import com.shop.bandhanmarts.domain.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelRepositoryImpl_Factory implements Factory<ChannelRepositoryImpl> {
  private final Provider<ChannelApiService> channelApiServiceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public ChannelRepositoryImpl_Factory(Provider<ChannelApiService> channelApiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.channelApiServiceProvider = channelApiServiceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public ChannelRepositoryImpl get() {
    // Returns a new repository on every call, because this factory holds no cached instance.
    return newInstance(channelApiServiceProvider.get(), authRepositoryProvider.get());
  }

  public static ChannelRepositoryImpl_Factory create(
      Provider<ChannelApiService> channelApiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new ChannelRepositoryImpl_Factory(channelApiServiceProvider, authRepositoryProvider);
  }

  /**
   * The parameter order must match the ChannelRepositoryImpl constructor: channel API service,
   * then auth repository.
   */
  public static ChannelRepositoryImpl newInstance(ChannelApiService channelApiService,
      AuthRepository authRepository) {
    return new ChannelRepositoryImpl(channelApiService, authRepository);
  }
}

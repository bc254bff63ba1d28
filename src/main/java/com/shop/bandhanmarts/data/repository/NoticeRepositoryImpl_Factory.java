/*
 * Builds NoticeRepositoryImpl objects for Dagger from a NoticeApiService provider and an
 * AuthRepository provider. create keeps both unresolved. get() resolves the notice service and
 * then the auth repository, and hands them to newInstance, which calls the constructor. Nothing is
 * fetched until an instance is requested.
 */
package com.shop.bandhanmarts.data.repository;

import com.shop.bandhanmarts.data.api.NoticeApiService;
import com.shop.bandhanmarts.domain.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoticeRepositoryImpl_Factory implements Factory<NoticeRepositoryImpl> {
  private final Provider<NoticeApiService> noticeApiServiceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public NoticeRepositoryImpl_Factory(Provider<NoticeApiService> noticeApiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.noticeApiServiceProvider = noticeApiServiceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public NoticeRepositoryImpl get() {
    // Each call resolves both providers again and builds a new repository.
    return newInstance(noticeApiServiceProvider.get(), authRepositoryProvider.get());
  }

  public static NoticeRepositoryImpl_Factory create(
      Provider<NoticeApiService> noticeApiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new NoticeRepositoryImpl_Factory(noticeApiServiceProvider, authRepositoryProvider);
  }

  /**
   * The parameter order matches the NoticeRepositoryImpl constructor: notice API service, then
   * auth repository.
   */
  public static NoticeRepositoryImpl newInstance(NoticeApiService noticeApiService,
      AuthRepository authRepository) {
    return new NoticeRepositoryImpl(noticeApiService, authRepository);
  }
}

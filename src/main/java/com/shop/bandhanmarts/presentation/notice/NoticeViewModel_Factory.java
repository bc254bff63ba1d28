/*
 * Builds NoticeViewModel instances: get() takes a NoticeRepository from the stored provider and
 * passes it to newInstance, which calls the view model's constructor.
 */
package com.shop.bandhanmarts.presentation.notice;

import com.shop.bandhanmarts.domain.repository.NoticeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoticeViewModel_Factory implements Factory<NoticeViewModel> {
  private final Provider<NoticeRepository> noticeRepositoryProvider;

  public NoticeViewModel_Factory(Provider<NoticeRepository> noticeRepositoryProvider) {
    this.noticeRepositoryProvider = noticeRepositoryProvider;
  }

  /**
   * Each call builds a new view model and resolves the repository only at that moment; the factory
   * itself holds no instance.
   */
  @Override
  public NoticeViewModel get() {
    return newInstance(noticeRepositoryProvider.get());
  }

  public static NoticeViewModel_Factory create(
      Provider<NoticeRepository> noticeRepositoryProvider) {
    return new NoticeViewModel_Factory(noticeRepositoryProvider);
  }

  public static NoticeViewModel newInstance(NoticeRepository noticeRepository) {
    return new NoticeViewModel(noticeRepository);
  }
}

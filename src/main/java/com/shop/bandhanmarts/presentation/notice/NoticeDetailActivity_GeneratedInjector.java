/*
 * Declares the one method a component uses to inject members into NoticeDetailActivity.
 */
package com.shop.bandhanmarts.presentation.notice;

public interface NoticeDetailActivity_GeneratedInjector {
  void injectNoticeDetailActivity(NoticeDetailActivity noticeDetailActivity);
}

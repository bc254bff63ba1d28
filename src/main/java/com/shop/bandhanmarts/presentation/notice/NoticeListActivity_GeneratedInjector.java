/*
 * Declares the one method a component uses to inject members into NoticeListActivity.
 */
package com.shop.bandhanmarts.presentation.notice;

public interface NoticeListActivity_GeneratedInjector {
  void injectNoticeListActivity(NoticeListActivity noticeListActivity);
}

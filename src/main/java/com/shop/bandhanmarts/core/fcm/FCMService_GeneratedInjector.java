/*
 * Declares the hook through which an FCMService instance gets its fields injected.
 */
package com.shop.bandhanmarts.core.fcm;

public interface FCMService_GeneratedInjector {
  void injectFCMService(FCMService fcmService);
}

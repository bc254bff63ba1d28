/*
 * Declares the one method through which a DebugLogActivity receives its injected fields.
 */
package com.shop.bandhanmarts.presentation.debug;

public interface DebugLogActivity_GeneratedInjector {
  void injectDebugLogActivity(DebugLogActivity debugLogActivity);
}

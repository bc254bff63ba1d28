/*
 * Declares the single method through which a MainActivity receives its injected dependencies.
 */
package com.shop.bandhanmarts.presentation;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}

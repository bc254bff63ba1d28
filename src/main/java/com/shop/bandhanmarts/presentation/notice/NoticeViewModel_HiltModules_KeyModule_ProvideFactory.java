/*
 * Supplies the NoticeViewModel key string through one shared Factory instance, whose get()
 * delegates to KeyModule.provide.
 */
package com.shop.bandhanmarts.presentation.notice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NoticeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NoticeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException on a null result; the module returns a constant literal, so it
    // does not.
    return Preconditions.checkNotNullFromProvides(NoticeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder's instance is created when create() first runs, and class initialization makes that
   * happen once.
   */
  private static final class InstanceHolder {
    private static final NoticeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NoticeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

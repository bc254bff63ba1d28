/*
 * Supplies VisibleLogger objects, which need no dependencies, so one shared factory serves every
 * caller.
 */
package com.shop.bandhanmarts.core.util;

import dagger.internal.Factory;

public final class VisibleLogger_Factory implements Factory<VisibleLogger> {
  @Override
  public VisibleLogger get() {
    // Each call builds a new logger. Only the factory is shared.
    return newInstance();
  }

  public static VisibleLogger_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VisibleLogger newInstance() {
    return new VisibleLogger();
  }

  /**
   * The holder class delays creating the single factory until create() first touches it, and JVM
   * class initialization makes that creation happen once.
   */
  private static final class InstanceHolder {
    private static final VisibleLogger_Factory INSTANCE = new VisibleLogger_Factory();
  }
}

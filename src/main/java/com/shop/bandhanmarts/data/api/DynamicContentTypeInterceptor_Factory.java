/*
 * Supplies DynamicContentTypeInterceptor objects without any dependencies. create always returns
 * the same lazily created factory, and each get() calls newInstance for a new interceptor.
 */
package com.shop.bandhanmarts.data.api;

import dagger.internal.Factory;

public final class DynamicContentTypeInterceptor_Factory implements Factory<DynamicContentTypeInterceptor> {
  @Override
  public DynamicContentTypeInterceptor get() {
    return newInstance();
  }

  public static DynamicContentTypeInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DynamicContentTypeInterceptor newInstance() {
    return new DynamicContentTypeInterceptor();
  }

  /**
   * Holding the factory in a nested class defers its construction to the first create() call.
   */
  private static final class InstanceHolder {
    private static final DynamicContentTypeInterceptor_Factory INSTANCE = new DynamicContentTypeInterceptor_Factory();
  }
}

/*
 * Supplies ApiLoggingInterceptor objects, which take no constructor arguments. create returns one
 * shared factory, created lazily, while get() builds a new interceptor every time.
 */
package com.shop.bandhanmarts.data.api;

import dagger.internal.Factory;

public final class ApiLoggingInterceptor_Factory implements Factory<ApiLoggingInterceptor> {
  @Override
  public ApiLoggingInterceptor get() {
    return newInstance();
  }

  public static ApiLoggingInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiLoggingInterceptor newInstance() {
    return new ApiLoggingInterceptor();
  }

  /**
   * The holder delays creating the factory until create() is first called, and class
   * initialization ensures it is made once.
   */
  private static final class InstanceHolder {
    private static final ApiLoggingInterceptor_Factory INSTANCE = new ApiLoggingInterceptor_Factory();
  }
}

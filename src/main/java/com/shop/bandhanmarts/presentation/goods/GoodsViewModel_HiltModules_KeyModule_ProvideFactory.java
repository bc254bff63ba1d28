/*
 * Supplies the GoodsViewModel key string through one shared Factory instance, whose get()
 * delegates to KeyModule.provide.
 */
package com.shop.bandhanmarts.presentation.goods;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoodsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GoodsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module returns null; the constant literal it returns
    // means that cannot happen here.
    return Preconditions.checkNotNullFromProvides(GoodsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final GoodsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GoodsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Declares the one method a component uses to inject members into GoodsFragment.
 */
package com.shop.bandhanmarts.presentation.goods;

public interface GoodsFragment_GeneratedInjector {
  void injectGoodsFragment(GoodsFragment goodsFragment);
}

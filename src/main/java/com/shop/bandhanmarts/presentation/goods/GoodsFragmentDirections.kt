/*
 * Builds navigation actions for the goods screen. The companion's factory wraps a product id in a
 * NavDirections that targets the product-detail action and passes the id under "productId". The
 * login action is delegated to the global MobileNavigationDirections.
 */
package com.shop.bandhanmarts.presentation.goods

import android.os.Bundle
import androidx.navigation.NavDirections
import com.shop.bandhanmarts.MobileNavigationDirections
import com.shop.bandhanmarts.R

class GoodsFragmentDirections private constructor() {
  private data class ActionGoodsToProductDetail(
    public val productId: Int,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_goods_to_product_detail

    public override val arguments: Bundle
      get() {
        // A new Bundle is built each time arguments is read.
        val result = Bundle()
        result.putInt("productId", this.productId)
        return result
      }
  }

  public companion object {
    public fun actionGoodsToProductDetail(productId: Int): NavDirections =
        ActionGoodsToProductDetail(productId)

    public fun actionGlobalLoginFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalLoginFragment()
  }
}

/*
 * Provides navigation directions for the home destination: the class cannot be instantiated, and
 * its companion's factory functions return a NavDirections for each action. The product detail
 * action puts its productId into a Bundle under "productId". The deposit and team actions carry no
 * arguments, and the global login action is delegated to MobileNavigationDirections.
 */
package com.shop.bandhanmarts.presentation.home

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.shop.bandhanmarts.MobileNavigationDirections
import com.shop.bandhanmarts.R

class HomeFragmentDirections private constructor() {
  private data class ActionHomeToProductDetail(
    public val productId: Int
  ) : NavDirections {
    public override val actionId: Int = R.id.action_home_to_product_detail

    /**
     * A fresh Bundle is built on each read.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("productId", this.productId)
        return result
      }
  }

  public companion object {
    public fun actionHomeToProductDetail(productId: Int): NavDirections =
        ActionHomeToProductDetail(productId)

    public fun actionNavigationHomeToDepositFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigation_home_to_depositFragment)

    public fun actionNavigationHomeToTeam(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigation_home_to_team)

    public fun actionGlobalLoginFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalLoginFragment()
  }
}

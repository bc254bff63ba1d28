/*
 * Lets the deposit screen navigate to login by passing through the navigation graph's global login
 * action.
 */
package com.shop.bandhanmarts.presentation.payment

import androidx.navigation.NavDirections
import com.shop.bandhanmarts.MobileNavigationDirections

class DepositFragmentDirections private constructor() {
  companion object {
    fun actionGlobalLoginFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalLoginFragment()
  }
}

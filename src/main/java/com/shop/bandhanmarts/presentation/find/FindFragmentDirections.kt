/*
 * Exposes the global login action for this fragment by delegating to MobileNavigationDirections.
 */
package com.shop.bandhanmarts.presentation.find

import androidx.navigation.NavDirections
import com.shop.bandhanmarts.MobileNavigationDirections

class FindFragmentDirections private constructor() {
  companion object {
    fun actionGlobalLoginFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalLoginFragment()
  }
}

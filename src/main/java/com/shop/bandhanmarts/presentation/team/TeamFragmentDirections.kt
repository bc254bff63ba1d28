/*
 * Exposes the global login action through this fragment's directions, delegating to the graph-wide
 * directions.
 */
package com.shop.bandhanmarts.presentation.team

import androidx.navigation.NavDirections
import com.shop.bandhanmarts.MobileNavigationDirections

class TeamFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalLoginFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalLoginFragment()
  }
}

/*
 * Supplies navigation directions from the profile screen: two fixed actions to the deposit and
 * team destinations, and the graph-wide login action taken from the shared navigation directions.
 */
package com.shop.bandhanmarts.presentation.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.shop.bandhanmarts.MobileNavigationDirections
import com.shop.bandhanmarts.R

class ProfileFragmentDirections private constructor() {
    companion object {
        fun actionMyToDeposit(): NavDirections = ActionOnlyNavDirections(R.id.action_my_to_deposit)

        fun actionMyToTeam(): NavDirections = ActionOnlyNavDirections(R.id.action_my_to_team)

        fun actionGlobalLoginFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalLoginFragment()
    }
}

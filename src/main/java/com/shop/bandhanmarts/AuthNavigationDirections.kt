/*
 * Holds a factory for a navigation action that takes the user to the login screen from any
 * destination.
 */
package com.shop.bandhanmarts

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class AuthNavigationDirections private constructor() {
    companion object {
        fun actionGlobalLoginFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_global_loginFragment)
        }
    }
}

/*
 * Supplies navigation directions out of ForgotPasswordFragment, and the private constructor leaves
 * only the companion factories.
 */
package com.shop.bandhanmarts.presentation.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.shop.bandhanmarts.AuthNavigationDirections
import com.shop.bandhanmarts.R

class ForgotPasswordFragmentDirections private constructor() {
  companion object {
    /**
     * Carries no arguments, so any mobile bundle has to be supplied separately at navigate time.
     */
    public fun actionForgotPasswordFragmentToResetPasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_forgotPasswordFragment_to_resetPasswordFragment)

    public fun actionGlobalLoginFragment(): NavDirections =
        AuthNavigationDirections.actionGlobalLoginFragment()
  }
}

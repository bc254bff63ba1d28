/*
 * Supplies NavDirections for leaving the account-verification screen, and neither carries
 * arguments. One is a local action id to login; the other returns the global login action from
 * AuthNavigationDirections instead of repeating its id.
 */
package com.shop.bandhanmarts.presentation.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.shop.bandhanmarts.AuthNavigationDirections
import com.shop.bandhanmarts.R

/**
 * 验证账户页面的导航方向类
 */
class VerifyAccountFragmentDirections private constructor() {

    companion object {
        /**
         * 从验证账户页面导航到登录页面
         */
        fun actionVerifyAccountFragmentToLoginFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_verifyAccountFragment_to_loginFragment)
        }

        /**
         * 全局导航到登录Fragment
         * 与AuthNavigationDirections中的定义保持一致
         */
        fun actionGlobalLoginFragment(): NavDirections {
            return AuthNavigationDirections.actionGlobalLoginFragment()
        }
    }
}

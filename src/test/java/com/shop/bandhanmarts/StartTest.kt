/*
 * Checks where the app settles when it is started from its launcher against the stub server. With
 * no stored session it reaches AuthActivity with the login button shown. After logInAs stores a
 * session, it reaches MainActivity with nav_view shown.
 */
package com.shop.bandhanmarts

import com.shop.bandhanmarts.presentation.MainActivity
import com.shop.bandhanmarts.presentation.auth.AuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest : StubServerTest() {

    @Test
    fun loggedOutUserGoesFromSplashToTheLoginScreen() {
        val screen = startApp()
        assertEquals(AuthActivity::class.java, screen.javaClass)
        assertTrue(screen.findViewById<android.view.View>(R.id.btn_login).isShown)
    }

    @Test
    fun loggedInUserGoesFromSplashToTheMainScreen() {
        logInAs(newMobile())
        val screen = startApp()
        assertEquals(MainActivity::class.java, screen.javaClass)
        assertTrue(screen.findViewById<android.view.View>(R.id.nav_view).isShown)
    }
}

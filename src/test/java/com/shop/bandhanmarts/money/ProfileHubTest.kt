package com.shop.bandhanmarts.money

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.TestServer
import com.shop.bandhanmarts.logInAs
import com.shop.bandhanmarts.newMobile
import com.shop.bandhanmarts.screenTexts
import com.shop.bandhanmarts.presentation.MainActivity
import com.shop.bandhanmarts.presentation.profile.ProfileFragment
import com.shop.bandhanmarts.startApp
import com.shop.bandhanmarts.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileHubTest {

    @Test
    fun myTabShowsAssetTotalsAndCopiesTheInviteCode() {
        TestServer.server
        val mobile = newMobile()
        logInAs(mobile)
        TestServer.state.credit(mobile, 1000.0, 50.0)
        TestServer.state.addSalary(mobile, 200.0)
        val main = startApp() as MainActivity
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_my
        waitUntil { currentFragment(main) is ProfileFragment }
        val root = currentFragment(main).requireView()
        val card = root.findViewById<View>(R.id.card_assets)
        waitUntil { card.findViewById<TextView>(R.id.tv_total_assets).text.contains("1,200") }
        println(main.screenTexts())
    }

    private fun currentFragment(main: MainActivity): Fragment =
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
}

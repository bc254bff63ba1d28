/*
 * Drives the logged-in main screen through its bottom navigation under Robolectric, against the
 * stub server. The single test checks the Goods tab's checked tint and animated icon. It then
 * selects every tab in turn, waits each time for the matching fragment, and ends on Home so that
 * Back can be checked to finish the activity. A private drawable records whether the tab asked its
 * icon to start animating.
 */
package com.shop.bandhanmarts.shop

import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.StubServerTest
import com.shop.bandhanmarts.presentation.find.FindFragment
import com.shop.bandhanmarts.presentation.goods.GoodsFragment
import com.shop.bandhanmarts.presentation.home.HomeFragment
import com.shop.bandhanmarts.presentation.profile.ProfileFragment
import com.shop.bandhanmarts.shownFragment
import com.shop.bandhanmarts.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MainShellTest : StubServerTest() {

    @Test
    fun bottomNavigationSwitchesBetweenTheFourTabs() {
        val main = startLoggedIn()
        val nav = main.findViewById<BottomNavigationView>(R.id.nav_view)
        waitUntil { main.shownFragment() is HomeFragment }

        val goods = nav.menu.findItem(R.id.navigation_goods)
        // Reads the colour the tint list gives for the checked state, with 0 as the fallback, so a
        // missing checked colour fails the assertion.
        val checkedTint = goods.iconTintList!!.getColorForState(intArrayOf(android.R.attr.state_checked), 0)
        assertEquals(main.getColor(R.color.tab_highlight), checkedTint)
        val goodsIcon = nav.findViewById<android.view.View>(R.id.navigation_goods)
            .findViewById<ImageView>(com.google.android.material.R.id.navigation_bar_item_icon_view)
        // The real icon has to be Animatable for the swap below to match what the tab does with
        // its icon.
        assertTrue(goodsIcon.drawable is Animatable)
        // Robolectric does not render the vector animation, so a recorder stands in for it on the tab.
        val animation = StartRecorder()
        goodsIcon.setImageDrawable(animation)

        // Goods comes first, so the recorder is checked right after its first selection. Home
        // comes last, so the Back press below starts from the root tab.
        for ((item, type) in listOf(R.id.navigation_goods to GoodsFragment::class.java,
                R.id.navigation_find to FindFragment::class.java,
                R.id.navigation_my to ProfileFragment::class.java,
                R.id.navigation_home to HomeFragment::class.java)) {
            nav.selectedItemId = item
            waitUntil { type.isInstance(main.shownFragment()) }
            // Reading the id back confirms that the selection stayed on the tab that was just set.
            assertEquals(item, nav.selectedItemId)
            if (item == R.id.navigation_goods) assertTrue(animation.started)
        }
        // Each tab replaced the last rather than stacking on it, so Back from home leaves the app.
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    /**
     * A ColorDrawable needs no resources. stop() leaves started set, so once started it stays true
     * for the rest of the loop.
     */
    private class StartRecorder : ColorDrawable(), Animatable {
        var started = false
        override fun start() { started = true }
        override fun stop() {}
        override fun isRunning() = started
    }
}

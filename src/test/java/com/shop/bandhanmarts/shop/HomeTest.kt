/*
 * Tests the Home screen of MainActivity against the stub: banners, popular products, shortcuts,
 * the announcement popup, customer service and sharing. Most checks start an activity or navigate,
 * then read the Intent Robolectric recorded or the NavController's current destination. Loads are
 * asynchronous, so each test waits for adapters, dialogs or the profile data before it interacts.
 */
package com.shop.bandhanmarts.shop

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.webkit.WebView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.StubServerTest
import com.shop.bandhanmarts.TestServer
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.newMobile
import com.shop.bandhanmarts.presentation.detail.ProductDetailActivity
import com.shop.bandhanmarts.presentation.home.HomeFragment
import com.shop.bandhanmarts.presentation.notice.NoticeListActivity
import com.shop.bandhanmarts.presentation.profile.ProfileViewModel
import com.shop.bandhanmarts.row
import com.shop.bandhanmarts.screenTexts
import com.shop.bandhanmarts.settle
import com.shop.bandhanmarts.shownFragment
import com.shop.bandhanmarts.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class HomeTest : StubServerTest() {

    @Test
    fun homeShowsBannersAndPopularProductsAndItsShortcutsLeadOn() {
        val main = startLoggedIn()
        val rv = main.findViewById<RecyclerView>(R.id.rv_popular_products)
        waitUntil { (rv.adapter?.itemCount ?: 0) > 0 }
        // Lets the pending work finish so that the screen's text includes the loaded product
        // titles.
        settle()
        assertTrue(main.screenTexts().contains(TestServer.state.product(1).title))

        // The first banner is the stub's (a real link), not the built-in fallback (empty link).
        val pager = main.findViewById<ViewPager2>(R.id.viewpager_banner)
        // Three banners come from the stub, and the first of them has a real link.
        waitUntil { pager.adapter!!.itemCount == 3 }
        (pager.getChildAt(0) as RecyclerView).row(0).performClick()
        assertEquals("https://shop.example/festival", shadowOf(main).nextStartedActivity.dataString)

        rv.row(0).performClick()
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, detail.component!!.className)
        // Only a positive id is required. Which product comes first is not fixed here.
        assertTrue(detail.getIntExtra("product_id", -1) > 0)

        main.findViewById<android.view.View>(R.id.iv_notification).performClick()
        assertEquals(NoticeListActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        val nav = main.navController()
        // Each shortcut must reach its destination. Popping back and waiting for Home's view to
        // return lets the next button be found on a live view.
        for ((button, destination) in listOf(R.id.feature_recharge to R.id.navigation_deposit,
                R.id.feature_team to R.id.navigation_team, R.id.tv_view_all to R.id.navigation_goods)) {
            main.findViewById<android.view.View>(button).performClick()
            waitUntil { nav.currentDestination?.id == destination }
            nav.popBackStack()
            waitUntil { main.shownFragment() is HomeFragment && main.shownFragment()!!.view != null }
        }
        // Submitting a search on Home moves to the Goods tab.
        main.findViewById<SearchView>(R.id.search_view).setQuery("Watch", true)
        waitUntil { nav.currentDestination?.id == R.id.navigation_goods }
    }

    @Test
    fun firstAnnouncementPopsUpOnHome() {
        val main = startLoggedIn()
        // Matches the dialog by its WebView id, since other dialogs may also be showing.
        waitUntil { ShadowDialog.getShownDialogs().any { it.findViewById<WebView>(R.id.webViewAnnouncement) != null } }
        val dialog = ShadowDialog.getShownDialogs().first { it.findViewById<WebView>(R.id.webViewAnnouncement) != null }
        val html = shadowOf(dialog.findViewById<WebView>(R.id.webViewAnnouncement)!!).lastLoadDataWithBaseURL.data
        assertTrue(html, html.contains("Welcome to BandhanMart"))
        dialog.findViewById<android.view.View>(R.id.btnClose).performClick()
        // Closing must dismiss the popup, not only hide its content.
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun customerServiceOpensWhatsAppWithTheInviteCode() {
        val mobile = newMobile()
        val main = startLoggedIn(mobile)
        // A device that can open the link (WhatsApp or a browser).
        val whatsApp = ComponentName("com.whatsapp", "com.whatsapp.Main")
        // Registering an activity for ACTION_VIEW on https links to api.whatsapp.com lets the app
        // find a handler for the link, so it can start it.
        shadowOf(main.packageManager).addActivityIfNotPresent(whatsApp)
        shadowOf(main.packageManager).addIntentFilterForActivity(whatsApp, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
            addDataAuthority("api.whatsapp.com", null)
        })
        waitUntil { main.shownFragment() is HomeFragment }
        // The message carries the code home has loaded by the time of the tap.
        val profile = ViewModelProvider(main.shownFragment()!!)[ProfileViewModel::class.java]
        waitUntil { profile.userInfo.value is Resource.Success }
        main.findViewById<android.view.View>(R.id.feature_support).performClick()
        var started: Intent? = null
        // Polls until an Intent is recorded, keeping it because nextStartedActivity removes it
        // from the queue.
        waitUntil { shadowOf(main).nextStartedActivity?.also { started = it } != null }
        assertEquals(Intent.ACTION_VIEW, started!!.action)
        val url = started!!.data!!
        assertEquals("api.whatsapp.com", url.host)
        // The phone number is the support number fixed in the app.
        assertEquals("919800000000", url.getQueryParameter("phone"))
        assertTrue(url.getQueryParameter("text")!!.contains(TestServer.state.user(mobile).code))
    }

    @Test
    fun shareSendsTheInviteCode() {
        val mobile = newMobile()
        val main = startLoggedIn(mobile)
        waitUntil { main.shownFragment() is HomeFragment }
        main.findViewById<android.view.View>(R.id.feature_share).performClick()
        var started: Intent? = null
        waitUntil { shadowOf(main).nextStartedActivity?.also { started = it } != null }
        // The app wraps the share in a chooser, so the actual SEND intent is read from
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, started!!.action)
        val send = started!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(TestServer.state.user(mobile).code))
    }
}

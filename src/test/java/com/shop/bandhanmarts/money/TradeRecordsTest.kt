/*
 * Checks the product trade records screen. A held purchase and a sold one land on separate tabs,
 * and a holding row's sell button opens the product's detail. A completed row opens a sheet with
 * the sale's price and profits. A refused token turns the error view's retry into a way back to
 * login that also logs the member out.
 */
package com.shop.bandhanmarts.money

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.StubServerTest
import com.shop.bandhanmarts.TestServer
import com.shop.bandhanmarts.logInAs
import com.shop.bandhanmarts.newMobile
import com.shop.bandhanmarts.presentation.auth.AuthActivity
import com.shop.bandhanmarts.presentation.detail.ProductDetailActivity
import com.shop.bandhanmarts.presentation.trade.ProductTradeRecordsActivity
import com.shop.bandhanmarts.row
import com.shop.bandhanmarts.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TradeRecordsTest : StubServerTest() {

    private fun open(): ProductTradeRecordsActivity = Robolectric.buildActivity(ProductTradeRecordsActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ProductTradeRecordsActivity::class.java)).setup().get()

    @Test
    fun holdingAndCompletedTabsShowTradesWithDetailsAndSell() {
        val mobile = newMobile()
        val token = logInAs(mobile)
        TestServer.state.credit(mobile, 1000.0, 0.0)
        buy(token, 3, 2)
        val sold = buy(token, 4, 1)
        // The sale happens at 90 against the buy price of 80, giving the profit the completed
        // sheet shows; the finally puts the price back even if the sell call throws.
        TestServer.state.setPrice(4, 90.0)
        try {
            sell(token, sold, 1)
        } finally {
            TestServer.state.setPrice(4, 80.0)
        }

        val screen = open()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Only product 3 is still held, so the holding tab shows a single row.
        waitUntil { list.adapter?.itemCount == 1 && list.visibility == View.VISIBLE }
        val holding = list.row(0)
        assertEquals(listOf(TestServer.state.product(3).title, "Holding", "$45.50", "Qty: 2"),
            listOf(R.id.tvProductTitle, R.id.tvStatus, R.id.tvBuyPrice, R.id.tvQuantity).map { holding.findViewById<TextView>(it).text.toString() })
        holding.findViewById<View>(R.id.btnSellAction).performClick()
        val detail = shadowOf(screen).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, detail.component!!.className)
        // The sell button hands over only the product id, 3, for the detail screen to sell from.
        assertEquals(3, detail.getIntExtra("product_id", -1))

        screen.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        waitUntil { list.adapter?.itemCount == 1 && list.row(0).findViewById<TextView>(R.id.tvStatus).text == "Completed" }
        assertEquals(View.GONE, list.row(0).findViewById<View>(R.id.btnSellAction).visibility)
        list.row(0).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // Profit 10 is the sale price 90 minus the buy price 80; the sheet shows it as +$5.00 of
        // balance and +5 points.
        assertEquals(listOf("$90.00", "+$10.00", "+$5.00", "+5"), listOf(R.id.tvSellPrice, R.id.tvProfit, R.id.tvBalanceProfit,
            R.id.tvIntegralProfit).map { sheet.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun refusedTokenLeadsToLoginAndLogsOut() {
        val mobile = newMobile()
        logInAs(mobile)
        TestServer.state.expireTokens(mobile)
        val screen = open()
        // After expireTokens the stub refuses this member's token, so loading fails and the error
        // view's retry button is relabelled as a login button.
        val retry = screen.findViewById<View>(R.id.errorView).findViewById<TextView>(R.id.btnRetry)
        waitUntil { retry.isShown && retry.text == "Go to Login" }
        retry.performClick()
        assertEquals(AuthActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        val prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences(com.shop.bandhanmarts.core.di.AppModule.PREFS_NAME, android.content.Context.MODE_PRIVATE)
        // The default of true makes this pass only if is_logged_in was actually written as false.
        assertFalse(prefs.getBoolean("is_logged_in", true))
    }
}

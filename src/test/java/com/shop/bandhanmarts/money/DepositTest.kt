/*
 * Tests the deposit flow inside MainActivity: from the My tab to DepositFragment, picking an
 * amount, choosing a channel in PaymentChannelBottomSheet and opening the payment page through a
 * view intent. The URL from that intent is fetched with OkHttp straight from the stub server to
 * check the amount, channel and status it recorded. The sheet is also driven after a rotation, and
 * amount rules are checked through toasts and the absence of the sheet.
 */
package com.shop.bandhanmarts.money

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.StubServerTest
import com.shop.bandhanmarts.TestServer
import com.shop.bandhanmarts.newMobile
import com.shop.bandhanmarts.presentation.MainActivity
import com.shop.bandhanmarts.presentation.payment.DepositFragment
import com.shop.bandhanmarts.presentation.payment.PaymentChannelBottomSheet
import com.shop.bandhanmarts.presentation.payment.TransactionRecordsActivity
import com.shop.bandhanmarts.rotate
import com.shop.bandhanmarts.row
import com.shop.bandhanmarts.shownFragment
import com.shop.bandhanmarts.texts
import com.shop.bandhanmarts.waitUntil
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DepositTest : StubServerTest() {

    private fun openDeposit(mobile: String): Pair<MainActivity, DepositFragment> {
        val main = openMyTab(mobile)
        main.shownFragment()!!.requireView().findViewById<View>(R.id.btn_deposit).performClick()
        // The fragment is waited for before the cast, since the switch after the click is not
        // immediate.
        waitUntil { main.shownFragment() is DepositFragment }
        return main to main.shownFragment() as DepositFragment
    }

    /**
     * Looks the sheet up by tag in the fragment's child manager; the safe cast gives null when
     * none is shown.
     */
    private fun DepositFragment.sheet() = childFragmentManager.findFragmentByTag("PaymentChannelBottomSheet") as PaymentChannelBottomSheet?

    @Test
    fun depositPicksAnAmountAndChannelAndOpensTheUnpaidPaymentPage() {
        val mobile = newMobile()
        val (main, deposit) = openDeposit(mobile)
        val root = deposit.requireView()
        val amounts = root.findViewById<RecyclerView>(R.id.rv_recommended_amounts)
        waitUntil { amounts.adapter!!.itemCount == 6 }
        // Row index 1, the second suggestion, reads 1000, and clicking it copies the amount into
        // the field.
        assertEquals("1000", amounts.row(1).texts().single())
        amounts.row(1).performClick()
        assertEquals("1000", root.findViewById<EditText>(R.id.et_amount).text.toString())

        root.findViewById<View>(R.id.btn_continue).performClick()
        // The sheet counts as ready once its view exists.
        waitUntil { deposit.sheet()?.view != null }
        val channels = deposit.sheet()!!.requireView().findViewById<RecyclerView>(R.id.rv_channels)
        assertEquals(listOf("UPI Pay", "Paytm Wallet", "PhonePe", "Bank Transfer (IMPS)"),
            (0 until 4).map { channels.row(it).texts().first() })
        // Index 2 picks PhonePe from the four channels listed above.
        channels.row(2).performClick()
        deposit.sheet()!!.requireView().findViewById<View>(R.id.btn_confirm).performClick()

        var opened: Intent? = null
        // nextStartedActivity removes the intent from the queue, so it is kept on the first
        // non-null read.
        waitUntil { shadowOf(main).nextStartedActivity?.also { opened = it } != null }
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        val url = opened!!.data.toString()
        // The page sits beside the API: the base URL's api/ suffix is dropped and pay/DP must
        // follow.
        assertTrue(url, url.startsWith(TestServer.server.baseUrl().removeSuffix("api/") + "pay/DP"))
        val page = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.string()
        // &#8377; is the HTML entity for the rupee sign.
        assertTrue(page, page.contains("Amount: &#8377;1000") && page.contains("Channel: PhonePe") && page.contains("Status: unpaid"))
        // Opening the unpaid page leaves the balance at zero.
        assertEquals(0.0, TestServer.state.user(mobile).balance, 0.0)

        root.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_deposit_records, 0)
        assertEquals(TransactionRecordsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun channelSheetShownDuringARotationStillSubmitsTheDeposit() {
        val (main, deposit) = openDeposit(newMobile())
        deposit.requireView().findViewById<EditText>(R.id.et_amount).setText("500")
        deposit.requireView().findViewById<View>(R.id.btn_continue).performClick()
        waitUntil { deposit.sheet()?.view != null }

        // rotate returns the recreated activity, and the sheet must be restored in the new
        // DepositFragment's child manager.
        val rotated = main.rotate()
        val sheet = (rotated.shownFragment() as DepositFragment).childFragmentManager.fragments
            .filterIsInstance<PaymentChannelBottomSheet>().first()
        // Index 3 is Bank Transfer (IMPS); the page must still carry the 500 typed before the
        // rotation.
        sheet.requireView().findViewById<RecyclerView>(R.id.rv_channels).row(3).performClick()
        sheet.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        var opened: Intent? = null
        waitUntil { shadowOf(rotated).nextStartedActivity?.also { opened = it } != null }
        val page = OkHttpClient().newCall(Request.Builder().url(opened!!.data.toString()).build()).execute().body!!.string()
        assertTrue(page, page.contains("Amount: &#8377;500") && page.contains("Channel: Bank Transfer (IMPS)"))
    }

    @Test
    fun depositAmountMustBeAtLeast100WithAtMost8Digits() {
        val (_, deposit) = openDeposit(newMobile())
        val root = deposit.requireView()
        val field = root.findViewById<EditText>(R.id.et_amount)
        // Each input is paired with the toast it must raise; neither may open the sheet.
        val refusals = mapOf("" to "Please enter deposit amount", "99" to "Minimum deposit amount is ₹100")
        for ((typed, message) in refusals) {
            field.setText(typed)
            root.findViewById<View>(R.id.btn_continue).performClick()
            waitUntil { true }
            assertEquals(typed, message, ShadowToast.getTextOfLatestToast())
            assertNull(deposit.sheet())
        }
        // Nine digits are typed, the field keeps the first eight, 10000000, and that amount clears
        // the minimum so the sheet opens.
        field.setText("100000000") // the field takes 8 digits at most: 10,000,000 goes on
        assertEquals("10000000", field.text.toString())
        root.findViewById<View>(R.id.btn_continue).performClick()
        waitUntil { deposit.sheet()?.view != null }
    }
}

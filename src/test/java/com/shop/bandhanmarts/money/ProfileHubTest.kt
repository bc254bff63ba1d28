/*
 * Drives the profile ("my") tab for a member whose assets the stub sets up directly. It checks the
 * asset card totals, that tapping the invite code copies it to the clipboard, and that each menu
 * button opens its screen. Buttons that start activities are checked through the intents
 * Robolectric records. Deposit and team swap fragments inside the main activity instead, so the
 * test waits for those fragments to be shown.
 */
package com.shop.bandhanmarts.money

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.StubServerTest
import com.shop.bandhanmarts.TestServer
import com.shop.bandhanmarts.logInAs
import com.shop.bandhanmarts.newMobile
import com.shop.bandhanmarts.presentation.bank.BankCardListActivity
import com.shop.bandhanmarts.presentation.finance.FundRecordsActivity
import com.shop.bandhanmarts.presentation.payment.DepositFragment
import com.shop.bandhanmarts.presentation.payment.TransactionRecordsActivity
import com.shop.bandhanmarts.presentation.payment.WithdrawalActivity
import com.shop.bandhanmarts.presentation.profile.SecuritySettingsActivity
import com.shop.bandhanmarts.presentation.salary.SalaryActivity
import com.shop.bandhanmarts.presentation.team.TeamFragment
import com.shop.bandhanmarts.presentation.trade.ProductTradeRecordsActivity
import com.shop.bandhanmarts.shownFragment
import com.shop.bandhanmarts.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileHubTest : StubServerTest() {

    @Test
    fun myTabShowsAssetTotalsCopiesTheInviteCodeAndOpensEachScreen() {
        val mobile = newMobile()
        val token = logInAs(mobile)
        // Gives the member 1000 balance and 50 points before the buy below takes from both.
        TestServer.state.credit(mobile, 1000.0, 50.0)
        TestServer.state.addSalary(mobile, 200.0)
        buy(token, 1, 1, useIntegral = 20) // 120: 20 points + 100 balance, held at the same price
        // loggedIn is true because logInAs has already run above and issued the token the buy
        // used.
        val main = openMyTab(mobile, loggedIn = true)
        val root = main.shownFragment()!!.requireView()
        val card = root.findViewById<View>(R.id.card_assets)
        val total = card.findViewById<TextView>(R.id.tv_total_assets)
        // balance 900 + salary 200 + position's balance return 100; points 30 + position's 20
        waitUntil { total.text.toString() == "₹1,200.00" }
        assertEquals("50.00", card.findViewById<TextView>(R.id.tv_total_points).text.toString())
        assertEquals("Member $mobile", root.findViewById<TextView>(R.id.tv_user_name).text.toString())

        root.findViewById<View>(R.id.tv_invitation_code).performClick()
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(TestServer.state.user(mobile).code, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // Each button is mapped to the activity class its click must start.
        val screens = mapOf(
            R.id.btn_withdraw to WithdrawalActivity::class.java,
            R.id.btn_transaction_records to TransactionRecordsActivity::class.java,
            R.id.btn_fund_records to FundRecordsActivity::class.java,
            R.id.btn_salary_records to SalaryActivity::class.java,
            R.id.btn_product_trade_records to ProductTradeRecordsActivity::class.java,
            R.id.btn_bank_card_management to BankCardListActivity::class.java,
            R.id.btn_security_settings to SecuritySettingsActivity::class.java
        )
        for ((button, screen) in screens) {
            root.findViewById<View>(button).performClick()
            // nextStartedActivity removes the intent it returns, so each pass sees only the
            // activity its own click started.
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }

        // Deposit is not in the map because it shows a fragment in the main activity rather than
        // starting an activity.
        root.findViewById<View>(R.id.btn_deposit).performClick()
        waitUntil { main.shownFragment() is DepositFragment }
        // Back leaves the deposit fragment; the profile view is rebuilt, so the team button is
        // looked up again once it reappears.
        main.onBackPressedDispatcher.onBackPressed()
        waitUntil { main.shownFragment()?.view?.findViewById<View>(R.id.btn_team) != null }
        main.shownFragment()!!.requireView().findViewById<View>(R.id.btn_team).performClick()
        waitUntil { main.shownFragment() is TeamFragment }
    }
}

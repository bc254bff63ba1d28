/*
 * Tests the salary screen against the stub server with a member who has a fund password, salary
 * entries and salary withdrawals. The screen has two tabs, salary logs and withdrawals, and each
 * loads its list and summary figures. The tests check the first page and its summaries, check that
 * switching tabs while loads are pending does not load a list twice, and check that an expired
 * token sends the member back to login with the task cleared.
 */
package com.shop.bandhanmarts.team

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.StubServerTest
import com.shop.bandhanmarts.TestServer
import com.shop.bandhanmarts.logInAs
import com.shop.bandhanmarts.money.addCard
import com.shop.bandhanmarts.money.memberWithFundPassword
import com.shop.bandhanmarts.money.withdraw
import com.shop.bandhanmarts.newMobile
import com.shop.bandhanmarts.presentation.auth.AuthActivity
import com.shop.bandhanmarts.presentation.salary.SalaryActivity
import com.shop.bandhanmarts.row
import com.shop.bandhanmarts.settle
import com.shop.bandhanmarts.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SalaryTest : StubServerTest() {

    /**
     * The activity is built and resumed afresh for each call, so its loads start against whatever
     * the stub holds at that moment.
     */
    private fun open(): SalaryActivity = Robolectric.buildActivity(SalaryActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), SalaryActivity::class.java)).setup().get()

    private fun SalaryActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun salaryLogsAndSalaryWithdrawalsWithTheirSummaries() {
        val mobile = newMobile()
        val token = memberWithFundPassword(mobile)
        // Twelve entries of 100 are one more page than the 10 the screen loads first.
        repeat(12) { TestServer.state.addSalary(mobile, 100.0) }
        val card = addCard(token, "SBI")
        // Three salary withdrawals (tp = 2) of 100, 200 and 300, each left at the stub's default
        // status until changed below.
        val orders = listOf(100, 200, 300).map { withdraw(token, card, it, tp = 2) }
        TestServer.state.setWithdrawalStatus(orders[0], 3)
        TestServer.state.setWithdrawalStatus(orders[1], 2)

        val screen = open()
        val logs = screen.findViewById<RecyclerView>(R.id.rv_salary_logs)
        waitUntil { logs.adapter?.itemCount == 10 } // the first page of 10
        // The summary covers the 10 loaded rows, giving ₹1,000.00 and not the ₹1,200.00 of all
        // twelve entries.
        assertEquals("₹1,000.00", screen.text(R.id.tv_total_income))
        assertEquals("10", screen.text(R.id.tv_record_count))
        assertEquals("₹100.00", logs.row(0).findViewById<TextView>(R.id.tv_amount).text.toString())

        screen.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        // The withdrawals container becomes visible as soon as the tab is selected, before its
        // list loads.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.container_withdrawals).visibility)
        val withdrawals = screen.findViewById<RecyclerView>(R.id.rv_withdrawals)
        waitUntil { withdrawals.adapter?.itemCount == 3 }
        // The total is 100 + 200 + 300 = 600. Only the 100 order is counted as successful, so
        // status 3 shows as success, status 2 as failed and the untouched order as pending.
        assertEquals(listOf("₹600.00", "₹100.00", "Pending: 1", "Success: 1", "Failed: 1"),
            listOf(R.id.tv_total_withdrawal, R.id.tv_successful_withdrawal, R.id.tv_pending_count, R.id.tv_success_count,
                R.id.tv_failed_count).map { screen.text(it) })
        // Rows run newest first: 300 shows Processing, 200 (status 2) shows Failed and 100 (status
        // 3) shows Success.
        assertEquals(listOf("Processing", "Failed", "Success"),
            (0 until 3).map { withdrawals.row(it).findViewById<TextView>(R.id.tv_status).text.toString() })
    }

    @Test
    fun switchingTabsWhileAListIsLoadingDoesNotLoadItTwice() {
        val mobile = newMobile()
        val token = memberWithFundPassword(mobile)
        repeat(12) { TestServer.state.addSalary(mobile, 100.0) }
        withdraw(token, addCard(token, "SBI"), 100, tp = 2)

        // The stub answers nothing while the test holds its state, so both first loads are still under way.
        val screen = synchronized(TestServer.state) {
            val screen = open()
            val tabs = screen.findViewById<TabLayout>(R.id.tab_layout)
            for (tab in listOf(1, 0, 1)) {
                tabs.getTabAt(tab)!!.select()
                // Each settle runs the tab switch on the main looper while the requests are still
                // unanswered.
                settle()
            }
            screen
        }
        val logs = screen.findViewById<RecyclerView>(R.id.rv_salary_logs)
        val withdrawals = screen.findViewById<RecyclerView>(R.id.rv_withdrawals)
        // Uses at least rather than equality here, so a duplicate load still ends the wait and is
        // caught by the exact checks below.
        waitUntil { (logs.adapter?.itemCount ?: 0) >= 10 && (withdrawals.adapter?.itemCount ?: 0) >= 1 }
        // Gives a second load, had one started, time to answer before the exact counts are
        // asserted.
        Thread.sleep(500)
        settle()
        assertEquals(listOf("10", "₹100.00"), listOf(R.id.tv_record_count, R.id.tv_total_withdrawal).map { screen.text(it) })
        assertEquals(10, logs.adapter!!.itemCount)
        assertEquals(1, withdrawals.adapter!!.itemCount)
    }

    @Test
    fun expiredTokenOnSalaryAsksToLogInAgain() {
        val mobile = newMobile()
        logInAs(mobile)
        // The expiry comes after the login, so the screen's first call meets an expired token.
        TestServer.state.expireTokens(mobile)
        val screen = open()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val login = shadowOf(screen).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, login.component!!.className)
        // Equality means the login intent carries exactly these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, login.flags)
    }
}

/*
 * Checks the transaction records screen's three tabs against records the stub holds for a new
 * member. Deposit, withdrawal and recharge orders are each listed newest first with their status
 * text, and the withdrawal tab shows an empty list when its load fails. The rows helper selects a
 * tab, waits for that page's fragment and its RecyclerView to fill, then reads the order number
 * and status from every row.
 */
package com.shop.bandhanmarts.money

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.StubServerTest
import com.shop.bandhanmarts.TestServer
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.newMobile
import com.shop.bandhanmarts.presentation.payment.DepositRecordsFragment
import com.shop.bandhanmarts.presentation.payment.RechargeRecordsFragment
import com.shop.bandhanmarts.presentation.payment.TransactionRecordsActivity
import com.shop.bandhanmarts.presentation.payment.TransactionRecordsViewModel
import com.shop.bandhanmarts.presentation.payment.WithdrawalRecordsFragment
import com.shop.bandhanmarts.row
import com.shop.bandhanmarts.settle
import com.shop.bandhanmarts.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TransactionRecordsTest : StubServerTest() {

    private fun open(): TransactionRecordsActivity = Robolectric.buildActivity(TransactionRecordsActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), TransactionRecordsActivity::class.java)).setup().get()

    /** The list on the pager's page [tab], after selecting that tab: each row's order number and status text. */
    private inline fun <reified F : androidx.fragment.app.Fragment> TransactionRecordsActivity.rows(tab: Int, count: Int): List<Pair<String, String>> {
        findViewById<TabLayout>(R.id.tab_layout).getTabAt(tab)!!.select()
        // The page's fragment and its view appear only after the tab selection is handled, so both
        // are awaited before the list is read.
        waitUntil { supportFragmentManager.fragments.any { it is F && it.view != null } }
        val list = supportFragmentManager.fragments.first { it is F }.requireView().findViewById<RecyclerView>(R.id.rv_transactions)
        waitUntil { list.adapter!!.itemCount == count }
        return (0 until count).map { i ->
            val row = list.row(i)
            row.findViewById<TextView>(R.id.tv_order_number).text.toString() to row.findViewById<TextView>(R.id.tv_status).text.toString()
        }
    }

    @Test
    fun depositAndWithdrawalTabsShowEachRecordWithItsStatus() {
        val mobile = newMobile()
        val token = memberWithFundPassword(mobile)
        val unpaid = deposit(token, 500)
        // Only the 20000 order is marked paid; the 500 one stays unpaid.
        val paid = deposit(token, 20000)
        TestServer.state.markDepositPaid(paid)
        val card = addCard(token, "SBI")
        val orders = (0..3).map { withdraw(token, card, 100 + it) }
        // The list index becomes the status code, so the orders get codes 0 to 3 in creation
        // order.
        orders.forEachIndexed { status, order -> TestServer.state.setWithdrawalStatus(order, status) }

        val screen = open()
        assertEquals(listOf("Deposit Records", "Withdrawal Records", "Recharge Records"),
            (0 until 3).map { screen.findViewById<TabLayout>(R.id.tab_layout).getTabAt(it)!!.text.toString() })
        assertEquals(listOf("Order: $paid" to "Successful", "Order: $unpaid" to "Unpaid"), screen.rows<DepositRecordsFragment>(0, 2))
        // Newest first, the orders carry codes 3, 2, 1, 0, which the screen names Success, Failed,
        // Processing and Waiting.
        assertEquals(orders.reversed().map { "Order: $it" }.zip(listOf("Success", "Failed", "Processing", "Waiting")),
            screen.rows<WithdrawalRecordsFragment>(1, 4))
    }

    @Test
    fun withdrawalTabThatCannotLoadShowsNoRecords() {
        val mobile = newMobile()
        com.shop.bandhanmarts.logInAs(mobile)
        TestServer.state.expireTokens(mobile)
        val screen = open()
        screen.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        // ViewModelProvider on the same activity returns the view model the screen already uses,
        // so its withdrawal LiveData can be watched for the failure.
        val records = ViewModelProvider(screen)[TransactionRecordsViewModel::class.java].withdrawalRecords
        waitUntil { records.value is Resource.Error }
        settle()
        val page = screen.supportFragmentManager.fragments.first { it is WithdrawalRecordsFragment }.requireView()
        assertEquals(0, page.findViewById<RecyclerView>(R.id.rv_transactions).adapter!!.itemCount)
        // A failed load leaves the adapter empty and shows the empty view.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.empty_view).visibility)
    }

    @Test
    fun rechargeTabListsPaymentOrders() {
        val mobile = newMobile()
        val token = com.shop.bandhanmarts.logInAs(mobile)
        val first = deposit(token, 300)
        val second = deposit(token, 700)
        TestServer.state.markDepositPaid(first)
        val screen = open()
        // The recharge tab lists the same payment orders deposit created, newest first, each with
        // its paid or unpaid status.
        assertEquals(listOf("Order: $second" to "Unpaid", "Order: $first" to "Successful"), screen.rows<RechargeRecordsFragment>(2, 2))
    }
}

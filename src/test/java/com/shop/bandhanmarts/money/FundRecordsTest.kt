/*
 * Checks that the fund-records screen names each ledger entry by its type and signs its amount.
 * The MoneyScreens helpers and the stub's state first give a new member one paid deposit, a buy
 * and its sale, a withdrawal and a salary credit.
 */
package com.shop.bandhanmarts.money

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.StubServerTest
import com.shop.bandhanmarts.TestServer
import com.shop.bandhanmarts.newMobile
import com.shop.bandhanmarts.presentation.finance.FundRecordsActivity
import com.shop.bandhanmarts.row
import com.shop.bandhanmarts.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FundRecordsTest : StubServerTest() {

    @Test
    fun fundRecordsNameEachLedgerEntryByItsType() {
        val mobile = newMobile()
        val token = memberWithFundPassword(mobile)
        TestServer.state.markDepositPaid(deposit(token, 1000))
        sell(token, buy(token, 3, 1), 1)
        // Withdraws 100 from the balance; the row expects 105 because the 5% fee is charged on
        // top.
        withdraw(token, addCard(token, "SBI"), 100)
        TestServer.state.addSalary(mobile, 50.0)

        val screen = Robolectric.buildActivity(FundRecordsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), FundRecordsActivity::class.java)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.adapter?.itemCount == 5 }
        val rows = (0 until 5).map { i ->
            val row = list.row(i)
            row.findViewById<TextView>(R.id.tvTransactionType).text.toString() + " " + row.findViewById<TextView>(R.id.tvAmount).text
        }
        // Rows run newest first, so the salary credit added last heads the list and the deposit
        // ends it.
        assertEquals(listOf("Referral Bonus +₹50.0", "Withdrawal ₹-105.0", "Product Sale +₹45.5", "Product Purchase ₹-45.5",
            "Deposit +₹1000.0"), rows)
        // Row 1 shows the balance after the withdrawal: 1000 − 45.5 + 45.5 − 105 = 895.
        assertEquals("Balance: ₹895.00", list.row(1).findViewById<TextView>(R.id.tvBalance).text.toString())
    }
}

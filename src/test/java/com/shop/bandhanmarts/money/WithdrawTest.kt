/*
 * Drives the withdrawal screen against the stub for members given a balance, a salary and bank
 * cards. It covers picking a card, the 5% fee and total shown while typing, and submitting from
 * balance or from salary. It also checks refusals, card pickers that survive rotation, and the
 * prompt to add a card when there is none. openWith prepares the member through the MoneyScreens
 * helpers and waits for the screen's loads; submit fills the amount and fund password and taps
 * submit.
 */
package com.shop.bandhanmarts.money

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.StubServerTest
import com.shop.bandhanmarts.TestServer
import com.shop.bandhanmarts.data.model.BankCard
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.logInAs
import com.shop.bandhanmarts.newMobile
import com.shop.bandhanmarts.presentation.bank.AddBankCardActivity
import com.shop.bandhanmarts.presentation.payment.BankCardSelectionBottomSheet as CardListSheet
import com.shop.bandhanmarts.presentation.payment.WithdrawalActivity
import com.shop.bandhanmarts.presentation.payment.WithdrawalViewModel
import com.shop.bandhanmarts.rotate
import com.shop.bandhanmarts.row
import com.shop.bandhanmarts.settle
import com.shop.bandhanmarts.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WithdrawTest : StubServerTest() {

    private fun open(): WithdrawalActivity = Robolectric.buildActivity(WithdrawalActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), WithdrawalActivity::class.java)).setup().get()

    private fun WithdrawalActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Opens the screen for a member with [balance], [salary] and two cards; waits for the first card and the fee rate. */
    private fun openWith(mobile: String, balance: Double, salary: Double = 0.0): WithdrawalActivity {
        val token = memberWithFundPassword(mobile)
        // Two cards with distinct account numbers; HDFC, added first, is the one the screen
        // preselects, and the card line shows its last four digits.
        addCard(token, "HDFC Bank", account = "5550001111")
        addCard(token, "ICICI Bank", account = "5550002222")
        TestServer.state.credit(mobile, balance, 0.0)
        if (salary > 0) TestServer.state.addSalary(mobile, salary)
        return open().also { screen ->
            waitUntil { screen.text(R.id.tvSelectedBankName) == "HDFC Bank" && screen.text(R.id.tvAvailableAmount) != "₹ 0.00" }
        }
    }

    private fun WithdrawalActivity.submit(amount: String, fundPassword: String = FUND_PASSWORD) {
        findViewById<EditText>(R.id.etAmount).setText(amount)
        findViewById<EditText>(R.id.etFundPassword).setText(fundPassword)
        findViewById<View>(R.id.btnSubmit).performClick()
    }

    @Test
    fun balanceWithdrawalToAPickedCardChargesAmountPlusFee() {
        val mobile = newMobile()
        val screen = openWith(mobile, balance = 5000.0)
        // The card line masks all but the last four digits of 5550001111.
        assertEquals("**** **** **** 1111", screen.text(R.id.tvSelectedCardNumber))
        assertEquals("₹ 5,000.00", screen.text(R.id.tvAvailableAmount))
        screen.findViewById<View>(R.id.cardSelectBankCard).performClick()
        // DialogFragment.show commits its transaction later, so the sheet is looked up by tag only
        // after pending work has run.
        settle()
        val picker = screen.supportFragmentManager.findFragmentByTag("BankCardSelectionBottomSheet")!!
        // Row 1 is ICICI, the second card added.
        picker.requireView().findViewById<RecyclerView>(R.id.rvBankCards).row(1).performClick()
        assertEquals("ICICI Bank", screen.text(R.id.tvSelectedBankName))

        screen.findViewById<EditText>(R.id.etAmount).setText("1000")
        // 5% of 1000 is 50, so the total to be charged is 1050.
        waitUntil { screen.text(R.id.tvFeeInfo) == "Fee: ₹ 50.00 (5%)" }
        assertEquals("Total: ₹ 1,050.00", screen.text(R.id.tvTotalAmount))

        screen.submit("1000")
        waitUntil { screen.isFinishing }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Withdrawal request submitted successfully, Order: WD"))
        // The 1050 total, not just 1000, leaves the balance: 5000 − 1050 = 3950.
        assertEquals(3950.0, TestServer.state.user(mobile).balance, 0.001)
    }

    @Test
    fun retypingAnAmountWithTheSameFeeShowsFeeAndTotalAgain() {
        val screen = openWith(newMobile(), balance = 5000.0)
        val amount = screen.findViewById<EditText>(R.id.etAmount)
        amount.setText("1000")
        waitUntil { screen.text(R.id.tvFeeInfo) == "Fee: ₹ 50.00 (5%)" }
        amount.setText("")
        assertEquals("", screen.text(R.id.tvFeeInfo))
        amount.setText("1000")
        // No wait here: with the same fee as before, the fee and total must show again at once
        // after retyping.
        assertEquals("Fee: ₹ 50.00 (5%)", screen.text(R.id.tvFeeInfo))
        assertEquals("Total: ₹ 1,050.00", screen.text(R.id.tvTotalAmount))
    }

    @Test
    fun cardPickersShownDuringARotationKeepTheirCardsAndReportThePick() {
        val screen = openWith(newMobile(), balance = 5000.0)
        screen.findViewById<View>(R.id.cardSelectBankCard).performClick()
        settle()
        // rotate gives back the recreated activity; the picker shown before rotation is found in
        // the new fragment manager, and its pick still updates the new screen.
        val rotated = screen.rotate()
        rotated.supportFragmentManager.findFragmentByTag("BankCardSelectionBottomSheet")!!.requireView()
            .findViewById<RecyclerView>(R.id.rvBankCards).row(1).performClick()
        assertEquals("ICICI Bank", rotated.text(R.id.tvSelectedBankName))

        // The card list's own sheet, which no screen opens yet, shown here with the same cards.
        val cards = (ViewModelProvider(rotated)[WithdrawalViewModel::class.java].bankCards.value as Resource.Success).data
        // Preselects the first card; the tag lets the sheet be found again after the next
        // rotation.
        CardListSheet.newInstance(cards, cards[0].id).show(rotated.supportFragmentManager, CardListSheet.TAG)
        settle()
        val again = rotated.rotate()
        var picked: BankCard? = null
        // The listener is registered on the recreated activity, so the result from a sheet
        // restored by the rotation must still arrive under REQUEST_KEY.
        again.supportFragmentManager.setFragmentResultListener(CardListSheet.REQUEST_KEY, again) { _, result ->
            picked = CardListSheet.cardOf(result)
        }
        again.supportFragmentManager.findFragmentByTag(CardListSheet.TAG)!!.requireView()
            .findViewById<RecyclerView>(R.id.rvBankCards).row(1).performClick()
        assertEquals("ICICI Bank", picked?.bank_name)
    }

    @Test
    fun salaryTabWithdrawsFromSalaryNotBalance() {
        val mobile = newMobile()
        val screen = openWith(mobile, balance = 1000.0, salary = 500.0)
        // The salary tab switches the label and the available amount to the salary figure.
        screen.findViewById<View>(R.id.tvSalaryWithdrawal).performClick()
        assertEquals("Available Salary", screen.text(R.id.tvAvailableLabel))
        assertEquals("₹ 500.00", screen.text(R.id.tvAvailableAmount))
        screen.submit("200")
        waitUntil { screen.isFinishing }
        // The fee comes from salary too: 500 − (200 + 10) = 290, while the balance stays 1000.
        assertEquals(290.0, TestServer.state.user(mobile).salary, 0.001)
        assertEquals(1000.0, TestServer.state.user(mobile).balance, 0.001)
    }

    @Test
    fun wrongFundPasswordAndShortBalanceAreRefused() {
        val mobile = newMobile()
        val screen = openWith(mobile, balance = 1000.0)
        // A wrong fund password is refused with a toast and no withdrawal.
        screen.submit("100", fundPassword = "135791")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Incorrect fund password" }

        screen.submit("1001")
        // 1001 is over the available 1000 and is refused on the field itself, with no wait needed.
        assertEquals("Amount exceeds available balance/salary", screen.findViewById<TextInputLayout>(R.id.tilAmount).error)

        screen.submit("1000") // within the balance, but not with the 5% fee on top
        waitUntil { ShadowToast.getTextOfLatestToast() == "Insufficient balance: amount plus fee is 1050.00" }
        assertFalse(screen.isFinishing)
        // Neither refusal touched the balance.
        assertEquals(1000.0, TestServer.state.user(mobile).balance, 0.001)
    }

    @Test
    fun withNoCardTheCardPickerOffersToAddOne() {
        logInAs(newMobile())
        val screen = open()
        waitUntil { screen.text(R.id.tvSelectedBankName) == "Select a bank card" }
        screen.findViewById<View>(R.id.cardSelectBankCard).performClick()
        // With no cards, tapping the picker shows an AlertDialog instead of the bottom sheet.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("You don't have any bank cards yet. Would you like to add one now?",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The add-card activity may start after the click returns, so the test peeks until it is
        // present before taking it.
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(AddBankCardActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}

/*
 * Covers the bank card screens against the stub server: the card list with its per-bank colours
 * and its empty and error states, adding a card behind a fund-password dialog, updating a card
 * with an SMS OTP, and the field rules for account number and IFSC. Members come from
 * memberWithFundPassword, whose token is used to add cards with addCard and to read bank/list back
 * through api. Each result is thus checked on screen and on the server. Activities are built
 * straight from intents with the open helper, and started intents are taken from Robolectric's
 * shadow to follow each flow.
 */
package com.shop.bandhanmarts.money

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.StubServerTest
import com.shop.bandhanmarts.TestServer
import com.shop.bandhanmarts.newMobile
import com.shop.bandhanmarts.presentation.bank.AddBankCardActivity
import com.shop.bandhanmarts.presentation.bank.BankCardListActivity
import com.shop.bandhanmarts.presentation.bank.UpdateBankCardActivity
import com.shop.bandhanmarts.row
import com.shop.bandhanmarts.texts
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BankCardsTest : StubServerTest() {

    /**
     * Builds the activity through create, start and resume; the default intent targets the class
     * with no extras.
     */
    private fun <A : Activity> open(type: Class<A>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), type)): A =
        Robolectric.buildActivity(type, intent).setup().get()

    /**
     * Resolves a colour resource to its ARGB int so it compares with cardBackgroundColor values.
     */
    private fun color(id: Int) = RuntimeEnvironment.getApplication().getColor(id)

    @Test
    fun cardListColoursEachCardByItsBankAndShowsEmptyAndErrorStates() {
        val mobile = newMobile()
        val token = memberWithFundPassword(mobile)
        val empty = open(BankCardListActivity::class.java)
        // Before any card exists the list shows its empty layout.
        waitUntil { empty.findViewById<View>(R.id.layoutEmpty).visibility == View.VISIBLE }

        listOf("ICICI Bank", "State Bank SBI", "HDFC Bank", "Axis Bank", "Kotak Mahindra", "Canara Bank")
            .forEachIndexed { i, bank -> addCard(token, bank, account = "90000000$i") }
        val screen = open(BankCardListActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.adapter?.itemCount == 6 }
        // The test expects Canara Bank, sixth, to get the default colour while the others get
        // their own.
        val colours = listOf(R.color.icici_bank_color, R.color.sbi_bank_color, R.color.hdfc_bank_color,
            R.color.axis_bank_color, R.color.kotak_bank_color, R.color.default_bank_color).map(::color)
        assertEquals(colours, (0 until 6).map { list.row(it).findViewById<CardView>(R.id.cardBackground).cardBackgroundColor.defaultColor })
        // The masked number shows the last four digits: 900000000 ends in 0000.
        assertEquals(listOf("ICICI Bank", "**** **** **** 0000", "Ravi Kumar", "Edit"), list.row(0).texts())

        TestServer.state.expireTokens(mobile)
        // With the member's tokens expired on the server, a fresh list screen shows the error
        // layout with the expired-token message.
        val refused = open(BankCardListActivity::class.java)
        waitUntil { refused.findViewById<View>(R.id.layoutError).visibility == View.VISIBLE }
        assertEquals("Token expired, please log in again", refused.findViewById<TextView>(R.id.tvErrorMessage).text.toString())
    }

    @Test
    fun addCardTakesTheFundPasswordFromTheDialogToTheServer() {
        val token = memberWithFundPassword(newMobile())
        val list = open(BankCardListActivity::class.java)
        list.findViewById<View>(R.id.fabAddCard).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etPassword).setText("12345")
        dialog.findViewById<View>(R.id.btnSubmit).performClick()
        // A five-digit password is refused inside the dialog, which stays open.
        assertEquals("Please enter a valid 6-digit fund password", dialog.findViewById<TextInputLayout>(R.id.tilPassword).error)
        dialog.findViewById<EditText>(R.id.etPassword).setText(FUND_PASSWORD)
        dialog.findViewById<View>(R.id.btnSubmit).performClick()
        // The valid password closes the dialog and starts AddBankCardActivity.
        assertFalse(dialog.isShowing)

        val started = shadowOf(list).nextStartedActivity
        assertEquals(AddBankCardActivity::class.java.name, started.component!!.className)
        // The started intent is used unchanged, so whatever the dialog put in it reaches the add
        // screen.
        val add = open(AddBankCardActivity::class.java, started)
        add.findViewById<EditText>(R.id.etAccountNumber).setText("123456789012")
        add.findViewById<EditText>(R.id.etAccountHolder).setText("Asha Devi")
        add.findViewById<EditText>(R.id.etIfscCode).setText("HDFC0004321")
        add.findViewById<EditText>(R.id.etBankName).setText("HDFC Bank")
        add.findViewById<View>(R.id.btnSubmit).performClick()
        waitUntil { add.isFinishing }
        // RESULT_OK is set for the caller once the add succeeds.
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        // The server copy is read back to check that every field arrived as typed.
        val cards = api(token, "bank/list")["data"].asJsonArray
        assertEquals("123456789012 Asha Devi HDFC0004321 HDFC Bank", cards.single().asJsonObject.let {
            listOf("bank_account", "account_holder", "ifsc", "bank_name").joinToString(" ") { k -> it[k].asString } })
    }

    @Test
    fun wrongFundPasswordInTheDialogIsRefusedByTheServer() {
        memberWithFundPassword(newMobile())
        // EXTRA_FUND_PASSWORD is set by hand, skipping the dialog, with a password other than the
        // member's.
        val intent = Intent(RuntimeEnvironment.getApplication(), AddBankCardActivity::class.java)
            .putExtra(AddBankCardActivity.EXTRA_FUND_PASSWORD, "999999")
        val add = open(AddBankCardActivity::class.java, intent)
        add.findViewById<EditText>(R.id.etAccountNumber).setText("123456789012")
        add.findViewById<EditText>(R.id.etAccountHolder).setText("Asha Devi")
        add.findViewById<EditText>(R.id.etIfscCode).setText("HDFC0004321")
        add.findViewById<EditText>(R.id.etBankName).setText("HDFC Bank")
        add.findViewById<View>(R.id.btnSubmit).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Incorrect fund password" }
        // After the server's refusal the add screen stays open.
        assertFalse(add.isFinishing)
    }

    @Test
    fun updateCardWithTheOtpSentToTheMember() {
        val mobile = newMobile()
        val token = memberWithFundPassword(mobile)
        val id = addCard(token, "SBI", account = "11112222", ifsc = "SBIN0001111")
        // The card id goes under the key extra_bank_card_id, and the screen fills its fields from
        // the server's copy of that card.
        val screen = open(UpdateBankCardActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), UpdateBankCardActivity::class.java).putExtra("extra_bank_card_id", id))
        val account = screen.findViewById<EditText>(R.id.etAccountNumber)
        waitUntil { account.text.toString() == "11112222" }
        assertEquals("SBIN0001111", screen.findViewById<EditText>(R.id.etIfscCode).text.toString())

        account.setText("33334444")
        screen.findViewById<EditText>(R.id.etBankName).setText("Axis Bank")
        screen.findViewById<View>(R.id.btnGetOtp).performClick()
        // Waits both for an OTP on the server and for the button label to end in s, as a countdown
        // does.
        waitUntil { TestServer.state.lastOtp(mobile) != null && screen.findViewById<TextView>(R.id.btnGetOtp).text.endsWith("s") }
        screen.findViewById<EditText>(R.id.etOtpCode).setText(TestServer.state.lastOtp(mobile))
        screen.findViewById<View>(R.id.btnSubmit).performClick()
        waitUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The single card on the server must now hold the new account and bank name.
        val card = api(token, "bank/list")["data"].asJsonArray.single().asJsonObject
        assertEquals("33334444 Axis Bank", card["bank_account"].asString + " " + card["bank_name"].asString)
    }

    @Test
    fun cardFieldsNeedAnAccountOf6To18AndAnIfscOf11WithZeroFifth() {
        val mobile = newMobile()
        val token = memberWithFundPassword(mobile)
        val id = addCard(token, "SBI")
        val smsBefore = TestServer.state.lastOtp(mobile)
        val screen = open(UpdateBankCardActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), UpdateBankCardActivity::class.java).putExtra("extra_bank_card_id", id))
        waitUntil { screen.findViewById<EditText>(R.id.etAccountNumber).text.isNotEmpty() }
        val accountError = screen.findViewById<TextInputLayout>(R.id.tilAccountNumber)
        val ifscError = screen.findViewById<TextInputLayout>(R.id.tilIfscCode)
        // Each row holds account, IFSC and the two expected errors, where null means no error.
        val cases = listOf( // account, IFSC, the errors expected
            listOf("12345", "SBIN0001234", "Account number must be 6-18 digits", null),
            listOf("1234567890123456789", "SBIN000123", null, "IFSC must be 11 characters with 5th character as '0'"),
            listOf("123456", "SBIN1001234", null, "IFSC must be 11 characters with 5th character as '0'")
        )
        // Destructuring reads the first four elements of each row; their type is String?, hence
        // the !! below.
        for ((account, ifsc, expectedAccountError, expectedIfscError) in cases) {
            screen.findViewById<EditText>(R.id.etAccountNumber).setText(account)
            // The field keeps at most 18 characters: the 19-digit input comes back as its first 18
            // digits, which then pass the length rule.
            assertEquals(account!!.take(18), screen.findViewById<EditText>(R.id.etAccountNumber).text.toString()) // 18 at most
            screen.findViewById<EditText>(R.id.etIfscCode).setText(ifsc)
            screen.findViewById<View>(R.id.btnGetOtp).performClick()
            // The input is the assertion message, so a failure names its case.
            assertEquals(account, expectedAccountError, accountError.error)
            assertEquals(ifsc, expectedIfscError, ifscError.error)
        }
        waitUntil { true }
        // Every case was refused locally, so the server's last OTP for the mobile is unchanged.
        assertEquals(smsBefore, TestServer.state.lastOtp(mobile)) // no OTP was asked for
    }
}

/*
 * Tests the account security screens and form encoding against the stub server. Screens are built
 * with Robolectric, filled in through their EditText ids and submitted by clicks that drain the
 * main looper. Results are then read from toasts, field errors and started intents, and also from
 * the stub's stored user state. Where the screen cannot reach a state by itself, raw HTTP posts go
 * straight to the stub: to check the login outcome or to set a fund password.
 * ChangePasswordActivity serves both login and fund passwords, chosen by one boolean extra. In
 * fund mode it shows "Set" or "Change" depending on whether a fund password exists.
 */
package com.shop.bandhanmarts.security

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonParser
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.StubServerTest
import com.shop.bandhanmarts.TestServer
import com.shop.bandhanmarts.core.util.ApiFormatHelper
import com.shop.bandhanmarts.logInAs
import com.shop.bandhanmarts.newMobile
import com.shop.bandhanmarts.presentation.auth.AuthActivity
import com.shop.bandhanmarts.presentation.profile.AccountDeletionActivity
import com.shop.bandhanmarts.presentation.profile.ChangePasswordActivity
import com.shop.bandhanmarts.presentation.profile.SecuritySettingsActivity
import com.shop.bandhanmarts.waitUntil
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SecurityTest : StubServerTest() {

    /**
     * Only sets the text. Any reaction that needs the looper happens on the next click or idle.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Idling the main looper after the click runs posted UI work, so local checks such as field
     * errors can be read at once. Network results still need waitUntil.
     */
    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Compares only the latest toast. An earlier toast with the same text would also match if no
     * new one replaced it.
     */
    private fun toastIs(text: String) = ShadowToast.getTextOfLatestToast() == text

    private fun Activity.title() = findViewById<MaterialToolbar>(R.id.toolbar).title?.toString()

    /**
     * The boolean extra picks the mode: true gives the login password screen, false the fund
     * password screen. setup() takes the activity through create, start and resume.
     */
    private fun changePassword(loginPassword: Boolean): ChangePasswordActivity =
        Robolectric.buildActivity(ChangePasswordActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity::class.java)
                .putExtra("extra_is_login_password", loginPassword)).setup().get()

    /** Posts to the stub as the app would; returns the reply's status. */
    private fun post(path: String, body: RequestBody, token: String? = null): Int {
        // The token header is added only when a token is given. Login calls go without one.
        val request = Request.Builder().url(TestServer.server.baseUrl() + path).post(body)
            .apply { if (token != null) header("token", token) }.build()
        val reply = OkHttpClient().newCall(request).execute().body!!.string()
        // The stub answers JSON with an integer status. In these tests 1 means accepted and 0
        // means refused.
        return JsonParser.parseString(reply).asJsonObject["status"].asInt
    }

    private fun apiLogin(mobile: String, password: String) =
        post("user/login", FormBody.Builder().add("mob", mobile).add("pass_word", password).build())

    @Test
    fun formHelperSendsPasswordSymbolsIntact() {
        val mobile = newMobile()
        // The password holds &, = and +, which have meaning in form encoding, plus a non-ASCII
        // letter. The login only succeeds (status 1) if the helper escapes all of them so the stub
        // reads the password unchanged.
        logInAs(mobile, "Pa&ss=1+é")
        assertEquals(1, post("user/login",
            ApiFormatHelper.convertMapToFormUrlEncoded(mapOf("mob" to mobile, "pass_word" to "Pa&ss=1+é"))))
    }

    @Test
    fun securityCardsOpenPasswordAndDeletionScreens() {
        logInAs(newMobile())
        val hub = Robolectric.buildActivity(SecuritySettingsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SecuritySettingsActivity::class.java)).setup().get()

        hub.click(R.id.cardLoginPassword)
        var next = shadowOf(hub).nextStartedActivity
        assertEquals(ChangePasswordActivity::class.java.name, next.component?.className)
        // True shows the login card asks for login mode.
        assertTrue(next.getBooleanExtra("extra_is_login_password", false))
        hub.click(R.id.cardFundPassword)
        next = shadowOf(hub).nextStartedActivity
        assertEquals(ChangePasswordActivity::class.java.name, next.component?.className)
        // The default here is true, so false proves the fund card sets the extra to false rather
        // than leaving it out.
        assertFalse(next.getBooleanExtra("extra_is_login_password", true))
        hub.click(R.id.cardDeleteAccount)
        assertEquals(AccountDeletionActivity::class.java.name, shadowOf(hub).nextStartedActivity.component?.className)
    }

    @Test
    fun changedLoginPasswordLogsIn() {
        val mobile = newMobile()
        logInAs(mobile, "Oldpass@1")
        val screen = changePassword(true)
        assertEquals("Change Login Password", screen.title())
        screen.type(R.id.etLoginPassword, "Oldpass@1")
        // In login mode the new password goes into the fields whose ids say fund password. The
        // same layout serves both modes.
        screen.type(R.id.etNewFundPassword, "Newpass@1")
        screen.type(R.id.etConfirmFundPassword, "Newpass@1")
        screen.click(R.id.btnSubmit)
        waitUntil { screen.isFinishing }
        assertTrue(toastIs("Login password changed successfully"))
        // The old password is refused (0) and the new one accepted (1), so the change reached the
        // stub and is not only local.
        assertEquals(0, apiLogin(mobile, "Oldpass@1"))
        assertEquals(1, apiLogin(mobile, "Newpass@1"))
    }

    @Test
    fun loginPasswordChangeRefusesMismatchAndWrongCurrentPassword() {
        val mobile = newMobile()
        logInAs(mobile, "Oldpass@1")
        val screen = changePassword(true)
        screen.type(R.id.etLoginPassword, "Oldpass@1")
        screen.type(R.id.etNewFundPassword, "Newpass@1")
        screen.type(R.id.etConfirmFundPassword, "Newpass@2")
        screen.click(R.id.btnSubmit)
        // The mismatch is caught on the device. No request is sent, so the error is already set
        // after the click's idle.
        assertEquals("Passwords do not match", screen.findViewById<TextInputLayout>(R.id.tilConfirmFundPassword).error)

        // Fields are set one by one, so this round has a wrong current password and a matching
        // confirmation, and the stub has to refuse it.
        screen.type(R.id.etLoginPassword, "Guess@123")
        screen.type(R.id.etConfirmFundPassword, "Newpass@1")
        screen.click(R.id.btnSubmit)
        waitUntil { toastIs("Current password is incorrect") }
        assertFalse(screen.isFinishing)
        // The stub still holds the old password, so the refusal left it unchanged.
        assertEquals("Oldpass@1", TestServer.state.user(mobile).passWord)
    }

    @Test
    fun fundPasswordIsSetWithLoginPasswordThenChangedWithOtp() {
        val mobile = newMobile()
        logInAs(mobile, "Pass@123")
        val set = changePassword(false)
        // The title comes from an asynchronous check of whether a fund password exists. With none
        // yet, the screen offers to set one, which asks for the login password.
        waitUntil { set.title() == "Set Fund Password" }
        set.type(R.id.etLoginPassword, "Pass@123")
        set.type(R.id.etNewFundPassword, "123456")
        set.type(R.id.etConfirmFundPassword, "123456")
        set.click(R.id.btnSubmit)
        waitUntil { set.isFinishing }
        assertEquals("123456", TestServer.state.user(mobile).fundPassword)

        val change = changePassword(false)
        waitUntil { change.title() == "Change Fund Password" }
        // The OTP before sending is recorded so that a new code can be detected.
        val before = TestServer.state.lastOtp(mobile)
        change.click(R.id.btnSendOtp)
        waitUntil { toastIs("OTP sent to your registered mobile number") }
        assertNotEquals(before, TestServer.state.lastOtp(mobile))
        change.type(R.id.etCurrentFundPassword, "123456")
        change.type(R.id.etNewFundPassword, "654321")
        change.type(R.id.etConfirmFundPassword, "654321")
        // Reads the code the stub issued, as a user would from the SMS.
        change.type(R.id.etOtpCode, TestServer.state.lastOtp(mobile))
        change.click(R.id.btnSubmit)
        waitUntil { change.isFinishing }
        assertEquals("654321", TestServer.state.user(mobile).fundPassword)
    }

    @Test
    fun fundPasswordChangeRefusesWrongOtpAndWrongCurrentFundPassword() {
        val mobile = newMobile()
        // logInAs returns the session token, which the direct API call below needs.
        val token = logInAs(mobile, "Pass@123")
        val json = "application/json".toMediaType()
        // Sets the fund password to 123456 straight through the API with a JSON body, so the
        // screen opens in change mode.
        assertEquals(1, post("user/change_fund_password",
            """{"current_password":"Pass@123","new_fund_password":"123456"}""".toRequestBody(json), token))
        val screen = changePassword(false)
        waitUntil { screen.title() == "Change Fund Password" }
        screen.click(R.id.btnSendOtp)
        waitUntil { toastIs("OTP sent to your registered mobile number") }
        val otp = TestServer.state.lastOtp(mobile)
        screen.type(R.id.etCurrentFundPassword, "123456")
        screen.type(R.id.etNewFundPassword, "654321")
        screen.type(R.id.etConfirmFundPassword, "654321")
        // Picks a code that is sure to be wrong. If the real OTP is 111111, then 222222 is sent,
        // otherwise 111111.
        screen.type(R.id.etOtpCode, if (otp == "111111") "222222" else "111111")
        screen.click(R.id.btnSubmit)
        waitUntil { toastIs("Invalid verification code") }

        // Only the current fund password is wrong this time, and the correct OTP is restored, so
        // the refusal shown must come from the password check.
        screen.type(R.id.etCurrentFundPassword, "999999")
        screen.type(R.id.etOtpCode, otp)
        screen.click(R.id.btnSubmit)
        waitUntil { toastIs("Current fund password is incorrect") }
        assertFalse(screen.isFinishing)
        assertEquals("123456", TestServer.state.user(mobile).fundPassword)
    }

    @Test
    fun typingDeleteEnablesDeletionAndReturnsToAuth() {
        logInAs(newMobile())
        val screen = Robolectric.buildActivity(AccountDeletionActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AccountDeletionActivity::class.java)).setup().get()
        val delete = screen.findViewById<View>(R.id.btnDelete)
        // The delete button starts disabled and stays so until the confirmation text matches.
        assertFalse(delete.isEnabled)
        screen.type(R.id.etConfirmText, "delete")
        // Lowercase "delete" keeps the button disabled and sets an error, so the match is
        // case-sensitive.
        assertFalse(delete.isEnabled)
        assertEquals("Please type DELETE exactly as shown", screen.findViewById<TextInputLayout>(R.id.tilConfirmText).error)
        screen.type(R.id.etConfirmText, "DELETE")
        assertTrue(delete.isEnabled)

        screen.click(R.id.btnDelete)
        // The toast only has to mention the 15-day removal. Its full wording is not checked.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("removed after 15 days"))
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, next.component?.className)
        // FLAG_ACTIVITY_CLEAR_TASK clears the back stack, so the user cannot return to the account
        // screens.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(screen.isFinishing)
    }
}

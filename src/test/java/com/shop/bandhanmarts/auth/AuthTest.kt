/*
 * Drives the sign-in side of the app end to end under Robolectric against the stub server that
 * StubServerTest provides: splash to login, refused and accepted logins, three-step registration
 * with account verification, forgot and reset password, and logout. Each test starts the app or an
 * activity and types into views found by id through the private Activity extensions. It clicks
 * with the main looper idled, then waits with waitUntil for a toast, a navigation destination or a
 * started activity. Server-side effects are read from TestServer.state, such as the last OTP sent
 * to a mobile or the stored user, and most members are registered under fresh numbers from
 * newMobile.
 */
package com.shop.bandhanmarts.auth

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.StubServerTest
import com.shop.bandhanmarts.TestServer
import com.shop.bandhanmarts.core.di.AppModule
import com.shop.bandhanmarts.logInAs
import com.shop.bandhanmarts.newMobile
import com.shop.bandhanmarts.presentation.MainActivity
import com.shop.bandhanmarts.presentation.auth.AuthActivity
import com.shop.bandhanmarts.presentation.auth.SplashActivity
import com.shop.bandhanmarts.presentation.auth.background.SocialShareAnimator
import com.shop.bandhanmarts.registerMember
import com.shop.bandhanmarts.startApp
import com.shop.bandhanmarts.utils.ApiLogManager
import com.shop.bandhanmarts.waitUntil
import java.time.Duration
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
class AuthTest : StubServerTest() {

    /**
     * Casts the receiver to AuthActivity, so it throws ClassCastException on any other activity;
     * the NavController is looked up again from the auth_nav_host_fragment host on every access.
     */
    private val Activity.nav: NavController
        get() = (this as AuthActivity).supportFragmentManager.findFragmentById(R.id.auth_nav_host_fragment)
            .let { it as NavHostFragment }.navController

    /**
     * Replaces the field's whole text through setText, so anything typed earlier is discarded
     * rather than appended to.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Idling the main looper right after the click runs whatever the click posted, so errors set
     * by local validation can be read on the very next line without waitUntil.
     */
    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Only the most recent toast counts, so a later toast hides an earlier one with the wanted
     * text.
     */
    private fun toastIs(text: String) = ShadowToast.getTextOfLatestToast() == text

    /**
     * peekNextStartedActivity leaves the intent queued, so followToMain can still take it with
     * nextStartedActivity afterwards; the result is false when nothing has been started.
     */
    private fun Activity.started(type: Class<*>): Boolean =
        shadowOf(this).peekNextStartedActivity()?.component?.className == type.name

    /**
     * Both fields are filled before the click, and each call overwrites whatever an earlier call
     * typed.
     */
    private fun Activity.logIn(mobile: String, password: String) {
        type(R.id.et_phone, mobile)
        type(R.id.et_password, password)
        click(R.id.btn_login)
    }

    /** Builds the MainActivity a successful login started and checks its shell is up. */
    private fun Activity.followToMain() {
        // Waits for the intent first, since MainActivity is started only after the server has
        // answered the login.
        waitUntil { started(MainActivity::class.java) }
        // nextStartedActivity takes the queued intent off the queue; setup drives the new
        // MainActivity through create, start and resume so that isShown reflects a laid-out
        // screen.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(this).nextStartedActivity).setup().get()
        assertTrue(main.findViewById<View>(R.id.nav_view).isShown)
    }

    @Test
    fun authScreenWaitsOutItsSplashWithoutHoldingTheMainThread() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Advances the looper clock by two seconds so SplashActivity's delayed work runs and
        // queues the intent read on the next line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Wall-clock start: idleFor advances simulated time without real waiting, so only real
        // blocking on the main thread, such as a sleep, could push the elapsed real time past
        // three seconds.
        val started = System.nanoTime()
        val auth = Robolectric.buildActivity(AuthActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(Duration.ofNanos(System.nanoTime() - started) < Duration.ofSeconds(3))
        // Only simulated time passes here; after three more looper seconds the login button must
        // be showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(auth.findViewById<View>(R.id.btn_login).isShown)
    }

    @Test
    fun socialShareAnimationPutsTheAmountOnThePacketAndAddsNothingOnceStopped() {
        // A detached FrameLayout measured and laid out at 1080 by 1920 gives the animator real
        // dimensions to place its views in.
        val root = FrameLayout(RuntimeEnvironment.getApplication()).apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        val animator = SocialShareAnimator(RuntimeEnvironment.getApplication(), root)
        animator.startAnimation()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // single throws unless exactly one child is a TextView reading ₹88.88, so a missing or
        // duplicated amount both fail the test.
        val amount = (0 until root.childCount).map { root.getChildAt(it) }.single { it is TextView && it.text.toString() == "₹88.88" }
        // The packet is identified as the only child whose background is a solid red
        // ColorDrawable.
        val packet = (0 until root.childCount).map { root.getChildAt(it) }.single { (it.background as? ColorDrawable)?.color == Color.RED }
        assertEquals(1f, amount.alpha)
        // The amount's vertical offset must lie between the packet's offset and that offset plus
        // its layout height, for example between 500 and 800 for a packet at 500 that is 300 high.
        assertTrue(amount.translationY in packet.translationY..packet.translationY + packet.layoutParams.height)

        // The listener removes itself inside its first qualifying call, so the stop is posted only
        // once; posting rather than calling directly lets the fourth addView finish before
        // stopAnimation runs.
        root.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            // The fourth view is the first ring node: stop while the rest are still being made.
            override fun onChildViewAdded(parent: View, child: View) {
                if (root.childCount == 4) root.setOnHierarchyChangeListener(null).also { Handler(Looper.getMainLooper()).post { animator.stopAnimation() } }
            }
            override fun onChildViewRemoved(parent: View, child: View) {}
        })
        // Second run on the same root and animator; six looper seconds later the root must have no
        // children at all, so nothing may be added after the stop.
        animator.startAnimation()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(0, root.childCount)
    }

    @Test
    fun logInShowsErrorsThenReachesMain() {
        // The member is registered straight on the server, so the first screen the test touches is
        // login.
        val mobile = newMobile()
        registerMember(mobile, "Pass@123")
        val auth = startApp()

        // A second fresh number is never registered, so the server reports it unknown.
        auth.logIn(newMobile(), "Pass@123")
        waitUntil { toastIs("Mobile number not registered") }
        auth.logIn(mobile, "Wrong@123")
        waitUntil { toastIs("Incorrect password") }
        // Neither refusal may start MainActivity; started only peeks, so the queue is left
        // untouched.
        assertFalse(auth.started(MainActivity::class.java))

        auth.logIn(mobile, "Pass@123")
        auth.followToMain()
        assertTrue(auth.isFinishing)
        // The !! makes the test fail if a successful login left no access_token in the app's
        // private preferences.
        val token = auth.getSharedPreferences(AppModule.PREFS_NAME, Context.MODE_PRIVATE).getString("access_token", null)!!
        // The stored token must not be found in what ApiLogManager.getAllLogs returns.
        assertFalse(ApiLogManager.getAllLogs().contains(token))
    }

    @Test
    fun newMemberRegistersInThreeStepsVerifiesThenLogsIn() {
        val auth = startApp()
        auth.click(R.id.tv_register)
        val mobile = newMobile()
        auth.type(R.id.etPhone, mobile)
        auth.type(R.id.etEmail, "$mobile@mail.example")
        auth.click(R.id.btnContinue1)
        // Step two shows only after the server has accepted the mobile and email, hence the wait.
        waitUntil { auth.findViewById<View>(R.id.layoutStep2).isShown }

        auth.type(R.id.etFullName, "New Member")
        // The test expects code BM2024 to link the new member to the existing member 9000000001,
        // checked through inviterId below.
        auth.type(R.id.etInvitationCode, "BM2024")
        auth.type(R.id.etPassword, "Newpass@1")
        auth.type(R.id.etConfirmPassword, "Newpass@1")
        auth.click(R.id.btnContinue2)
        waitUntil { auth.findViewById<View>(R.id.layoutStep3).isShown }

        // The OTP is read from the stub server's record of the last code it sent to this mobile.
        val otp = TestServer.state.lastOtp(mobile)
        auth.type(R.id.etVerificationCode, otp)
        auth.click(R.id.btnRegister)
        // A correct code creates the member and moves the auth graph to verifyAccountFragment
        // rather than straight to login.
        waitUntil { auth.nav.currentDestination?.id == R.id.verifyAccountFragment }
        val user = TestServer.state.user(mobile)
        assertEquals("New Member", user.name)
        assertEquals(TestServer.state.user("9000000001").id, user.inviterId)

        // The verify screen is built in code: mobile, code, button.
        val form = (auth as AuthActivity).supportFragmentManager.findFragmentById(R.id.auth_nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!.requireView() as ViewGroup
        // Only EditText children are kept, so fields[0] and fields[1] are the mobile and code
        // inputs while the button is reached by child index.
        val fields = (0 until form.childCount).map { form.getChildAt(it) }.filterIsInstance<EditText>()
        fields[0].setText(mobile)
        // Picks a code that cannot be the real one: if the OTP is 111111 the test types 222222,
        // otherwise 111111.
        fields[1].setText(if (otp == "111111") "222222" else "111111")
        form.getChildAt(2).performClick()
        waitUntil { toastIs("Invalid verification code") }
        // A refused code keeps the user on the verify screen.
        assertEquals(R.id.verifyAccountFragment, auth.nav.currentDestination?.id)
        fields[1].setText(otp)
        form.getChildAt(2).performClick()
        waitUntil { auth.nav.currentDestination?.id == R.id.loginFragment }

        auth.logIn(mobile, "Newpass@1")
        auth.followToMain()
    }

    @Test
    fun registerFormRulesAndWrongOtp() {
        val auth = startApp()
        auth.type(R.id.et_phone, "98765")
        auth.click(R.id.btn_login)
        // The five-digit number is refused locally: the error is read right after the click with
        // no wait.
        assertEquals("Invalid phone number", auth.findViewById<EditText>(R.id.et_phone).error)

        auth.click(R.id.tv_register)
        fun error(id: Int) = auth.findViewById<TextInputLayout>(id).error?.toString()
        auth.type(R.id.etPhone, "12345")
        auth.type(R.id.etEmail, "a@b.example")
        auth.click(R.id.btnContinue1)
        assertEquals("Invalid phone number", error(R.id.tilPhone))
        auth.type(R.id.etPhone, "9000000001")
        auth.click(R.id.btnContinue1)
        // Unlike the format checks, this error needs the server's answer, so it is waited for; the
        // test expects 9000000001 to be registered already.
        waitUntil { error(R.id.tilPhone) == "This phone number is already registered" }

        val mobile = newMobile()
        auth.type(R.id.etPhone, mobile)
        auth.type(R.id.etEmail, "$mobile@mail.example")
        auth.click(R.id.btnContinue1)
        waitUntil { auth.findViewById<View>(R.id.layoutStep2).isShown }
        auth.type(R.id.etFullName, "Rule Tester")
        // BM20 is refused where BM2024 passes later in this test.
        auth.type(R.id.etInvitationCode, "BM20")
        auth.type(R.id.etPassword, "Newpass@1")
        auth.type(R.id.etConfirmPassword, "Newpass@1")
        auth.click(R.id.btnContinue2)
        assertEquals("Invalid invitation code", error(R.id.tilInvitationCode))
        auth.type(R.id.etInvitationCode, "BM2024")
        // An all-lowercase password is refused where Newpass@1 is accepted.
        auth.type(R.id.etPassword, "alllower1")
        auth.click(R.id.btnContinue2)
        assertEquals("Invalid password", error(R.id.tilPassword))
        auth.type(R.id.etPassword, "Newpass@1")
        auth.type(R.id.etConfirmPassword, "Newpass@2")
        auth.click(R.id.btnContinue2)
        assertEquals("Passwords don't match", error(R.id.tilConfirmPassword))
        auth.type(R.id.etConfirmPassword, "Newpass@1")
        auth.click(R.id.btnContinue2)
        waitUntil { auth.findViewById<View>(R.id.layoutStep3).isShown }

        // A five-digit code is refused locally, with no wait.
        auth.type(R.id.etVerificationCode, "12345")
        auth.click(R.id.btnRegister)
        assertEquals("Invalid verification code", error(R.id.tilVerificationCode))
        val otp = TestServer.state.lastOtp(mobile)
        // A well-formed but wrong six-digit code, chosen as in the registration test, goes to the
        // server, which answers with a toast; no user may exist for the mobile afterwards.
        auth.type(R.id.etVerificationCode, if (otp == "111111") "222222" else "111111")
        auth.click(R.id.btnRegister)
        waitUntil { toastIs("Invalid verification code") }
        assertEquals(null, TestServer.state.user(mobile))
    }

    @Test
    fun forgotPasswordRefusesUnknownMobileThenSendsOtpAndPassesMobileOn() {
        val mobile = newMobile()
        registerMember(mobile)
        // The OTP recorded at registration, kept to tell a fresh send apart from it.
        val before = TestServer.state.lastOtp(mobile)
        val auth = startApp()
        auth.click(R.id.tv_forgot_password)

        auth.type(R.id.et_mobile, newMobile())
        auth.click(R.id.btn_send_otp)
        waitUntil { toastIs("Phone number not registered") }
        // An unknown number leaves Next disabled.
        assertFalse(auth.findViewById<View>(R.id.btn_next).isEnabled)

        auth.type(R.id.et_mobile, mobile)
        auth.click(R.id.btn_send_otp)
        waitUntil { toastIs("OTP sent successfully") }
        // A new code must have been issued, different from the registration one.
        assertNotEquals(before, TestServer.state.lastOtp(mobile))
        val send = auth.findViewById<TextView>(R.id.btn_send_otp)
        assertFalse(send.isEnabled)
        // After a send the button shows a countdown such as Resend OTP in 59s and stays disabled.
        assertTrue(send.text.matches(Regex("Resend OTP in \\d+s")))
        // 61 looper seconds outlast the countdown, after which the label returns to plain Resend
        // OTP.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(send.isEnabled)
        assertEquals("Resend OTP", send.text.toString())

        auth.click(R.id.btn_next)
        assertEquals(R.id.resetPasswordFragment, auth.nav.currentDestination?.id)
        // The reset screen's own mobile field arrives filled with the checked number.
        assertEquals(mobile, auth.findViewById<EditText>(R.id.et_mobile).text.toString())
    }

    @Test
    fun forgotPasswordSendsNoOtpUnaskedOnReturnAndPassesOnOnlyTheCheckedMobile() {
        val mobile = newMobile()
        registerMember(mobile)
        val auth = startApp()
        auth.click(R.id.tv_forgot_password)
        auth.type(R.id.et_mobile, mobile)
        auth.click(R.id.btn_send_otp)
        waitUntil { toastIs("OTP sent successfully") }
        val otp = TestServer.state.lastOtp(mobile)
        auth.click(R.id.btn_next)
        assertEquals(R.id.resetPasswordFragment, auth.nav.currentDestination?.id)

        (auth as AuthActivity).onBackPressedDispatcher.onBackPressed()
        // Real time, not looper time: a full second of wall clock gives a resend started on
        // return, if any, time to reach the server and show its toast.
        val settled = System.currentTimeMillis() + 1_000
        waitUntil { System.currentTimeMillis() > settled } // room for a resend to come back
        assertEquals(R.id.forgotPasswordFragment, auth.nav.currentDestination?.id)
        assertTrue(ShadowToast.getTextOfLatestToast(), toastIs("OTP sent successfully")) // no failed resend since
        // The server's last OTP is unchanged, so returning to the screen sent no new code.
        assertEquals(otp, TestServer.state.lastOtp(mobile))

        // A number other than the checked one cannot pass to the reset screen, even though an
        // earlier number was verified.
        auth.type(R.id.et_mobile, newMobile())
        auth.click(R.id.btn_next)
        assertTrue(toastIs("Please verify your mobile number first"))
        assertEquals(R.id.forgotPasswordFragment, auth.nav.currentDestination?.id)
    }

    @Test
    fun resetPasswordReplacesTheOldOne() {
        val mobile = newMobile()
        registerMember(mobile, "Oldpass@1")
        val auth = startApp()
        auth.click(R.id.tv_forgot_password)
        auth.type(R.id.et_mobile, mobile)
        auth.click(R.id.btn_send_otp)
        waitUntil { toastIs("OTP sent successfully") }
        auth.click(R.id.btn_next)

        auth.type(R.id.et_otp, TestServer.state.lastOtp(mobile))
        auth.type(R.id.et_new_password, "Newpass@1")
        auth.type(R.id.et_confirm_password, "Newpass@2")
        auth.click(R.id.btn_reset_password)
        // Mismatched passwords are refused locally, before any request.
        assertEquals("Passwords do not match", auth.findViewById<TextInputLayout>(R.id.til_confirm_password).error)
        auth.type(R.id.et_confirm_password, "Newpass@1")
        auth.click(R.id.btn_reset_password)
        waitUntil { auth.nav.currentDestination?.id == R.id.loginFragment }
        assertTrue(toastIs("Password reset successful"))

        // The old password must now be refused by the server.
        auth.logIn(mobile, "Oldpass@1")
        waitUntil { toastIs("Incorrect password") }
        auth.logIn(mobile, "Newpass@1")
        auth.followToMain()
    }

    @Test
    fun logoutReturnsToLoginAndLaterStartsShowLogin() {
        // The session is prepared before startApp, which the test then expects to open
        // MainActivity.
        logInAs(newMobile())
        val main = startApp()
        // Selecting the My tab and idling shows the screen that holds btn_logout.
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_my
        shadowOf(Looper.getMainLooper()).idle()
        main.click(R.id.btn_logout)
        assertEquals(AuthActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertTrue(main.isFinishing)

        // A later start, after logout, must land on AuthActivity with the login button showing.
        val again = startApp()
        assertEquals(AuthActivity::class.java, again.javaClass)
        assertTrue(again.findViewById<View>(R.id.btn_login).isShown)
    }
}

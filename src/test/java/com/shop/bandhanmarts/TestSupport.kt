package com.shop.bandhanmarts

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.shop.bandhanmarts.core.di.AppModule
import com.shop.bandhanmarts.presentation.MainActivity
import com.shop.bandhanmarts.stubs.StubServer
import com.shop.bandhanmarts.stubs.StubState
import java.time.Duration
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** One stub API server per Robolectric sandbox; the app reaches it through its API-address setting. */
object TestServer {
    val server: StubServer by lazy {
        StubServer.start(0).also { System.setProperty("bandhanmart.api.base", it.baseUrl()) }
    }
    val state: StubState get() = server.state()
}

/**
 * Base of the app's Robolectric tests: before each test class, points the app's API address at this sandbox's stub
 * server (a test class with its own instrumentation runs in a sandbox of its own), before any application of the
 * class is created, since the app reads the address when it builds its Retrofit.
 */
abstract class StubServerTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startStubServer() {
            System.setProperty("bandhanmart.api.base", TestServer.server.baseUrl())
        }
    }
}

/** Runs the main looper, letting background calls finish, until [done] holds. */
fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        Thread.sleep(20)
    }
}

private var mobileSeq = 0

/** A new mobile number for each member a test makes. */
fun newMobile(): String = "7" + (System.nanoTime() % 100_000_000L + 100_000_000L * (++mobileSeq % 9 + 1)).toString().takeLast(9)

/** Posts a form to the stub's API (as the member holding [token], when given); returns its JSON reply. */
fun postForm(path: String, vararg fields: Pair<String, String>, token: String? = null): JsonObject {
    val body = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
    val request = Request.Builder().url(TestServer.server.baseUrl() + path).post(body)
    if (token != null) request.header("token", token)
    return JsonParser.parseString(OkHttpClient().newCall(request.build()).execute().body!!.string()).asJsonObject
}

/** Registers a member through the stub's own API, as the app's register screen does; returns the token. */
fun registerMember(mobile: String, password: String = "Pass@123", inviteCode: String = ""): String {
    postForm("sms_otp", "mob" to mobile)
    val reply = postForm("user/register", "invite_code" to inviteCode, "email" to "$mobile@mail.example", "mob" to mobile,
        "name" to "Member $mobile", "pass_word" to password, "ver_code" to TestServer.state.lastOtp(mobile))
    return reply["data"].asJsonObject["token"].asString
}

/** Puts a session in the app's own preference keys, as a successful login leaves it. */
fun logInAs(mobile: String, password: String = "Pass@123"): String {
    val token = registerMember(mobile, password)
    RuntimeEnvironment.getApplication()
        .getSharedPreferences(AppModule.PREFS_NAME, Context.MODE_PRIVATE).edit()
        .putString("access_token", token)
        .putLong("token_expiry", System.currentTimeMillis() + 3_600_000L)
        .putString("user_id", TestServer.state.user(mobile).id.toString())
        .putBoolean("is_logged_in", true)
        .commit()
    return token
}

/** Texts of a view and its children, in layout order; [shownOnly] leaves out views that are not visible. */
fun View.texts(shownOnly: Boolean = false): List<String> {
    val texts = mutableListOf<String>()
    fun walk(view: View) {
        if (shownOnly && view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(this)
    return texts
}

/** Every text shown on the activity's screen, in layout order. */
fun Activity.screenTexts(): List<String> = window.decorView.texts(shownOnly = true)

/**
 * Starts the app from its launcher activity, as its users do, lets each screen's own timers run and follows the
 * activities it starts; returns the activity where it settles.
 */
fun startApp(): Activity {
    val app = RuntimeEnvironment.getApplication()
    var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    while (true) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        intent = shadowOf(activity).nextStartedActivity ?: return activity
    }
}

/** Recreates the activity as a rotation does (state saved, a new instance restored from it); returns the new one. */
fun <T : Activity> T.rotate(): T {
    recreate()
    shadowOf(Looper.getMainLooper()).idle()
    @Suppress("UNCHECKED_CAST")
    return ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single { it.javaClass == javaClass } as T
}

/** The fragment the main navigation host shows. */
fun MainActivity.shownFragment(): Fragment? =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

/** Lets posted work and a layout pass run. */
fun settle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Lays the list out tall, whatever room its parent gives it (or none, where the parent never measures it). */
fun RecyclerView.layOutTall() {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 8000)
}

/** Lays the list out (its parent may never measure it under Robolectric) and returns the row at [position]. */
fun RecyclerView.row(position: Int): View {
    settle()
    findViewHolderForAdapterPosition(position)?.let { return it.itemView }
    layOutTall()
    return findViewHolderForAdapterPosition(position)!!.itemView
}

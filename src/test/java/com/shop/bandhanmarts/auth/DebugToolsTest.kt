/*
 * Checks the debug tools: the log screen opened by a long press on the My tab avatar, its level
 * filter chips, the LiveData that carries VisibleLogger entries, and the network diagnostic panel
 * hosted on the same screen. Entries are written through VisibleLogger and read back from the
 * RecyclerView rows. The diagnostic is pointed at a refused address through a system property,
 * which is restored afterwards.
 */
package com.shop.bandhanmarts.auth

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.StubServerTest
import com.shop.bandhanmarts.TestServer
import com.shop.bandhanmarts.layOutTall
import com.shop.bandhanmarts.logInAs
import com.shop.bandhanmarts.newMobile
import com.shop.bandhanmarts.core.util.VisibleLogger
import com.shop.bandhanmarts.presentation.debug.DebugLogActivity
import com.shop.bandhanmarts.presentation.debug.NetworkDiagnosticFragment
import com.shop.bandhanmarts.startApp
import com.shop.bandhanmarts.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DebugToolsTest : StubServerTest() {

    /** Opens the debug log as a user does: a long press on the avatar of the My tab. */
    private fun openDebugLog(): DebugLogActivity {
        logInAs(newMobile())
        val main = startApp()
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_my
        shadowOf(Looper.getMainLooper()).idle()
        // performLongClick returns true only when a long-click listener handled the press; the
        // started intent is then taken to build DebugLogActivity.
        assertTrue(main.findViewById<View>(R.id.iv_avatar).performLongClick())
        return Robolectric.buildActivity(DebugLogActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /** (level, message) of each row the log list shows, laid out tall (it shares the screen with the diagnostic). */
    private fun DebugLogActivity.rows(): List<Pair<String, String>> {
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        // A RecyclerView has child views only for rows that fit its laid-out height, so laying it
        // out tall lets childCount cover the rows read below.
        list.layOutTall()
        return (0 until list.childCount).map { list.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.tvLevel).text.toString() to it.findViewById<TextView>(R.id.tvMessage).text.toString()
        }
    }

    @Test
    fun debugLogListsEntriesAndChipsFilterThem() {
        val screen = openDebugLog()
        VisibleLogger.i("DebugTest", "info entry")
        VisibleLogger.w("DebugTest", "warn entry")
        VisibleLogger.e("DebugTest", "error entry")
        // Rows are matched by message with containsAll, so other entries in the log do not disturb
        // the check.
        waitUntil { screen.rows().map { it.second }.containsAll(listOf("info entry", "warn entry", "error entry")) }

        screen.findViewById<View>(R.id.chipError).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.rows().isNotEmpty())
        // After the Error chip only ERROR rows remain, and the entry just logged is among them.
        assertTrue(screen.rows().all { it.first == "ERROR" })
        assertTrue("error entry" in screen.rows().map { it.second })

        screen.findViewById<View>(R.id.chipWarning).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Switching to Warning replaces the filter; the test expects its own warning to head the
        // list.
        assertEquals("WARN" to "warn entry", screen.rows().first())
        assertTrue(screen.rows().all { it.first == "WARN" })
    }

    @Test
    fun eachPostedLogListStaysAsPosted() {
        val lists = mutableListOf<List<VisibleLogger.Companion.LogEntry>>()
        // observeForever collects every posted list without a lifecycle owner; the observer is
        // removed before the asserts so a failure leaves none behind.
        val observer = Observer<List<VisibleLogger.Companion.LogEntry>> { lists += it }
        VisibleLogger.logsLiveData.observeForever(observer)
        VisibleLogger.i("DebugTest", "first entry")
        shadowOf(Looper.getMainLooper()).idle()
        // Keeps the list delivered after the first entry to check it after a second entry is
        // logged.
        val first = lists.last()
        VisibleLogger.i("DebugTest", "second entry")
        shadowOf(Looper.getMainLooper()).idle()
        VisibleLogger.logsLiveData.removeObserver(observer)
        // The kept list must still start with the first entry, so a later post does not change a
        // list already delivered; the newest list starts with the second entry.
        assertEquals("first entry", first.first().message)
        assertEquals("second entry", lists.last().first().message)
    }

    @Test
    fun networkDiagnosticChecksTheApiAddress() {
        val host = openDebugLog()
        assertTrue(host.supportFragmentManager.findFragmentById(R.id.diagnosticPanel) is NetworkDiagnosticFragment)
        val results = host.findViewById<TextView>(R.id.tv_diagnostic_results)
        // On opening, the panel tests the base URL by itself and reports success against the stub
        // server's address.
        waitUntil { results.text.startsWith("Base URL test completed: Connection successful: ${TestServer.server.baseUrl()}") }

        // Saved so the finally block can restore the property for later tests.
        val base = System.getProperty("bandhanmart.api.base")
        try {
            // Port 1 on the loopback address is expected to refuse the connection; the test relies
            // on the button reading the property at click time.
            System.setProperty("bandhanmart.api.base", "http://127.0.0.1:1/")
            host.findViewById<View>(R.id.btn_test_base_url).performClick()
            waitUntil { results.text.startsWith("Base URL test completed: Connection failed: http://127.0.0.1:1/") }
            assertTrue(results.text.contains("TCP connection: Failed"))
        } finally {
            System.setProperty("bandhanmart.api.base", base)
        }
    }
}

/*
 * Tests the Find tab of MainActivity, which lists activities from the API. Each test opens the tab
 * through bottom navigation and waits until FindFragment has a view. The tests then check how rows
 * render, the empty and error states, and reloading. One test uses a local JSON server whose reply
 * changes between calls. Another points the app at an API base that cannot answer.
 */
package com.shop.bandhanmarts.shop

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.StubServerTest
import com.shop.bandhanmarts.presentation.MainActivity
import com.shop.bandhanmarts.presentation.find.FindFragment
import com.shop.bandhanmarts.row
import com.shop.bandhanmarts.settle
import com.shop.bandhanmarts.shownFragment
import com.shop.bandhanmarts.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class FindTest : StubServerTest() {

    /**
     * Selecting the nav item switches fragments asynchronously, so both the fragment type and its
     * view must be ready before the view is returned.
     */
    private fun openFind(main: MainActivity): View {
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_find
        waitUntil { main.shownFragment() is FindFragment && main.shownFragment()!!.view != null }
        return main.shownFragment()!!.requireView()
    }

    /** A pull on the list, as the user's gesture ends (the listener the screen set). */
    private fun pull(swipe: SwipeRefreshLayout) {
        // SwipeRefreshLayout only calls its listener at the end of a real drag gesture. Reading
        // the private listener through reflection and calling onRefresh acts as a completed pull.
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (field.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun findListsActivitiesAsHtmlOrText() {
        val root = openFind(startLoggedIn())
        val rv = root.findViewById<RecyclerView>(R.id.rv_activities)
        // The stub returns two activities, and both must be bound before rows are read.
        waitUntil { (rv.adapter?.itemCount ?: 0) == 2 }
        // Newest first: the item with an image is shown in a WebView, the plain one as text.
        val withImage = rv.row(0)
        assertEquals(View.VISIBLE, withImage.findViewById<View>(R.id.webViewContent).visibility)
        assertEquals(View.GONE, withImage.findViewById<View>(R.id.tvContent).visibility)
        val html = shadowOf(withImage.findViewById<android.webkit.WebView>(R.id.webViewContent)).lastLoadDataWithBaseURL
        // The image URL must appear in the HTML given to the WebView, so the picture is loaded
        // from the activity's content.
        assertTrue(html.data.contains("https://shop.example/uploads/activities/invite.jpg"))
        val text = rv.row(1)
        assertEquals(View.GONE, text.findViewById<View>(R.id.webViewContent).visibility)
        assertTrue(text.findViewById<TextView>(R.id.tvContent).text.startsWith("Festival trading week"))

    }

    @Test
    fun findShowsTheEmptyStateAndAPullReloads() {
        // The lambda reads this variable on each request, so changing it later changes what the
        // server answers next.
        var items = "[]"
        val server = jsonServer { """{"status":1,"info":"success","data":$items}""" }
        try {
            withApiBase(server.apiBase) {
                val root = openFind(startLoggedIn())
                val empty = root.findViewById<View>(R.id.layout_empty)
                val rv = root.findViewById<RecyclerView>(R.id.rv_activities)
                waitUntil { empty.visibility == View.VISIBLE }
                assertEquals(View.GONE, rv.visibility)
                assertEquals(View.GONE, root.findViewById<View>(R.id.errorView).visibility)

                // The screen loads twice on opening (view model and view); let both answers land first.
                Thread.sleep(500)
                settle()
                // A single item whose msg is HTML. The row shows it as plain text with the tags
                // stripped, and trim() drops surrounding whitespace.
                items = """[{"id":9,"tp":1,"msg":"<p>Weekend offer</p>","created_at":"2025-02-01 10:00:00"}]"""
                // The pull triggers a new request, which now gets the one-item list.
                pull(root.findViewById(R.id.swipe_refresh))
                waitUntil { rv.visibility == View.VISIBLE }
                assertEquals(View.GONE, empty.visibility)
                assertEquals("Weekend offer", rv.row(0).findViewById<TextView>(R.id.tvContent).text.toString().trim())
            }
        } finally {
            // The server is stopped even if an assertion fails, so it does not outlive the test.
            server.stop(0)
        }
    }

    @Test
    fun findShowsTheErrorStateAndRetriesWhenTheCallFails() = withApiBase(DEAD_API) {
        val root = openFind(startLoggedIn())
        val error = root.findViewById<View>(R.id.errorView)
        waitUntil { error.visibility == View.VISIBLE }
        assertTrue(error.findViewById<TextView>(R.id.tvErrorMessage).text.isNotBlank())
        assertEquals(View.GONE, root.findViewById<View>(R.id.layout_empty).visibility)
        // The error view hides right after the retry click, without waiting for the new call.
        error.findViewById<View>(R.id.btnRetry).performClick()
        assertEquals(View.GONE, error.visibility)
    }
}

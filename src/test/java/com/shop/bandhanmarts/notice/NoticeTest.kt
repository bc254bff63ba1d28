/*
 * Tests the notice list and detail screens against the stub's two notices, always reaching the
 * list through the bell on home so the intent home builds is the one used. It covers title and
 * summary search, the filter chips, day-first server dates, and the detail's content and share
 * intent. Because the rows update asynchronously, assertTitles waits for the expected titles
 * before it asserts.
 */
package com.shop.bandhanmarts.notice

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.StubServerTest
import com.shop.bandhanmarts.presentation.home.HomeFragment
import com.shop.bandhanmarts.presentation.notice.NoticeDetailActivity
import com.shop.bandhanmarts.presentation.notice.NoticeListActivity
import com.shop.bandhanmarts.row
import com.shop.bandhanmarts.shop.startLoggedIn
import com.shop.bandhanmarts.shop.throughStubProxy
import com.shop.bandhanmarts.shownFragment
import com.shop.bandhanmarts.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class NoticeTest : StubServerTest() {

    /**
     * The two notice titles, in the order the unfiltered list shows them.
     */
    private val both = listOf("New products in Home", "Important: withdrawal schedule")

    /** Home's bell → the notice list, started by the Intent home starts. */
    private fun openNoticesFromHome(): NoticeListActivity {
        val main = startLoggedIn()
        waitUntil { main.shownFragment() is HomeFragment }
        main.findViewById<View>(R.id.iv_notification).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(NoticeListActivity::class.java.name, intent.component!!.className)
        // The list activity is built from the recorded intent, so whatever extras home adds reach
        // it.
        val list = Robolectric.buildActivity(NoticeListActivity::class.java, intent).setup().get()
        waitUntil { (list.findViewById<RecyclerView>(R.id.rvNotices).adapter?.itemCount ?: 0) > 0 }
        return list
    }

    private fun Activity.titles(): List<String> {
        val rv = findViewById<RecyclerView>(R.id.rvNotices)
        return (0 until rv.adapter!!.itemCount).map { rv.row(it).findViewById<TextView>(R.id.tvTitle).text.toString() }
    }

    /** The list diffs off the main thread, so the rows are awaited. */
    private fun Activity.assertTitles(expected: List<String>) {
        // A timed-out wait is swallowed so that the assertEquals below reports the expected and
        // actual titles instead.
        runCatching { waitUntil(3_000) { titles() == expected } }
        assertEquals(expected, titles())
    }

    private fun Activity.search(text: String) {
        findViewById<EditText>(R.id.etSearch).setText(text)
        waitUntil { true }
    }

    @Test
    fun noticeListShowsTheNoticesAndSearchesThem() {
        val list = openNoticesFromHome()
        list.assertTitles(both)
        list.search("withdrawal")
        list.assertTitles(listOf("Important: withdrawal schedule"))
        list.search("nothing like this")
        // A search with no match hides the list and shows the empty view.
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.emptyView).visibility)
        assertEquals(View.GONE, list.findViewById<View>(R.id.rvNotices).visibility)
        list.findViewById<View>(R.id.btnClearSearch).performClick()
        list.assertTitles(both)
        assertEquals(View.GONE, list.findViewById<View>(R.id.emptyView).visibility)
    }

    @Test
    fun onlyTheImportantChipFiltersAndSearchAlsoMatchesSummaries() {
        val list = openNoticesFromHome()
        list.findViewById<View>(R.id.chipImportant).performClick()
        list.assertTitles(listOf("Important: withdrawal schedule"))
        // After Unread is tapped, both notices show again, as they also do with Recent.
        list.findViewById<View>(R.id.chipUnread).performClick()
        list.assertTitles(both)
        list.findViewById<View>(R.id.chipRecent).performClick()
        list.assertTitles(both)
        // Search reads summaries too, ignoring case; it works together with the chip.
        list.search("18:00")
        // "18:00" appears in neither title, so this match comes from the withdrawal notice's
        // summary.
        list.assertTitles(listOf("Important: withdrawal schedule"))
        list.findViewById<View>(R.id.chipImportant).performClick()
        list.search("HOME")
        // "HOME" matches the Home notice whatever its case, but that notice is not important, so
        // with the Important chip on nothing is left.
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.emptyView).visibility)
        list.findViewById<View>(R.id.chipAll).performClick()
        list.assertTitles(listOf("New products in Home"))
    }

    @Test
    fun dayFirstDatesAreReadDayFirst() = throughStubProxy({ path, json ->
        // The server writes its dates day first, as 13-01-2025 11:00:00.
        if ("notice/list" in path) json.replace(Regex("\"created_at\":\"(\\d{4})-(\\d{2})-(\\d{2})"), "\"created_at\":\"$3-$2-$1") else json
    }) {
        val list = openNoticesFromHome()
        list.assertTitles(both)
        val rv = list.findViewById<RecyclerView>(R.id.rvNotices)
        // Day 13 cannot be a month, so "Jan 13" shows the day-first string was read day first.
        assertEquals(listOf("Jan 13, 2025", "Jan 12, 2025"),
            (0..1).map { rv.row(it).findViewById<TextView>(R.id.tvDate).text.toString() })
    }

    @Test
    fun tappingANoticeOpensItsDetailWhichShares() {
        val list = openNoticesFromHome()
        // Row 1 is the withdrawal notice, whose id travels as extra_notice_id.
        list.findViewById<RecyclerView>(R.id.rvNotices).row(1).performClick()
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(NoticeDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(1, intent.getIntExtra("extra_notice_id", 0))

        val detail = Robolectric.buildActivity(NoticeDetailActivity::class.java, intent).setup().get()
        val title = detail.findViewById<TextView>(R.id.tvTitle)
        // The title fills in only after the notice loads.
        waitUntil { title.text.isNotEmpty() }
        assertEquals("Important: withdrawal schedule", title.text.toString())
        assertEquals("BandhanMart Support", detail.findViewById<TextView>(R.id.tvPublishedBy).text.toString())
        // The body goes to the WebView as HTML, so it is read back from what Robolectric recorded
        // for loadDataWithBaseURL.
        val html = shadowOf(detail.findViewById<WebView>(R.id.webViewContent)).lastLoadDataWithBaseURL.data
        assertTrue(html.contains("Withdrawals are processed every day"))

        detail.findViewById<View>(R.id.btnShare).performClick()
        // Share wraps an ACTION_SEND intent in a chooser; its text starts with the title and
        // carries the body with the HTML tags removed.
        val chooser = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.startsWith("Important: withdrawal schedule"))
        assertTrue(text.contains("Withdrawals are processed every day") && !text.contains("<p>"))
    }
}

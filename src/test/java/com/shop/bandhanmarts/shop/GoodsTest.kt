/*
 * Tests the Goods tab: category tabs, filtering by category, search, opening a product, and a
 * fallback for the category list. The tab is opened through bottom navigation, then the tests wait
 * on the RecyclerView's item count, because every load is asynchronous. One test routes the stub
 * through a proxy that delays the unfiltered list, to check that an older reply arriving late is
 * ignored.
 */
package com.shop.bandhanmarts.shop

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.StubServerTest
import com.shop.bandhanmarts.presentation.MainActivity
import com.shop.bandhanmarts.presentation.detail.ProductDetailActivity
import com.shop.bandhanmarts.presentation.goods.GoodsFragment
import com.shop.bandhanmarts.row
import com.shop.bandhanmarts.screenTexts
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
class GoodsTest : StubServerTest() {

    private fun openGoods(main: MainActivity): View {
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_goods
        waitUntil { main.shownFragment() is GoodsFragment && main.shownFragment()!!.view != null }
        return main.shownFragment()!!.requireView()
    }

    /**
     * Collects tab titles in order. getTabAt is safe to unwrap because the index stays below
     * tabCount.
     */
    private fun tabTexts(tabs: TabLayout) = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }

    @Test
    fun goodsListsCategoriesFiltersSearchesAndOpensAProduct() {
        val main = startLoggedIn()
        val root = openGoods(main)
        val tabs = root.findViewById<TabLayout>(R.id.tab_categories)
        val rv = root.findViewById<RecyclerView>(R.id.rv_products)
        // Five tabs means "All" plus the four categories. Waiting on both tabs and products avoids
        // reading a list that is half loaded.
        waitUntil { tabs.tabCount == 5 && (rv.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("All", "Electronics", "Clothing", "Home", "Beauty"), tabTexts(tabs))
        assertEquals(6, rv.adapter!!.itemCount)
        // A picture's height follows its laid-out width (by the row's ratio, 0.8 to 1.3).
        val picture = rv.row(0).findViewById<View>(R.id.iv_product)
        // With a ratio of at least 0.8, a 100 px wide picture is at least 80 px tall.
        assertTrue(picture.width > 0 && picture.layoutParams.height >= picture.width * 0.8)

        // Index 2 is "Clothing", which holds a single product, id 3 in the stub.
        tabs.getTabAt(2)!!.select()
        waitUntil { rv.adapter!!.itemCount == 1 }
        rv.row(0).performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, started.component!!.className)
        assertEquals(3, started.getIntExtra("product_id", -1))

        // Going back to "All" must restore all six products before searching.
        tabs.getTabAt(0)!!.select()
        waitUntil { rv.adapter!!.itemCount == 6 }
        // Passing true submits the query, as pressing search on the keyboard would.
        root.findViewById<SearchView>(R.id.search_view).setQuery("watch", true)
        waitUntil { rv.adapter!!.itemCount == 1 && rv.visibility == View.VISIBLE }
        root.findViewById<SearchView>(R.id.search_view).setQuery("no-such-thing", true)
        val empty = root.findViewById<View>(R.id.emptyView)
        waitUntil { empty.visibility == View.VISIBLE }
        assertEquals(View.GONE, rv.visibility)
        // The empty message repeats the query that found nothing.
        assertTrue(empty.findViewById<TextView>(R.id.tvEmptyMessage).text.contains("no-such-thing"))
    }

    @Test
    fun aLateAnswerForTheEarlierFilterDoesNotReplaceTheNewerOnes() = throughStubProxy({ path, json ->
        // The unfiltered list answers 1.5 s late; the category chosen meanwhile answers at once.
        if ("product/list" in path && "category=" !in path) Thread.sleep(1_500)
        json
    }) {
        val root = openGoods(startLoggedIn())
        val tabs = root.findViewById<TabLayout>(R.id.tab_categories)
        val rv = root.findViewById<RecyclerView>(R.id.rv_products)
        waitUntil { tabs.tabCount == 5 }
        tabs.getTabAt(2)!!.select()
        waitUntil { rv.adapter!!.itemCount == 1 }
        // Two seconds outlasts the 1.5 s delay, so the late unfiltered reply has surely arrived by
        // now.
        Thread.sleep(2_000)
        // runCatching swallows the timeout. The wait only gives a wrong update up to one second to
        // show before the count is checked.
        runCatching { waitUntil(1_000) { rv.adapter!!.itemCount != 1 } }
        assertEquals(1, rv.adapter!!.itemCount)
    }

    @Test
    fun categoriesFallBackToTheLocalListWhenTheCallFails() = withApiBase(DEAD_API) {
        val main = startLoggedIn()
        val tabs = openGoods(main).findViewById<TabLayout>(R.id.tab_categories)
        waitUntil { tabs.tabCount == 5 }
        assertEquals(listOf("All", main.getString(R.string.category_electronics), main.getString(R.string.category_clothing),
            main.getString(R.string.category_home), main.getString(R.string.category_beauty)), tabTexts(tabs))
    }
}

/*
 * Tests the product detail screen end to end against the stub server, reading the expected figures
 * from TestServer.state and checking the server's books after each action. Helpers open the
 * activity with a product id, open the buy or sell bottom sheet, walk its two confirmation steps
 * and return the result dialog that follows. The tests cover the rules for paying by points and
 * balance, the maximum quantity, refusals, rating, and selling with the profit split. One test
 * runs through a proxy that rewrites the positions reply to check how quantities are parsed.
 */
package com.shop.bandhanmarts.shop

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.StubServerTest
import com.shop.bandhanmarts.TestServer
import com.shop.bandhanmarts.core.di.NetworkModule
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.logInAs
import com.shop.bandhanmarts.newMobile
import com.shop.bandhanmarts.presentation.detail.ProductDetailActivity
import com.shop.bandhanmarts.presentation.detail.ProductDetailViewModel
import com.shop.bandhanmarts.settle
import com.shop.bandhanmarts.waitUntil
import kotlin.math.floor
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ProductDetailTest : StubServerTest() {

    /**
     * A getter, so TestServer.state is read on every access instead of being captured when the
     * test instance is built.
     */
    private val state get() = TestServer.state

    /** Opens the detail screen as Goods and Home do, and waits for the product and the member's money. */
    private fun openDetail(productId: Int, loaded: Boolean = true): ProductDetailActivity {
        val app = RuntimeEnvironment.getApplication()
        // The id travels as the "product_id" extra; setup() runs the activity through to resumed,
        // which starts its loads.
        val detail = Robolectric.buildActivity(ProductDetailActivity::class.java,
            Intent(app, ProductDetailActivity::class.java).putExtra("product_id", productId)).setup().get()
        // Callers pass loaded = false for an id that never loads, because the wait below would
        // otherwise never end.
        if (loaded) {
            // The provider is scoped to this activity, so it returns the same view model the
            // screen observes, and both of its loads can be polled.
            val vm = ViewModelProvider(detail)[ProductDetailViewModel::class.java]
            waitUntil { vm.userInfo.value is Resource.Success && vm.productDetail.value is Resource.Success }
        }
        return detail
    }

    /**
     * Each new dialog replaces the previous one as the latest, which is how the helpers below tell
     * the sheet from the result dialog.
     */
    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()
    /**
     * The !! makes a missing view fail at once, naming the dialog lookup, instead of failing later
     * in an assertion.
     */
    private fun Dialog.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    private fun Dialog.click(id: Int) = findViewById<View>(id)!!.performClick()

    private fun openBuySheet(detail: ProductDetailActivity): BottomSheetDialog {
        detail.findViewById<View>(R.id.btnBuy).performClick()
        // The product and money are already loaded, so draining the main looper is enough for the
        // sheet to show; no network wait is needed.
        settle()
        return latestDialog() as BottomSheetDialog
    }

    /** Buys through the sheet and waits for the success or failure dialog; returns it. */
    private fun buy(detail: ProductDetailActivity, quantity: Int): Dialog {
        val sheet = openBuySheet(detail)
        sheet.findViewById<EditText>(R.id.et_quantity)!!.setText(quantity.toString())
        sheet.click(R.id.btn_confirm_purchase)
        // The first confirm must move the sheet to its second step and carry the typed quantity
        // over before the final confirm is pressed.
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.step_two)!!.visibility)
        assertEquals(quantity.toString(), sheet.text(R.id.tv_confirm_quantity))
        sheet.click(R.id.btn_final_confirm)
        // The purchase goes over the network, so the test polls until a dialog other than the
        // sheet appears and that dialog has a tvMessage view.
        waitUntil { latestDialog() !== sheet && latestDialog().findViewById<TextView>(R.id.tvMessage) != null }
        return latestDialog()
    }

    /** btnSell → positions → the sell sheet. */
    private fun openSellSheet(detail: ProductDetailActivity): BottomSheetDialog {
        // Kept for an identity check, because an earlier sheet from the same test may still be the
        // latest dialog.
        val before = ShadowDialog.getLatestDialog()
        detail.findViewById<View>(R.id.btnSell).performClick()
        // Pressing sell first fetches the positions, so the sheet appears only after that reply
        // arrives and must be waited for.
        waitUntil { ShadowDialog.getLatestDialog().let { it !== before && it is BottomSheetDialog } }
        return latestDialog() as BottomSheetDialog
    }

    private fun sell(sheet: BottomSheetDialog): Dialog {
        sheet.click(R.id.btn_confirm)
        // As in buying, the sheet's second step must show before its final confirm is pressed.
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.step_two)!!.visibility)
        sheet.click(R.id.btn_final_confirm)
        waitUntil { latestDialog() !== sheet && latestDialog().findViewById<TextView>(R.id.tvMessage) != null }
        return latestDialog()
    }

    @Test
    fun detailShowsTheProductAndAnUnknownIdShowsARetryableError() {
        logInAs(newMobile())
        val product = state.product(2)
        val detail = openDetail(2)
        assertEquals(product.title, detail.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(product.code, detail.findViewById<TextView>(R.id.tvCode).text.toString())
        assertEquals("₹${product.price}", detail.findViewById<TextView>(R.id.tvPrice).text.toString())
        assertEquals("Stock: ${product.stock}", detail.findViewById<TextView>(R.id.tvStockTag).text.toString())

        // Product 999 is not in the seed data; with loaded = false the helper does not wait for
        // data.
        val missing = openDetail(999, loaded = false)
        val error = missing.findViewById<View>(R.id.errorView)
        waitUntil { error.visibility == View.VISIBLE }
        assertEquals("Product not found", error.findViewById<TextView>(R.id.tvErrorMessage).text.toString())
        assertEquals(View.GONE, missing.findViewById<View>(R.id.scrollView).visibility)
        // Retry takes effect synchronously: the error hides and the progress bar shows before any
        // answer arrives.
        error.findViewById<View>(R.id.btnRetry).performClick()
        assertEquals(View.GONE, error.visibility)
        assertEquals(View.VISIBLE, missing.findViewById<View>(R.id.progressBar).visibility)
    }

    @Test
    fun ratingAProductCountsIt() {
        val token = logInAs(newMobile())
        // Builds the API from the app's own network module on a plain client, so the call skips
        // the screens and reaches the stub directly.
        val api = NetworkModule.provideProductApiService(
            NetworkModule.provideRetrofit(OkHttpClient(), NetworkModule.provideGsonConverterFactory()))
        // The !! requires the seed product to have a rating count; the expected value is that
        // count plus one.
        val count = state.product(1).ratingCount!!
        val reply = runBlocking { api.rateProduct(token, "1", 5, "Good value") }
        assertEquals(true, reply.body()!!.data)
        assertEquals(count + 1, state.product(1).ratingCount)
    }

    @Test
    fun buyingTakesPointsFirstThenBalanceAndMovesStock() {
        val mobile = newMobile()
        logInAs(mobile)
        // Gives the member a balance of 1000 and 50 points before the screen loads them.
        state.credit(mobile, 1000.0, 50.0)
        val product = state.product(3)
        val stock = product.stock
        val detail = openDetail(3)

        val done = buy(detail, 2)
        assertEquals("Purchase Successful", done.text(R.id.tvTitle))
        // Points pay first: all 50 go, and the balance covers the rest. With product 3 at 45.5,
        // the total is 91, so the balance drops by 41 to 959.
        val total = 2 * product.price
        assertEquals(0.0, state.user(mobile).integral, 0.001)
        assertEquals(1000.0 - (total - 50.0), state.user(mobile).balance, 0.001)
        assertEquals(stock - 2, state.product(3).stock)
        // single() also asserts that the buy opened exactly one position.
        val position = state.positions(mobile).single()
        assertEquals(2, position.quantity)
        assertEquals(50.0, position.integralUsed, 0.001)
    }

    @Test
    fun maxQuantityIsTheSmallerOfStockAndWhatBalancePlusPointsBuy() {
        // Money-limited: floor((100 + 10) / price).
        val poor = newMobile()
        logInAs(poor)
        state.credit(poor, 100.0, 10.0)
        val price = state.product(3).price
        // With product 3 at 45.5, floor(110 / 45.5) = floor(2.41…) = 2, and the quantity field is
        // prefilled with that maximum.
        val byMoney = floor(110.0 / price).toInt()
        var sheet = openBuySheet(openDetail(3))
        assertEquals("Max purchasable: $byMoney items", sheet.text(R.id.tv_max_quantity_hint))
        assertEquals(byMoney.toString(), sheet.text(R.id.et_quantity))

        // Stock-limited: a quantity above the stock is put back to the stock.
        val rich = newMobile()
        logInAs(rich)
        state.credit(rich, 1_000_000.0, 0.0)
        val stock = state.product(5).stock
        sheet = openBuySheet(openDetail(5))
        assertEquals("Max purchasable: $stock items", sheet.text(R.id.tv_max_quantity_hint))
        // Typing stock + 1 is corrected in place to the stock, and the field shows an error naming
        // the limit.
        sheet.findViewById<EditText>(R.id.et_quantity)!!.setText((stock + 1).toString())
        assertEquals(stock.toString(), sheet.text(R.id.et_quantity))
        assertEquals("Maximum quantity is $stock", sheet.findViewById<TextInputLayout>(R.id.til_quantity)!!.error.toString())
    }

    @Test
    fun pointsPayTheWholeUnitsAndBalanceTheFraction() {
        val mobile = newMobile()
        logInAs(mobile)
        state.credit(mobile, 10.0, 1000.0)
        val price = state.product(3).price // 45.5 in the seed data
        // For 45.5 the points cover 45 and the balance pays the remaining 0.5.
        val whole = floor(price)
        val detail = openDetail(3)
        val sheet = openBuySheet(detail)
        sheet.findViewById<EditText>(R.id.et_quantity)!!.setText("1")
        assertEquals("${whole.toInt()}", sheet.text(R.id.tv_use_integral))
        assertEquals("₹${price - whole}", sheet.text(R.id.tv_use_balance))
        // The first sheet only previews the split; buy() opens a fresh sheet for the purchase
        // itself.
        sheet.dismiss()

        assertEquals("Purchase Successful", buy(detail, 1).text(R.id.tvTitle))
        // After the purchase there are 1000 − 45 = 955 points and a balance of 10 − 0.5 = 9.5.
        assertEquals(1000.0 - whole, state.user(mobile).integral, 0.001)
        assertEquals(10.0 - (price - whole), state.user(mobile).balance, 0.001)

        // Balance and points cover the total only with the points' fraction, which is never spent: the app refuses.
        val short = newMobile()
        logInAs(short)
        // Balance 0.3 plus points 45.4 make 45.7, which is at least 45.5. Only 45 points are
        // usable, though, and 0.3 + 45 = 45.3 falls short.
        state.credit(short, 0.3, price - 0.1)
        val refused = buy(openDetail(3), 1)
        assertEquals("Purchase Failed", refused.text(R.id.tvTitle))
        // This message text differs from the "Insufficient balance" the server sends in
        // notEnoughBalanceBlocksOrFailsTheBuy.
        assertEquals("余额不足，无法完成购买", refused.text(R.id.tvMessage))
        assertTrue(state.positions(short).isEmpty())
    }

    @Test
    fun notEnoughBalanceBlocksOrFailsTheBuy() {
        // Nothing to spend: the max is 0 and the sheet cannot go on.
        logInAs(newMobile())
        var sheet = openBuySheet(openDetail(5))
        // A new member has neither balance nor points, so the maximum is 0 and the confirm button
        // stays disabled.
        assertEquals("Max purchasable: 0 items", sheet.text(R.id.tv_max_quantity_hint))
        assertFalse(sheet.findViewById<View>(R.id.btn_confirm_purchase)!!.isEnabled)
        sheet.dismiss()

        // The money goes after the screen loaded it: the server refuses and nothing changes.
        val mobile = newMobile()
        logInAs(mobile)
        state.credit(mobile, 100.0, 0.0)
        val stock = state.product(5).stock
        val detail = openDetail(5)
        // The screen keeps the 100 it loaded and still offers 2 items, while the server now holds
        // only 20.
        state.credit(mobile, -80.0, 0.0)
        val failed = buy(detail, 2)
        assertEquals("Purchase Failed", failed.text(R.id.tvTitle))
        assertEquals("Insufficient balance", failed.text(R.id.tvMessage))
        // The refusal leaves the balance at 20, the stock unchanged and no position.
        assertEquals(20.0, state.user(mobile).balance, 0.001)
        assertEquals(stock, state.product(5).stock)
        assertTrue(state.positions(mobile).isEmpty())
    }

    @Test
    fun sellingAPositionSplitsTheProfitHalfBalanceHalfPoints() {
        val mobile = newMobile()
        logInAs(mobile)
        state.credit(mobile, 1000.0, 0.0)
        val price = state.product(4).price
        assertEquals("Purchase Successful", buy(openDetail(4), 2).text(R.id.tvTitle))
        val balanceAfterBuy = state.user(mobile).balance
        // Raising the price by 10 makes the profit on 2 units 20. The finally block restores the
        // price so that other tests see the seed value.
        state.setPrice(4, price + 10)
        try {
            val sheet = openSellSheet(openDetail(4))
            // The sheet sells the whole position: the quantity comes prefilled from it and cannot
            // be edited.
            assertEquals("2", sheet.text(R.id.et_quantity))
            assertFalse(sheet.findViewById<View>(R.id.et_quantity)!!.isEnabled)
            assertEquals("₹20.0", sheet.text(R.id.tv_profit))
            // The balance gets back the cost plus half the profit, 2 × price + 10, and the other
            // 10 becomes points.
            assertEquals("₹${2 * price + 10}", sheet.text(R.id.tv_balance_return))
            assertEquals("10", sheet.text(R.id.tv_points_return))

            assertEquals("Sale Successful", sell(sheet).text(R.id.tvTitle))
            assertTrue(state.positions(mobile).isEmpty())
            // The balance grows by the full return counted from after the buy, and the points go
            // from 0 to 10.
            assertEquals(balanceAfterBuy + 2 * price + 10, state.user(mobile).balance, 0.001)
            assertEquals(10.0, state.user(mobile).integral, 0.001)
        } finally {
            state.setPrice(4, price)
        }
    }

    /**
     * The proxy turns every integer "quantity" in the positions reply into a quoted string, such
     * as "2"; all other replies pass through unchanged.
     */
    @Test
    fun aPositionQuantitySentAsANumericStringIsSoldWhole() = throughStubProxy({ path, json ->
        if ("product/positions" in path) json.replace(Regex("\"quantity\":(\\d+)"), "\"quantity\":\"$1\"") else json
    }) {
        val mobile = newMobile()
        logInAs(mobile)
        state.credit(mobile, 1000.0, 0.0)
        assertEquals("Purchase Successful", buy(openDetail(4), 2).text(R.id.tvTitle))
        val sheet = openSellSheet(openDetail(4))
        // The string quantity must still prefill as 2, and the sale must close the whole position.
        assertEquals("2", sheet.text(R.id.et_quantity))
        assertEquals("Sale Successful", sell(sheet).text(R.id.tvTitle))
        assertTrue(state.positions(mobile).isEmpty())
    }
}

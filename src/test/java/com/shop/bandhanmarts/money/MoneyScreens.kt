package com.shop.bandhanmarts.money

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.TestServer
import com.shop.bandhanmarts.logInAs
import com.shop.bandhanmarts.postForm
import com.shop.bandhanmarts.presentation.MainActivity
import com.shop.bandhanmarts.shownFragment
import com.shop.bandhanmarts.startApp
import com.shop.bandhanmarts.waitUntil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Calls the stub's API as the member holding [token] (POST with a JSON body when [body] is given, else GET). */
fun api(token: String, path: String, body: Map<String, Any>? = null): JsonObject {
    val request = Request.Builder().url(TestServer.server.baseUrl() + path).header("token", token)
    if (body != null) request.post(Gson().toJson(body).toRequestBody("application/json".toMediaType()))
    val reply = OkHttpClient().newCall(request.build()).execute().body!!.string()
    return JsonParser.parseString(reply).asJsonObject.also { check(it["status"].asInt == 1) { "$path: $reply" } }
}

const val FUND_PASSWORD = "246810"

/** Logs a member in (login password Pass@123) with a fund password set; returns the token. */
fun memberWithFundPassword(mobile: String): String = logInAs(mobile).also {
    api(it, "user/change_fund_password", mapOf("current_password" to "Pass@123", "new_fund_password" to FUND_PASSWORD))
}

/** Adds a bank card through the stub's API; returns its id. */
fun addCard(token: String, bank: String, account: String = "1234567890", ifsc: String = "SBIN0001234"): Int =
    api(token, "bank/create", mapOf("bank_account" to account, "account_holder" to "Ravi Kumar", "ifsc" to ifsc,
        "bank_name" to bank, "fund_password" to FUND_PASSWORD))["data"].asJsonObject["id"].asInt

/** Withdraws through the stub's API (tp 0 balance, 2 salary); returns the order number. */
fun withdraw(token: String, cardId: Int, amount: Int, tp: Int = 0): String =
    api(token, "payout/create", mapOf("amount" to amount, "bank_id" to cardId, "tp" to tp, "fund_password" to FUND_PASSWORD))["data"]
        .asJsonObject["order_num"].asString

/** Opens a deposit order through the stub's API; returns its order number (the end of the payment URL). */
fun deposit(token: String, amount: Int): String =
    postForm("pay/create", "amount" to "$amount", "payin_channel_id" to "1", token = token)["data"].asJsonObject["url"]
        .asString.substringAfterLast('/')

/** Buys through the stub's API; returns the purchase id. */
fun buy(token: String, productId: Int, quantity: Int, useIntegral: Int = 0): Int =
    api(token, "product/buy", mapOf("product_id" to productId, "quantity" to quantity, "use_balance" to 1,
        "use_integral" to useIntegral))["data"].asJsonObject["purchase"].asJsonObject["id"].asInt

fun sell(token: String, purchaseId: Int, quantity: Int) {
    api(token, "product/sell", mapOf("purchase_id" to purchaseId, "quantity" to quantity))
}

/** Starts the app logged in and opens the "my" tab; returns the main activity. */
fun openMyTab(mobile: String, loggedIn: Boolean = false): MainActivity {
    if (!loggedIn) logInAs(mobile)
    val main = startApp() as MainActivity
    main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_my
    waitUntil { main.shownFragment()?.view != null && main.shownFragment()!!.javaClass.simpleName == "ProfileFragment" }
    return main
}

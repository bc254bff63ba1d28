package com.shop.bandhanmarts.shop

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.TestServer
import com.shop.bandhanmarts.logInAs
import com.shop.bandhanmarts.newMobile
import com.shop.bandhanmarts.presentation.MainActivity
import com.shop.bandhanmarts.startApp
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf

/** Logs a new member in and starts the app, which settles on MainActivity. */
fun startLoggedIn(mobile: String = newMobile()): MainActivity {
    logInAs(mobile)
    return startApp() as MainActivity
}

fun MainActivity.navController(): NavController =
    (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

/**
 * Runs [block] with the app pointed at [base]; the app must be created inside the block (the test class is
 * annotated @LazyApplication, so the first getApplication() there creates it, and its Retrofit reads the address).
 */
fun <T> withApiBase(base: String, block: () -> T): T {
    val old = System.getProperty("bandhanmart.api.base")
    System.setProperty("bandhanmart.api.base", base)
    try {
        return block()
    } finally {
        System.setProperty("bandhanmart.api.base", old)
    }
}

/** An address where nothing listens: every call fails. */
const val DEAD_API = "http://127.0.0.1:9/api/"

/** A one-off API server that answers every path with what [json] gives at that moment; stop it after use. */
fun jsonServer(json: () -> String): com.sun.net.httpserver.HttpServer {
    val http = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0)
    http.createContext("/") { ex -> ex.reply(200, json()) }
    http.start()
    return http
}

private fun com.sun.net.httpserver.HttpExchange.reply(code: Int, json: String) {
    val bytes = json.toByteArray()
    responseHeaders.set("Content-Type", "application/json")
    sendResponseHeaders(code, bytes.size.toLong())
    responseBody.use { it.write(bytes) }
}

val com.sun.net.httpserver.HttpServer.apiBase get() = "http://127.0.0.1:${address.port}/api/"

/**
 * Runs [block] with the app pointed at a proxy to this sandbox's stub server, standing in for the network between
 * them: [answer] gets each request's path and query and the stub's answer and returns what the app gets (waiting
 * first, for a slow answer). As with [withApiBase], the app must be created inside the block.
 */
fun <T> throughStubProxy(answer: (String, String) -> String, block: () -> T): T {
    val http = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0)
    http.executor = java.util.concurrent.Executors.newCachedThreadPool()
    http.createContext("/") { ex ->
        val body = ex.requestBody.readBytes()
        val request = Request.Builder().url("http://127.0.0.1:${TestServer.server.port()}${ex.requestURI}")
            .method(ex.requestMethod, if (ex.requestMethod == "GET") null
                else body.toRequestBody(ex.requestHeaders.getFirst("Content-Type")?.toMediaTypeOrNull()))
        ex.requestHeaders.getFirst("token")?.let { request.header("token", it) }
        OkHttpClient().newCall(request.build()).execute().use { reply ->
            ex.reply(reply.code, answer(ex.requestURI.toString(), reply.body!!.string()))
        }
    }
    http.start()
    try {
        return withApiBase(http.apiBase, block)
    } finally {
        http.stop(0)
    }
}

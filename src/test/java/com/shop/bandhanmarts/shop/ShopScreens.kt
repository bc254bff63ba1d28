package com.shop.bandhanmarts.shop

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.logInAs
import com.shop.bandhanmarts.newMobile
import com.shop.bandhanmarts.presentation.MainActivity
import com.shop.bandhanmarts.startApp
import java.time.Duration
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
    http.createContext("/") { ex ->
        val bytes = json().toByteArray()
        ex.responseHeaders.set("Content-Type", "application/json")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
    http.start()
    return http
}

val com.sun.net.httpserver.HttpServer.apiBase get() = "http://127.0.0.1:${address.port}/api/"

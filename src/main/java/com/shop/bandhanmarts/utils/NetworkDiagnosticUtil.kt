/*
 * Probes whether a URL is reachable, one layer at a time: it parses the URL, resolves the host
 * through DNS, opens a raw TCP socket, and then sends an HTTP HEAD request through the injected
 * OkHttpClient. Each stage runs only if the one before it succeeded. Results build up in one
 * mutable DiagnosticResult, whose summary is logged and returned. Two helpers aim the probe at
 * NetworkModule.BASE_URL. A separate POST test returns a plain text line. All network work runs on
 * Dispatchers.IO.
 */
package com.shop.bandhanmarts.utils

import android.util.Log
import com.shop.bandhanmarts.core.di.NetworkModule
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 网络诊断工具类
 */
@Singleton
class NetworkDiagnosticUtil @Inject constructor(
    private val okHttpClient: OkHttpClient
) {
    companion object {
        private const val TAG = "NetworkDiagnostic"
        /**
         * Milliseconds, and used only as the connect timeout for the raw socket; the HTTP stage
         * relies on the OkHttpClient's own timeouts.
         */
        private const val CONNECTION_TIMEOUT = 10000 // 10秒超时
    }

    /**
     * 诊断结果
     */
    data class DiagnosticResult(
        var url: String = "",
        var host: String = "",
        var port: Int = 0,
        var protocol: String = "",
        var dnsResolved: Boolean = false,
        var ipAddresses: List<String> = emptyList(),
        var tcpConnected: Boolean = false,
        var httpConnected: Boolean = false,
        var httpStatus: Int = 0,
        var httpMessage: String = "",
        var error: String? = null
    ) {
        /**
         * All three flags must be true, and httpConnected is true only for a 2xx response, so a
         * HEAD answered with 404 counts as a failure even though its status is recorded.
         */
        val isSuccess: Boolean
            get() = dnsResolved && tcpConnected && httpConnected
        
        val summary: String
            get() = if (isSuccess) {
                "Connection successful: $url (DNS resolution: Successful, TCP connection: Successful, HTTP status: $httpStatus $httpMessage)"
            } else {
                // Stages that never ran keep their default false flags, so a DNS failure also
                // reports TCP and HTTP as Failed.
                val dnsStatus = if (dnsResolved) "Successful (${ipAddresses.joinToString()})" else "Failed"
                val tcpStatus = if (tcpConnected) "Successful" else "Failed"
                val httpConnectionStatus = if (httpConnected) "Successful ($httpStatus $httpMessage)" else "Failed"
                
                "Connection failed: $url\n" +
                "DNS resolution: $dnsStatus\n" +
                "TCP connection: $tcpStatus\n" +
                "HTTP connection: $httpConnectionStatus" +
                if (error != null) "\nError: $error" else ""
            }
    }

    /**
     * 检查服务器连接性
     */
    suspend fun checkServerConnection(url: String): DiagnosticResult = withContext(Dispatchers.IO) {
        Log.d(TAG, "Starting to check server connection: $url")
        // Each stage writes into this object in place, and each failing stage overwrites error, so
        // only the last failure message survives.
        val result = DiagnosticResult()
        result.url = url
        
        try {
            // 解析URL
            val urlObj = URL(url)
            result.host = urlObj.host
            result.port = if (urlObj.port == -1) {
                if (urlObj.protocol == "https") 443 else 80
            } else {
                urlObj.port
            }
            result.protocol = urlObj.protocol
            
            // 检查DNS解析
            try {
                Log.d(TAG, "Checking DNS resolution: ${result.host}")
                // For an unknown host this throws instead of returning an empty array, so the
                // catch below is the usual failure path.
                val addresses = InetAddress.getAllByName(result.host)
                if (addresses.isNotEmpty()) {
                    result.dnsResolved = true
                    result.ipAddresses = addresses.map { it.hostAddress }
                    Log.d(TAG, "DNS resolution successful: ${result.ipAddresses.joinToString()}")
                } else {
                    result.dnsResolved = false
                    result.error = "DNS resolution failed: Unable to get IP address"
                    Log.e(TAG, result.error ?: "DNS resolution failed")
                }
            } catch (e: Exception) {
                result.dnsResolved = false
                result.error = "DNS resolution exception: ${e.message}"
                Log.e(TAG, "DNS resolution exception", e)
            }
            
            // 检查TCP连接
            if (result.dnsResolved) {
                try {
                    Log.d(TAG, "Checking TCP connection: ${result.host}:${result.port}")
                    // The socket is closed as soon as connect returns. This only proves that
                    // host:port accepts connections, and tcpConnected is set only if connect
                    // finishes within the timeout.
                    Socket().use { socket ->
                        socket.connect(InetSocketAddress(result.host, result.port), CONNECTION_TIMEOUT)
                        result.tcpConnected = true
                        Log.d(TAG, "TCP connection successful")
                    }
                } catch (e: Exception) {
                    result.tcpConnected = false
                    result.error = "TCP connection failed: ${e.message}"
                    Log.e(TAG, "TCP connection failed", e)
                }
            }
            
            // 检查HTTP连接
            if (result.tcpConnected) {
                try {
                    Log.d(TAG, "Checking HTTP connection: $url")
                    // HEAD avoids downloading a body. A server that refuses HEAD, for example with
                    // 405, shows up as httpConnected false with that status.
                    val request = Request.Builder()
                        .url(url)
                        .head()
                        .build()
                    
                    // execute blocks until the response arrives, which is why the function runs on
                    // the IO dispatcher; use closes the response body afterwards.
                    okHttpClient.newCall(request).execute().use { response ->
                        result.httpConnected = response.isSuccessful
                        result.httpStatus = response.code
                        result.httpMessage = response.message
                        
                        Log.d(TAG, "HTTP connection completed: ${response.code} ${response.message}")
                    }
                } catch (e: Exception) {
                    result.httpConnected = false
                    result.error = "HTTP connection failed: ${e.message}"
                    Log.e(TAG, "HTTP connection failed", e)
                }
            }
            
        } catch (e: Exception) {
            // Mostly reached when URL(url) rejects a malformed string, in which case host, port
            // and protocol stay at "" and 0.
            result.error = "URL parsing or connection process failed: ${e.message}"
            Log.e(TAG, "URL parsing or connection process failed", e)
        }
        
        Log.d(TAG, "Server connection check completed: ${result.summary}")
        return@withContext result
    }
    
    /**
     * 诊断购买API连接
     */
    suspend fun diagnoseBuyApi(): DiagnosticResult {
        // Plain concatenation, so BASE_URL must end with "/" for the path to become product/buy.
        return checkServerConnection(NetworkModule.BASE_URL + "product/buy")
    }
    
    /**
     * 诊断基础URL连接
     */
    suspend fun diagnoseBaseUrl(): DiagnosticResult {
        return checkServerConnection(NetworkModule.BASE_URL)
    }
    
    /**
     * 测试POST请求
     */
    suspend fun testPostRequest(): String = withContext(Dispatchers.IO) {
        // Sends a fixed JSON body to BASE_URL and reports the code and message whether or not they
        // mean success. Any exception becomes a "failed" string instead of propagating.
        try {
            Log.d(TAG, "Starting POST request test")
            
            // 创建一个简单的JSON请求体
            val jsonMediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
            val requestBody = """{"test":"value"}""".toRequestBody(jsonMediaType)
            
            val request = Request.Builder()
                .url(NetworkModule.BASE_URL)
                .post(requestBody)
                .build()
            
            okHttpClient.newCall(request).execute().use { response ->
                val result = "POST request test result: ${response.code} ${response.message}"
                
                Log.d(TAG, result)
                // Returning from inside use still closes the response, because use closes it in a
                // finally block.
                return@withContext result
            }
        } catch (e: Exception) {
            val result = "POST request test failed: ${e.message}"
            Log.e(TAG, result, e)
            return@withContext result
        }
    }
}

/*
 * Runs a blocking GET through the injected OkHttpClient and returns the response body as text. It
 * throws IOException when the call fails, and it returns the body whatever the HTTP status is.
 */
package com.shop.bandhanmarts.core.network

import com.shop.bandhanmarts.core.di.NetworkModule
import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * API 客户端
 * 统一处理请求头、token 注入
 */
@Singleton
class ApiClient @Inject constructor(
    private val okHttpClient: OkHttpClient
) {
    /**
     * 执行 GET 请求获取原始数据
     */
    @Throws(IOException::class)
    fun executeGet(endpoint: String, token: String? = null): String {
        // 如果 endpoint 已经是完整 URL，直接使用；否则添加相对路径
        val url = if (endpoint.startsWith("http")) {
            // An endpoint that starts with "http" is used as given, which covers "https" too. Any
            // other endpoint, such as "user/info", gets NetworkModule.BASE_URL put in front of it
            // with no slash added.
            endpoint
        } else {
            "${NetworkModule.BASE_URL}$endpoint"
        }
        val requestBuilder = Request.Builder()
            .url(url)
            .get()

        // A null or empty token means no "token" header is sent.
        if (!token.isNullOrEmpty()) {
            requestBuilder.addHeader("token", token)
        }

        val request = requestBuilder.build()
        // execute() blocks the calling thread until the response arrives.
        val response = okHttpClient.newCall(request).execute()
        // If there is no body, the result is an empty string.
        return response.body?.string() ?: ""
    }
}

/*
 * Performs blocking GET requests through the injected OkHttpClient, so that client's interceptors
 * also run, and returns the raw response body text, or an empty string when there is no body.
 */
package com.shop.bandhanmarts.data.api

import com.shop.bandhanmarts.core.di.NetworkModule
import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.Request

@Singleton
class ApiClient @Inject constructor(
    private val okHttpClient: OkHttpClient
) {
    fun executeGet(endpoint: String, token: String? = null): String {
        val baseUrl = NetworkModule.BASE_URL
        // Endpoints starting with "http", which includes "https", are used as full URLs; others
        // are appended to BASE_URL with no separator added.
        val fullUrl = if (endpoint.startsWith("http")) endpoint else baseUrl + endpoint
        
        val requestBuilder = Request.Builder()
            .url(fullUrl)
            .get()
            
        if (!token.isNullOrEmpty()) {
            requestBuilder.addHeader("token", token)
        }
        
        val request = requestBuilder.build()
        val response = okHttpClient.newCall(request).execute()
        
        return response.body?.string() ?: ""
    }
}

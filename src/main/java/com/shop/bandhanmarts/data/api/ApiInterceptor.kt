/*
 * Adds JSON Content-Type and Accept headers to every request and, when AuthRepository returns a
 * non-empty access token, sends it both as a "token" header and as "Authorization: Bearer
 * <token>". The token is fetched on every request rather than once. The logs show only header
 * names and whether a token exists, never the token value.
 */
package com.shop.bandhanmarts.data.api

import android.util.Log

import com.shop.bandhanmarts.domain.repository.AuthRepository

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Response

class ApiInterceptor @Inject constructor(
    private val authRepository: AuthRepository
) : Interceptor {
    
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        
        // Get token from saved data
        val token = authRepository.getAccessToken()
        
        // Debug logging for token injection
        Log.d("ApiInterceptor", "Intercepting request to: ${originalRequest.url}")
        Log.d("ApiInterceptor", "Request method: ${originalRequest.method}")
        Log.d("ApiInterceptor", "Token available: ${!token.isNullOrEmpty()}")
        
        // Add headers to request
        val requestBuilder = originalRequest.newBuilder()
            .header("Content-Type", "application/json")
            .header("Accept", "application/json")
        
        if (!token.isNullOrEmpty()) {
            // header() replaces any existing value, so a "token" header the caller set for a
            // single call is overwritten with the stored token.
            requestBuilder.header("token", token)
            // Also add Authorization header
            requestBuilder.header("Authorization", "Bearer $token")
            Log.d("ApiInterceptor", "Added token to request")
        } else {
            Log.w("ApiInterceptor", "No token available for request")
        }
        
        val newRequest = requestBuilder.build()
        Log.d("ApiInterceptor", "Final request headers: ${newRequest.headers.names()}")
        
        val response = chain.proceed(newRequest)
        Log.d("ApiInterceptor", "Response code: ${response.code}")
        
        return response
    }
}

/*
 * Sets a Content-Type header chosen from substrings of the request URL, forwards the request, and
 * then checks whether the response body is HTML. When it is HTML and the URL contains "/api/", the
 * real response is closed and a synthetic 401 with a JSON error body is returned instead; every
 * other response is returned unchanged.
 */
package com.shop.bandhanmarts.data.api

import android.util.Log

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * 动态Content-Type拦截器
 * 根据API端点自动设置正确的Content-Type
 */
@Singleton
class DynamicContentTypeInterceptor @Inject constructor() : Interceptor {
    
    private val TAG = "ContentTypeInterceptor"
    
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val url = originalRequest.url.toString()
        
        // 根据URL确定正确的Content-Type
        val contentType = when {
            // The first matching branch wins: a URL containing both "product/buy" and "login" gets
            // JSON, and each substring can match anywhere in the full URL.
            url.contains("product/buy") || url.contains("product/sell") -> 
                "application/json"
            
            url.contains("login") || url.contains("register") || url.contains("forgot-password") ->
                "application/x-www-form-urlencoded"
                
            url.contains("upload") ->
                "multipart/form-data" // 文件上传
                
            else -> "application/json"
        }
        
        println("Setting Content-Type: $contentType for URL: $url")
        
        val modifiedRequest = originalRequest.newBuilder()
            .header("Content-Type", contentType)
            .method(originalRequest.method, originalRequest.body)
            .build()
            
        val response = chain.proceed(modifiedRequest)
        
        // 记录响应内容类型用于调试
        val responseContentType = response.body?.contentType()
        // peekBody copies the whole body into memory without consuming it, so converters further
        // down the chain still read the full response.
        val responseBody = response.peekBody(Long.MAX_VALUE).string()
        
        // 检查是否收到HTML响应
        val isHtml = responseBody.trim().startsWith("<!DOCTYPE html>") || 
                    responseBody.trim().startsWith("<html") ||
                    responseContentType?.toString()?.contains("text/html") == true
        
        if (isHtml) {
            Log.w(TAG, "接收到HTML响应而不是预期的JSON。URL: ${originalRequest.url}, 内容类型: $responseContentType")
            
            // 创建一个合成响应
            if (url.contains("/api/")) {
                // Closing the discarded response releases its resources. The caller then gets HTTP
                // 401 and a JSON body with status 0, an info text and null data.
                response.close()
                return Response.Builder()
                    .request(originalRequest)
                    .protocol(Protocol.HTTP_1_1)
                    .code(401)
                    .message("Authentication Error")
                    .body("{\n  \"status\": 0,\n  \"info\": \"服务器返回了HTML页面而不是API数据，可能需要重新登录或检查API路径\",\n  \"data\": null\n}"
                        .toResponseBody("application/json".toMediaTypeOrNull()))
                    .build()
            }
        }
        
        return response
    }
}

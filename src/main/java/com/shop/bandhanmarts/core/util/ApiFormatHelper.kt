package com.shop.bandhanmarts.core.util

import java.net.URLEncoder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * API 格式解析辅助类
 */
object ApiFormatHelper {

    /**
     * 根据接口确定请求 Content-Type
     */
    fun determineContentType(endpoint: String): ContentType {
        // Checks run in order, so an endpoint containing both "login" and "upload" gets
        // FORM_URLENCODED. Matching is a case-sensitive substring test.
        return when {
            // 登录接口使用 URL-Encoded 格式
            endpoint.contains("login") -> ContentType.FORM_URLENCODED
            // 上传接口使用 multipart
            endpoint.contains("upload") -> ContentType.MULTIPART
            // 默认使用 JSON
            else -> ContentType.JSON
        }
    }

    /**
     * 将 Map 转换为 URL-Encoded Body
     */
    fun convertMapToFormUrlEncoded(params: Map<String, String>): RequestBody {
        val formBuilder = StringBuilder()
        // Pairs are joined in the map's iteration order with keys and values URL-encoded as UTF-8,
        // e.g. {a=1, b=x&y} gives "a=1&b=x%26y"; an empty map gives an empty body.
        params.forEach { (key, value) ->
            if (formBuilder.isNotEmpty()) {
                formBuilder.append("&")
            }
            formBuilder.append("${URLEncoder.encode(key, "UTF-8")}=${URLEncoder.encode(value, "UTF-8")}")
        }
        return formBuilder.toString().toRequestBody(
            "application/x-www-form-urlencoded".toMediaTypeOrNull()
        )
    }

    enum class ContentType {
        JSON,
        FORM_URLENCODED,
        MULTIPART
    }
}

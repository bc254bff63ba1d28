/*
 * Writes two ApiLogManager entries per call: the formatted request before it is sent, then either
 * the request with the formatted response or the request with the exception text, in which case
 * the exception is rethrown. ApiLogManager's whole log is printed to Logcat after each entry.
 * Authorization, Cookie and token header values are hidden, and SENSITIVE_FIELDS values are masked
 * in both bodies before formatting. If building either text fails, a one-line message is logged
 * instead and the call is not affected.
 */
package com.shop.bandhanmarts.data.api

import android.util.Log

import com.shop.bandhanmarts.utils.ApiLogManager

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import okio.Buffer

/**
 * API日志记录器
 * 记录所有HTTP请求和响应的详细信息
 */
@Singleton
class ApiLoggingInterceptor @Inject constructor() : Interceptor {
    
    companion object {
        private const val TAG = "ApiLoggingInterceptor"
        /**
         * Body field names whose values are masked in logged request and response bodies, in both
         * form-encoded and JSON form. Header masking is handled separately in logRequest.
         */
        private val SENSITIVE_FIELDS = setOf("pass_word", "ver_code", "code", "token")
    }
    
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The duration runs from before the request is formatted until proceed returns, so it also
        // covers request logging, later interceptors and the network.
        val startTime = System.currentTimeMillis()
        
        // 记录请求信息
        val requestLog = logRequest(request)
        ApiLogManager.logRawApiData(
            "${request.method} ${request.url}",
            requestLog,
            "Sending request..."
        )
        ApiLogManager.printAllLogsToLogcat()
        
        try {
            // 执行请求
            val response = chain.proceed(request)
            val endTime = System.currentTimeMillis()
            
            // 记录响应信息
            val responseLog = logResponse(response, endTime - startTime)
            ApiLogManager.logRawApiData(
                "${request.method} ${request.url} (Response)",
                requestLog,
                responseLog
            )
            ApiLogManager.printAllLogsToLogcat()
            
            return response
            
        } catch (e: Exception) {
            val errorMsg = "HTTP请求异常: ${e.message}"
            Log.e(TAG, errorMsg, e)
            
            ApiLogManager.logRawApiData(
                "${request.method} ${request.url} (Exception)",
                requestLog,
                "异常: ${e.message}\n${e.stackTraceToString()}"
            )
            ApiLogManager.printAllLogsToLogcat()
            
            throw e
        }
    }
    
    /**
     * Builds a "--> METHOD URL" line, then one line per header, then the decoded and masked body,
     * pretty-printed when it looks like JSON.
     */
    private fun logRequest(request: Request): String {
        return try {
            val requestBody = request.body
            val builder = StringBuilder().apply {
                append("--> ${request.method} ${request.url}\n")
                
                // 记录请求头
                val headers = request.headers
                for (i in 0 until headers.size) {
                    val name = headers.name(i)
                    val value = headers.value(i)
                    if (!name.equals("Authorization", ignoreCase = true) && 
                        !name.equals("Cookie", ignoreCase = true) &&
                        !name.equals("token", ignoreCase = true)) {
                        append("$name: $value\n")
                    } else {
                        append("$name: ***** (敏感信息已隐藏)\n")
                    }
                }
                
                // 记录请求体
                if (requestBody != null) {
                    val buffer = Buffer()
                    // The body is written into a separate Buffer only for logging; the request
                    // passed to proceed is unchanged and writes its body again when it is sent.
                    requestBody.writeTo(buffer)
                    var charset = Charsets.UTF_8
                    val contentType = requestBody.contentType()
                    if (contentType != null) {
                        charset = contentType.charset(Charsets.UTF_8) ?: Charsets.UTF_8
                    }
                    append("\n")
                    append("请求体:\n")
                    // 尝试解析为JSON并格式化
                    val bodyString = maskSensitiveFields(buffer.readString(charset))
                    if (isProbablyJson(bodyString)) {
                        append(formatJson(bodyString))
                    } else {
                        append(bodyString)
                    }
                }
            }
            builder.toString()
        } catch (e: Exception) {
            "无法记录请求信息: ${e.message}"
        }
    }
    
    /**
     * Builds a "<-- code message URL (Nms)" line, then every response header unmasked, unlike
     * request headers, then the body.
     */
    private fun logResponse(response: Response, durationMs: Long): String {
        return try {
            val responseBody = response.body
            val builder = StringBuilder().apply {
                append("<-- ${response.code} ${response.message} ${response.request.url} (${durationMs}ms)\n")
                
                // 记录响应头
                val headers = response.headers
                for (i in 0 until headers.size) {
                    append("${headers.name(i)}: ${headers.value(i)}\n")
                }
                
                // 记录响应体
                if (responseBody != null) {
                    val contentLength = responseBody.contentLength()
                    val source = responseBody.source()
                    // request(Long.MAX_VALUE) makes the source load the whole body into its
                    // buffer. Reading a clone leaves that buffer intact, so the caller's converter
                    // still gets every byte.
                    source.request(Long.MAX_VALUE)
                    val buffer = source.buffer.clone()
                    var charset = Charsets.UTF_8
                    val contentType = responseBody.contentType()
                    if (contentType != null) {
                        charset = contentType.charset(Charsets.UTF_8) ?: Charsets.UTF_8
                    }
                    // contentLength() is -1 when the length is unknown, for example with chunked
                    // transfer, and such bodies are still logged; only a declared length of zero
                    // is skipped.
                    if (contentLength != 0L) {
                        append("\n")
                        append("响应体:\n")
                        val bodyString = maskSensitiveFields(buffer.readString(charset))
                        
                        // 检查是否为HTML响应
                        if (bodyString.trim().startsWith("<") && bodyString.contains("</html>")) {
                            append("[警告] 服务器返回了HTML页面而非JSON数据\n")
                            append("HTML长度: ${bodyString.length} 字节\n")
                            append("HTML开头: ${bodyString.take(200)}...")
                            Log.w(TAG, "响应格式错误: URL ${response.request.url} 预期JSON但返回了HTML")
                        } else if (isProbablyJson(bodyString)) {
                            // 尝试格式化JSON
                            append(formatJson(bodyString))
                        } else {
                            append(bodyString)
                        }
                    }
                }
            }
            builder.toString()
        } catch (e: Exception) {
            "无法记录响应信息: ${e.message}"
        }
    }
    
    /**
     * 隐藏请求体中的密码和验证码字段
     */
    private fun maskSensitiveFields(body: String): String {
        // Each name is regex-escaped and joined into one alternation, so both patterns below match
        // any of the four names literally.
        val names = SENSITIVE_FIELDS.joinToString("|") { Regex.escape(it) }
        // In form data a name must start the body or follow "&", so "mob=1&pass_word=abc&x=2"
        // becomes "mob=1&pass_word=*****&x=2", while "invite_code=9" is left alone because "code"
        // is not at the start of a field.
        return body
            .replace(Regex("(^|&)($names)=[^&]*")) { "${it.groupValues[1]}${it.groupValues[2]}=*****" }
            .replace(Regex("(\"(?:$names)\"\\s*:\\s*)(\"(?:[^\"\\\\]|\\\\.)*\"|[^,}\\]\\s]+)")) {
                "${it.groupValues[1]}\"*****\""
            }
    }
    
    /**
     * 检查字符串是否可能是JSON格式
     */
    private fun isProbablyJson(str: String): Boolean {
        // Nothing is trimmed first, so a body with leading whitespace or a trailing newline counts
        // as non-JSON and is logged unformatted.
        return (str.startsWith("{") && str.endsWith("}")) || 
               (str.startsWith("[") && str.endsWith("]"))
    }
    
    /**
     * 简单的JSON格式化
     */
    private fun formatJson(json: String): String {
        // Line breaks are inserted after { [ and commas and before } ], with two spaces per level:
        // {"a":[1,2]} becomes six lines, with "a": [ at two spaces and 1, and 2 at four.
        // Whitespace already in the input is copied as it is.
        try {
            if (json.isBlank()) return json
            
            val result = StringBuilder()
            var indentLevel = 0
            var inString = false
            var escaped = false
            
            // Single pass. A quote toggles string mode unless a backslash inside a string escapes
            // it (a backslash that is itself escaped does not), and structural characters inside
            // strings are copied unchanged.
            for (i in json.indices) {
                val char = json[i]
                // quoteEscaped holds the state left by the previous character. In "a\\" the second
                // backslash clears escaped, so the closing quote ends the string; in "a\"b" the
                // middle quote stays inside the string.
                val quoteEscaped = escaped
                escaped = inString && char == '\\' && !escaped
                
                when {
                    // 处理字符串
                    char == '"' && !quoteEscaped -> {
                        inString = !inString
                        result.append(char)
                    }
                    
                    inString -> {
                        result.append(char)
                    }
                    
                    // 处理结构字符
                    char == '{' || char == '[' -> {
                        result.append(char)
                        result.append('\n')
                        indentLevel++
                        addIndentation(result, indentLevel)
                    }
                    
                    char == '}' || char == ']' -> {
                        result.append('\n')
                        // An unbalanced closer can push indentLevel below zero; repeat then
                        // appends nothing, so no indentation is written.
                        indentLevel--
                        addIndentation(result, indentLevel)
                        result.append(char)
                    }
                    
                    char == ',' -> {
                        result.append(char)
                        result.append('\n')
                        addIndentation(result, indentLevel)
                    }
                    
                    char == ':' -> {
                        result.append(": ")
                    }
                    
                    else -> {
                        result.append(char)
                    }
                }
            }
            
            return result.toString()
        } catch (e: Exception) {
            // 如果格式化失败，返回原字符串
            return json
        }
    }
    
    private fun addIndentation(result: StringBuilder, indentLevel: Int) {
        repeat(indentLevel) {
            result.append("  ")
        }
    }
}

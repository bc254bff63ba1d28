/*
 * Formats API purchase, raw, info and error events as framed text blocks, writes each one to
 * Logcat and keeps a bounded history of them in memory. Each logging method first checks
 * isLoggingEnabled, builds its message with a timestamp from getCurrentTime, logs it and then
 * passes it to addLog, which drops the oldest entries before adding the new one. The getter
 * methods join the stored messages with blank lines between them. The print methods send the
 * history back to Logcat in 3000-character pieces. clearLogs and the getters ignore the enabled
 * flag.
 */
package com.shop.bandhanmarts.utils

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * API日志管理器
 * 用于统一管理和格式化API请求与响应日志
 */
object ApiLogManager {
    private const val TAG = "ApiLogManager"
    private const val MAX_LOG_SIZE = 1000 // 最大日志条目数

    // 存储最近的日志记录
    private val apiLogs = ConcurrentLinkedQueue<LogEntry>()

    // 时间格式化
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())

    // 控制是否启用日志
    var isLoggingEnabled: Boolean = true

    /**
     * 数据类，表示一条日志记录
     */
    data class LogEntry(
        val timestamp: String,
        val logType: LogType,
        val endpoint: String,
        val message: String
    )

    /**
     * 日志类型
     */
    enum class LogType {
        REQUEST, RESPONSE, ERROR, INFO, RAW
    }

    /**
     * 记录购买API请求日志
     */
    fun logBuyRequest(
        productId: Int,
        quantity: Int,
        buyPrice: Double,
        useBalance: Double?,
        useIntegral: Int?
    ) {
        // When logging is disabled, nothing is written to Logcat and nothing is stored, so later
        // reads will not show this call.
        if (!isLoggingEnabled) return

        // A null useBalance or useIntegral is shown as 0.0 or 0, so "not given" looks the same as
        // an explicit zero.
        val message = """
            === BUY API REQUEST [${getCurrentTime()}] ===
            产品ID: $productId
            数量: $quantity
            单价: ₹$buyPrice
            使用余额: ₹${useBalance ?: 0.0}
            使用积分: ${useIntegral ?: 0}
            ==================================
        """.trimIndent()

        Log.d(TAG, message)
        // The endpoint is fixed, so getLogsByEndpoint("buy") or ("product") finds every purchase
        // request and response.
        addLog(LogType.REQUEST, "product/buy", message)
    }

    /**
     * 记录购买API响应日志
     */
    fun logBuyResponse(
        isSuccess: Boolean,
        response: Any?,
        errorMessage: String? = null
    ) {
        if (!isLoggingEnabled) return

        val statusText = if (isSuccess) "成功" else "失败"
        val message = buildString {
            appendLine("=== BUY API RESPONSE [${getCurrentTime()}] ===")
            appendLine("状态: $statusText")

            // The response body appears only when the call succeeded and a response exists.
            // Otherwise errorMessage is shown if present. A failure with a null errorMessage logs
            // only the header and status lines.
            if (isSuccess && response != null) {
                // 记录响应数据
                appendLine("响应数据:")
                append(formatResponseData(response))
            } else if (errorMessage != null) {
                // 记录错误信息
                appendLine("错误信息: $errorMessage")
            }

            append("===================================")
        }

        Log.d(TAG, message)
        addLog(LogType.RESPONSE, "product/buy", message)
    }

    /**
     * 记录原始API数据
     */
    fun logRawApiData(endpoint: String, requestData: String, responseData: String) {
        if (!isLoggingEnabled) return

        val message = """
            === RAW API DATA [${getCurrentTime()}] ===
            接口: $endpoint
            
            请求数据:
            $requestData
            
            响应数据:
            $responseData
            ==================================
        """.trimIndent()

        Log.d(TAG, message)
        addLog(LogType.RAW, endpoint, message)
    }

    /**
     * 记录一般信息
     */
    fun logInfo(endpoint: String, message: String) {
        if (!isLoggingEnabled) return

        val formattedMessage = """
            === INFO [${getCurrentTime()}] ===
            接口: $endpoint
            信息: $message
            =======================
        """.trimIndent()

        Log.d(TAG, formattedMessage)
        addLog(LogType.INFO, endpoint, formattedMessage)
    }

    /**
     * 记录错误信息
     */
    fun logError(endpoint: String, error: String, throwable: Throwable? = null) {
        if (!isLoggingEnabled) return

        val message = buildString {
            appendLine("=== ERROR [${getCurrentTime()}] ===")
            appendLine("接口: $endpoint")
            appendLine("错误: $error")

            if (throwable != null) {
                appendLine("堆栈跟踪:")
                append(throwable.stackTraceToString())
            }

            // The leading newline puts the footer on its own line after the stack trace or the
            // error line.
            append("\n=======================")
        }

        // Errors go to Logcat at error level. Every other entry is written at debug level.
        Log.e(TAG, message)
        addLog(LogType.ERROR, endpoint, message)
    }

    /**
     * 获取所有日志
     */
    fun getAllLogs(): String {
        val allLogs = apiLogs.joinToString("\n\n") { it.message }
        // An empty queue produces an empty join, so callers get the placeholder text instead of an
        // empty string.
        return allLogs.ifBlank { "暂无API日志记录" }
    }

    /**
     * 获取特定接口的日志
     */
    fun getLogsByEndpoint(endpoint: String): String {
        val filteredLogs = apiLogs.filter {
            // Matching is a case-insensitive substring test. For example, "BUY" matches the stored
            // endpoint "product/buy".
            it.endpoint.contains(endpoint, ignoreCase = true)
        }

        if (filteredLogs.isEmpty()) {
            return "未找到[$endpoint]的日志记录"
        }

        return filteredLogs.joinToString("\n\n") { it.message }
    }

    /**
     * 获取特定类型的日志
     */
    fun getLogsByType(logType: LogType): String {
        val filteredLogs = apiLogs.filter { it.logType == logType }

        if (filteredLogs.isEmpty()) {
            return "未找到[${logType.name}]类型的日志记录"
        }

        return filteredLogs.joinToString("\n\n") { it.message }
    }

    /**
     * 清除所有日志
     */
    fun clearLogs() {
        apiLogs.clear()
        Log.d(TAG, "所有API日志已清除")
    }

    /**
     * 添加日志记录
     */
    private fun addLog(logType: LogType, endpoint: String, logMessage: String) {
        // The stored timestamp is taken again here, so it can differ by a few milliseconds from
        // the time printed inside the message.
        val timestamp = getCurrentTime()
        val entry = LogEntry(timestamp, logType, endpoint, logMessage)

        // 保持日志不超过最大大小
        while (apiLogs.size >= MAX_LOG_SIZE) {
            apiLogs.poll()
        }

        apiLogs.add(entry)
    }

    /**
     * 获取当前格式化时间
     */
    private fun getCurrentTime(): String {
        // SimpleDateFormat keeps mutable state, so calls are serialized on the shared instance to
        // keep threads from corrupting each other's output.
        return synchronized(dateFormat) { dateFormat.format(Date()) }
    }

    /**
     * 格式化响应数据为可读字符串
     */
    private fun formatResponseData(response: Any): String {
        // A Map becomes one "key: value" line per entry, so mapOf("code" to 200) gives "code:
        // 200". Any other type uses its toString.
        return when (response) {
            is Map<*, *> -> {
                response.entries.joinToString("\n") { "${it.key}: ${it.value}" }
            }
            else -> response.toString()
        }
    }
    
    /**
     * 将所有日志输出到Logcat
     */
    fun printAllLogsToLogcat() {
        // getAllLogs would still return stored text, but printing is skipped entirely while
        // logging is disabled.
        if (!isLoggingEnabled) return
        
        val logs = getAllLogs()
        Log.d(TAG, "===============================================")
        Log.d(TAG, "==============  API LOGS START  ==============")
        Log.d(TAG, "===============================================")
        
        // 分批次打印，每批最多3000个字符
        var index = 0
        while (index < logs.length) {
            // Logcat truncates long messages, so the text goes out in slices. A 7000-character log
            // prints as 3000, 3000 and 1000 characters.
            val endIndex = Math.min(index + 3000, logs.length)
            val chunk = logs.substring(index, endIndex)
            Log.d(TAG, chunk)
            index = endIndex
        }
        
        Log.d(TAG, "===============================================")
        Log.d(TAG, "===============  API LOGS END  ===============")
        Log.d(TAG, "===============================================")
    }
    
    /**
     * 将最近N条日志输出到Logcat
     * @param count 要输出的日志条数
     */
    fun printRecentLogs(count: Int = 5) {
        if (!isLoggingEnabled) return
        
        // Copying to a list takes a stable snapshot, so entries added by other threads during
        // printing do not shift the indices.
        val allLogs = apiLogs.toList()
        // The last count entries are kept. With 12 entries and count 5, subList(7, 12) prints
        // indices 7 through 11.
        val recentLogs = if (allLogs.size > count) allLogs.subList(allLogs.size - count, allLogs.size) else allLogs
        Log.d(TAG, "===============================================")
        Log.d(TAG, "==========  RECENT API LOGS START  ===========")
        Log.d(TAG, "===============================================")
        
        recentLogs.forEach { entry ->
            Log.d(TAG, "[${entry.timestamp}][${entry.logType}][${entry.endpoint}]")
            
            // 分批次打印消息内容
            var index = 0
            // Each entry's message is sliced the same way as in printAllLogsToLogcat, so a long
            // stack trace still prints in full.
            while (index < entry.message.length) {
                val endIndex = Math.min(index + 3000, entry.message.length)
                val chunk = entry.message.substring(index, endIndex)
                Log.d(TAG, chunk)
                index = endIndex
            }
            
            Log.d(TAG, "-------------------------------------------")
        }
        
        Log.d(TAG, "===============================================")
        Log.d(TAG, "===========  RECENT API LOGS END  ============")
        Log.d(TAG, "===============================================")
    }
}

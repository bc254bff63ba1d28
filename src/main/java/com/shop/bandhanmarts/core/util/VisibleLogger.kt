/*
 * Sends each log call to Logcat and also keeps the newest 500 entries in memory. The UI can watch
 * them through LiveData or query them with a text and level filter. All the state sits in the
 * companion object, so every caller in the process shares one list, and the injected instance adds
 * none of its own. Each write puts the new entry at the front, drops the oldest one past the cap,
 * and posts a fresh copy of the list.
 */
package com.shop.bandhanmarts.core.util

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

import javax.inject.Inject
import javax.inject.Singleton

/**
 * 可见日志记录器
 * 在应用内显示日志
 */
@Singleton
class VisibleLogger @Inject constructor() {

    companion object {
        /**
         * The cap is checked after each insert, and one entry is removed each time it is exceeded.
         */
        private const val MAX_LOG_ENTRIES = 500

        // 日志列表
        private val logs = CopyOnWriteArrayList<LogEntry>()

        // LiveData 用于观察
        private val _logsLiveData = MutableLiveData<List<LogEntry>>(emptyList())
        /**
         * Observers get a read-only view of the list, which starts out empty rather than null.
         */
        val logsLiveData: LiveData<List<LogEntry>> = _logsLiveData

        // 时间格式
        private val dateFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault())

        /**
         * 清空日志
         */
        fun clear() {
            logs.clear()
            // postValue lets clear run from any thread, and the empty list reaches observers on
            // the main thread.
            _logsLiveData.postValue(emptyList())
        }

        /**
         * 添加调试日志
         */
        fun d(tag: String, message: String) {
            Log.d(tag, message)
            addLog("DEBUG", tag, message)
        }

        /**
         * 添加信息日志
         */
        fun i(tag: String, message: String) {
            Log.i(tag, message)
            addLog("INFO", tag, message)
        }

        /**
         * 添加警告日志
         */
        fun w(tag: String, message: String) {
            Log.w(tag, message)
            addLog("WARN", tag, message)
        }

        /**
         * 添加错误日志
         */
        fun e(tag: String, message: String, throwable: Throwable? = null) {
            Log.e(tag, message, throwable)
            // A throwable adds its simple class name and message to the stored entry, for example
            // "load failed\nIOException: closed". The stack trace goes only to Logcat.
            val fullMessage = if (throwable != null) {
                "$message\n${throwable.javaClass.simpleName}: ${throwable.message}"
            } else {
                message
            }
            addLog("ERROR", tag, fullMessage)
        }

        /**
         * 添加 API 日志
         */
        fun api(tag: String, method: String, url: String, statusCode: Int? = null) {
            // For example, "[GET] /x -> 状态码: 200" when a status code is given, or "[GET] /x" when
            // it is null.
            val message = if (statusCode != null) {
                "[$method] $url -> 状态码: $statusCode"
            } else {
                "[$method] $url"
            }
            // In Logcat these entries appear at debug level, but the in-memory entry is stored
            // with level "API".
            Log.d(tag, message)
            addLog("API", tag, message)
        }

        private fun addLog(level: String, tag: String, message: String) {
            // SimpleDateFormat is not thread-safe, so formatting holds the shared instance's lock.
            val time = synchronized(dateFormat) { dateFormat.format(Date()) }
            val entry = LogEntry(level, tag, message, time)
            // Putting each entry at index 0 keeps the newest first, so the last element is always
            // the oldest. On a CopyOnWriteArrayList, each add copies the backing array.
            logs.add(0, entry) // 添加到开头

            // 限制最大条数
            if (logs.size > MAX_LOG_ENTRIES) {
                // The entry removed here is the last one, which is the oldest.
                logs.removeAt(logs.size - 1)
            }

            // postValue can be called from any thread; several quick posts may reach observers as
            // one update with the latest list. Each post is a snapshot, so a posted list never
            // changes under its observers.
            _logsLiveData.postValue(logs.toList())
        }

        /**
         * 获取过滤的日志
         */
        fun getFilteredLogs(filter: String?, type: LogType? = null): List<LogEntry> {
            // The filter runs over a snapshot of the list. A null filter or a null type matches
            // every entry. For example, the filter "net" matches the tag "Network" because case is
            // ignored.
            return logs.filter { entry ->
                val matchesFilter = filter == null ||
                    entry.message.contains(filter, ignoreCase = true) ||
                    entry.tag.contains(filter, ignoreCase = true)
                // The check compares the enum's name with the stored level string, so LogType.API
                // matches entries written by api().
                val matchesType = type == null || entry.level == type.name
                matchesFilter && matchesType
            }
        }

        /**
         * 日志条目数据类
         */
        data class LogEntry(
            val level: String,
            val tag: String,
            val message: String,
            val time: String,
            val timestamp: Long = System.currentTimeMillis()
        )
    }

    /**
     * 日志类型
     */
    enum class LogType {
        /**
         * These names must stay the same as the level strings that addLog stores, because
         * getFilteredLogs compares them as text.
         */
        DEBUG, INFO, WARN, ERROR, API
    }
}

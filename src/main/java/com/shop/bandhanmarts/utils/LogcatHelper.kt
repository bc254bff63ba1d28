/*
 * Copies device logcat output into a timestamped text file on one background thread, or reads the
 * current buffer once into a string. startCapture sets the shared isRunning flag, creates the file
 * in the external documents directory or the internal files directory, then on the executor clears
 * the buffer, starts logcat and copies lines until the stream ends or the flag is cleared.
 * stopCapture clears the flag and destroys the process held in logcatProcess. The worker's finally
 * block also calls it, but only while logcatProcess is still its own process.
 */
package com.shop.bandhanmarts.utils

import android.content.Context
import android.os.Environment
import android.util.Log
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

/**
 * Logcat 日志工具类，用于捕获日志
 */
object LogcatHelper {

    private const val TAG = "LogcatHelper"
    /**
     * The streaming process, set by the worker and destroyed by stopCapture from the caller's
     * thread.
     */
    private var logcatProcess: Process? = null
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Refuses a second start while set, and is also checked by the worker's copy loop.
     */
    private var isRunning = false

    /**
     * 开始捕获 logcat 日志
     * @param context 上下文
     * @param filter 可选的日志过滤器，为空时不过滤
     * @return 捕获到的日志文件路径
     */
    fun startCapture(context: Context, filter: String): String {
        if (isRunning) {
            Log.w(TAG, "已经在捕获日志了")
            // A status message comes back in place of a path, so callers get a String either way.
            return "正在捕获中..."
        }

        isRunning = true
        // Names have one-second resolution, so two starts in the same second reuse one file, which
        // FileOutputStream then truncates.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val logFileName = "api_log_$timeStamp.txt"
        
        // 优先使用外部文件目录，不可用时退回到应用内部文件目录
        val logFile = try {
            val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) ?: context.filesDir
            File(dir, logFileName).apply { createNewFile() }
        } catch (e: IOException) {
            Log.e(TAG, "创建日志文件失败: ${e.message}")
            // Clearing the flag here keeps the next startCapture from being refused.
            isRunning = false
            return "创建日志文件失败: ${e.message}"
        }

        executor.execute {
            // This local copy lets the finally block tell whether logcatProcess still belongs to
            // this job.
            var process: Process? = null
            try {
                // 清除之前的日志缓冲区
                Runtime.getRuntime().exec("logcat -c").waitFor()
                
                // 执行 logcat 命令
                val command = if (filter.isNotEmpty()) {
                    // With -s every other tag is silenced, so only entries matching the filter
                    // spec are written.
                    arrayOf("logcat", "-v", "threadtime", "-s", filter)
                } else {
                    arrayOf("logcat", "-v", "threadtime")
                }
                logcatProcess = Runtime.getRuntime().exec(command).also { process = it }
                
                val reader = BufferedReader(InputStreamReader(logcatProcess!!.inputStream))
                val writer = FileOutputStream(logFile)
                
                var line: String?
                try {
                    // The flag is checked only after a line arrives, so stopping relies on destroy
                    // ending the stream.
                    while (reader.readLine().also { line = it } != null && isRunning) {
                        writer.write((line + "\n").toByteArray())
                    }
                } finally {
                    try {
                        reader.close()
                        writer.close()
                    } catch (e: IOException) {
                        Log.e(TAG, "关闭流失败: ${e.message}")
                    }
                }
            } catch (e: IOException) {
                Log.e(TAG, "捕获日志时出错: ${e.message}")
            } finally {
                // Resets isRunning and releases the process, even after an IOException, so a later
                // startCapture is not refused. A capture stopped already, and perhaps started again
                // meanwhile, is left alone.
                if (logcatProcess === process) stopCapture()
            }
        }
        
        // The path is returned at once while the worker may not yet have written anything.
        return logFile.absolutePath
    }

    /**
     * 停止捕获日志
     */
    fun stopCapture() {
        isRunning = false
        // Destroying the process makes the worker's readLine return null or throw, ending its
        // loop.
        logcatProcess?.destroy()
        logcatProcess = null
    }

    /**
     * 直接获取当前日志（不写入文件）
     * @param filter 可选的日志过滤器
     * @return 捕获到的日志内容
     */
    fun getLogcat(filter: String = "ApiLogManager"): String {
        return try {
            val command = if (filter.isNotEmpty()) {
                // With -d logcat dumps the buffer and exits, so the read loop below terminates.
                arrayOf("logcat", "-d", "-v", "threadtime", "-s", filter)
            } else {
                arrayOf("logcat", "-d", "-v", "threadtime")
            }
            val process = Runtime.getRuntime().exec(command)
            val reader = BufferedReader(InputStreamReader(process.inputStream))
            
            val log = StringBuilder()
            var line: String?
            try {
                while (reader.readLine().also { line = it } != null) {
                    log.append(line).append("\n")
                }
            } finally {
                reader.close()
            }
            // Empty output yields a message rather than an empty string.
            if (log.isEmpty()) "没有找到日志记录" else log.toString()
        } catch (e: IOException) {
            Log.e(TAG, "获取日志失败: ${e.message}")
            "获取日志失败: ${e.message}"
        }
    }

    /**
     * 清除日志缓冲区
     */
    fun clearLogcat() {
        try {
            // waitFor blocks the caller until the clear command exits.
            Runtime.getRuntime().exec("logcat -c").waitFor()
            Log.d(TAG, "日志缓冲区已清除")
        } catch (e: IOException) {
            Log.e(TAG, "清除日志缓冲区失败: ${e.message}")
        }
    }
}

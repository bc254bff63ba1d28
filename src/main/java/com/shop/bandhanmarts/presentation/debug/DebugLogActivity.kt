/*
 * Shows the entries VisibleLogger keeps on a debug screen and offers manual checks for push
 * notifications. onCreate builds the views and then wires the list, the level chips and the
 * buttons. The list observes VisibleLogger's live log list and hands each new list to LogAdapter,
 * which holds the full list and the chosen level and rebuilds the visible rows when either
 * changes. Other buttons report Google Play services status, post a local test notification and
 * run an FCM token sync through the injected FCMTokenManager. The sync runs in a Main-thread
 * coroutine scope that onDestroy cancels, and failures are logged through VisibleLogger and echoed
 * as Toasts.
 */
package com.shop.bandhanmarts.presentation.debug

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.core.fcm.FCMTokenManager
import com.shop.bandhanmarts.core.util.VisibleLogger
import com.shop.bandhanmarts.databinding.ActivityDebugLogBinding
import com.shop.bandhanmarts.presentation.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * A debug activity that displays the logs collected by VisibleLogger
 */
@AndroidEntryPoint
class DebugLogActivity : Hilt_DebugLogActivity() {
    companion object {
        /**
         * Opens this screen from any caller's context and adds no intent flags.
         */
        fun start(context: Context) {
            val intent = Intent(context, DebugLogActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Both are set in onCreate. Listeners and the observer use them only after that point.
     */
    private lateinit var binding: ActivityDebugLogBinding
    private lateinit var adapter: LogAdapter
    
    /**
     * Filled in by Hilt during super.onCreate, so it is ready before any button can call
     * syncFCMToken.
     */
    @Inject
    lateinit var fcmTokenManager: FCMTokenManager
    
    /**
     * SupervisorJob keeps one failed launch from cancelling later ones. Dispatchers.Main lets
     * these coroutines show Toasts and touch views directly. A failure that no launch catches is
     * logged and shown instead of crashing the app. onDestroy cancels it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineExceptionHandler { _, e ->
        showSyncError(e)
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before the setup calls, because each of them reaches views
        // through binding.
        binding = ActivityDebugLogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The toolbar must be the support action bar first, or supportActionBar is null and no up
        // arrow is shown. A tap on that arrow reaches onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setupLogList()
        setupFilterButtons()
        setupFabAction()
        setupTestNotificationButton()
        
        // 显示Google Play服务状态
        displayGooglePlayServicesStatus()
    }
    
    /**
     * 显示Google Play服务状态
     */
    private fun displayGooglePlayServicesStatus() {
        // Runs once per onCreate, so the label shows the state when the screen opened. It does not
        // refresh after a fix.
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this)
        
        // Each known ConnectionResult code gets its own label. Any other code is shown with its
        // raw number in parentheses.
        val statusText = when(resultCode) {
            ConnectionResult.SUCCESS -> "正常 ✓"
            ConnectionResult.SERVICE_MISSING -> "服务缺失 ✗"
            ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED -> "需要更新 ↑"
            ConnectionResult.SERVICE_DISABLED -> "服务已禁用 ✗"
            ConnectionResult.SERVICE_INVALID -> "服务无效 ✗"
            ConnectionResult.SERVICE_UPDATING -> "服务更新中 ⟳"
            else -> "未知状态($resultCode) ?"
        }
        
        // Only SUCCESS gets the log_api colour. Every other result, including ones the label calls
        // unknown, uses the error colour.
        val textColor = when(resultCode) {
            ConnectionResult.SUCCESS -> R.color.log_api
            else -> R.color.log_error
        }
        
        binding.tvGooglePlayStatus.text = "Google Play服务: $statusText"
        binding.tvGooglePlayStatus.setTextColor(ContextCompat.getColor(this, textColor))
        
        // 如果有错误，显示修复按钮
        if (resultCode != ConnectionResult.SUCCESS) {
            // The fix button appears only for an error that GoogleApiAvailability says the user
            // can resolve. Both other branches hide it explicitly, so it never stays visible from
            // an earlier state.
            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                binding.btnFixGooglePlay.visibility = View.VISIBLE
                binding.btnFixGooglePlay.setOnClickListener {
                    // getErrorDialog may return null, so the dialog is shown only when one is
                    // returned.
                    val dialog = googleApiAvailability.getErrorDialog(this, resultCode, 1001)
                    dialog?.show()
                }
            } else {
                binding.btnFixGooglePlay.visibility = View.GONE
            }
        } else {
            binding.btnFixGooglePlay.visibility = View.GONE
        }
    }

    /**
     * The adapter is attached before observing, so the first list delivered by the observer has
     * somewhere to go.
     */
    private fun setupLogList() {
        adapter = LogAdapter()
        binding.recyclerView.adapter = adapter

        // Observe the logs from VisibleLogger
        VisibleLogger.logsLiveData.observe(this) { logs ->
            adapter.updateLogs(logs)
            // An empty list gives no position 0, so the scroll is skipped.
            if (logs.isNotEmpty()) {
                // Scroll to the latest log (VisibleLogger keeps the newest entry first)
                binding.recyclerView.scrollToPosition(0)
            }
        }
    }

    /**
     * Each chip passes a level string that LogAdapter compares exactly with LogEntry.level, and
     * null shows everything. No chip selects DEBUG, so DEBUG entries appear only under the all
     * chip.
     */
    private fun setupFilterButtons() {
        binding.chipAll.setOnClickListener {
            adapter.filterLogs(null)
        }

        binding.chipInfo.setOnClickListener {
            adapter.filterLogs("INFO")
        }

        binding.chipWarning.setOnClickListener {
            adapter.filterLogs("WARN")
        }

        binding.chipError.setOnClickListener {
            adapter.filterLogs("ERROR")
        }
        
        binding.chipApi.setOnClickListener {
            adapter.filterLogs("API")
        }
    }

    private fun setupFabAction() {
        binding.fab.setOnClickListener {
            syncFCMToken()
        }
    }
    
    private fun setupTestNotificationButton() {
        binding.btnTestNotification.setOnClickListener {
            testLocalNotification()
        }
    }
    
    /**
     * 同步FCM令牌
     */
    private fun syncFCMToken() {
        VisibleLogger.i("DebugLogActivity", "手动触发FCM令牌同步...")
        
        // The body runs on the main thread, so the Toasts below need no thread switch. A throw
        // from any FCMTokenManager call lands in the catch at the end.
        scope.launch {
            try {
                fcmTokenManager.syncTokenWithServer()
                
                // 检查Google Play服务是否可用
                val hasGooglePlayServices = fcmTokenManager.checkGooglePlayServices()
                
                // Continues only when checkGooglePlayServices reports true. Otherwise it logs an
                // error and shows a Toast.
                if (hasGooglePlayServices) {
                    // 直接从Firebase获取令牌，不通过同步方法
                    FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            // The Task listener runs after the outer coroutine has already
                            // returned. An exception thrown inside it or in the launch below skips
                            // the outer try/catch and reaches the scope's
                            // CoroutineExceptionHandler instead.
                            val token = task.result
                            // Only the first 10 characters of the token are written to the log.
                            VisibleLogger.i("DebugLogActivity", "成功获取FCM令牌: ${token.take(10)}...")
                            
                            // 使用协程确保异步操作按顺序执行
                            scope.launch {
                                // 存储令牌到本地
                                fcmTokenManager.storeTokenLocally(token)
                                
                                // 同步令牌到服务器
                                fcmTokenManager.syncTokenWithServer()
                                
                                // This Toast is reached only after storeTokenLocally and
                                // syncTokenWithServer return without throwing. The sequential
                                // calls inside one coroutine keep that order.
                                Toast.makeText(
                                    this@DebugLogActivity,
                                    "FCM令牌同步成功",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            // task.exception is passed on as the cause, so the logged error
                            // carries the Firebase failure.
                            VisibleLogger.e("DebugLogActivity", "获取FCM令牌失败", task.exception)
                            
                            Toast.makeText(
                                this@DebugLogActivity,
                                "获取FCM令牌失败",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } else {
                    VisibleLogger.e("DebugLogActivity", "Google Play服务不可用，无法获取FCM令牌")
                    
                    Toast.makeText(
                        this@DebugLogActivity,
                        "Google Play服务不可用",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: CancellationException) {
                // Cancelled when the screen is destroyed: nothing is shown from the closed screen.
                throw e
            } catch (e: Exception) {
                showSyncError(e)
            }
        }
    }

    /**
     * Shared by the catch in syncFCMToken and by the scope's exception handler. If e.message is
     * null, Kotlin's string template puts the text null after the colon.
     */
    private fun showSyncError(e: Throwable) {
        VisibleLogger.e("DebugLogActivity", "同步FCM令牌出错", e)
        
        Toast.makeText(
            this@DebugLogActivity,
            "同步FCM令牌出错: ${e.message}",
            Toast.LENGTH_SHORT
        ).show()
    }
    
    /**
     * 测试本地通知功能
     */
    private fun testLocalNotification() {
        VisibleLogger.i("DebugLogActivity", "测试本地通知功能")
        
        // 创建通知管理器
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        
        // 创建通知渠道（Android 8.0+）
        val channelId = getString(R.string.default_notification_channel_id)
        val channelName = getString(R.string.notification_channel_name)
        val channelDescription = getString(R.string.notification_channel_description)
        
        val importance = NotificationManager.IMPORTANCE_HIGH
        // IMPORTANCE_HIGH lets the test alert show as a heads-up notification. Under Android's
        // channel rules, calling createNotificationChannel again with the same id updates the name
        // and description but keeps the importance from the first creation.
        val channel = NotificationChannel(channelId, channelName, importance)
        channel.description = channelDescription
        channel.enableLights(true)
        channel.enableVibration(true)
        channel.setShowBadge(true)
        
        notificationManager.createNotificationChannel(channel)
        VisibleLogger.d("DebugLogActivity", "创建通知渠道: $channelId")
        
        // 创建点击意图
        val intent = Intent(this, MainActivity::class.java).apply {
            // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing MainActivity in the
            // task when the notification is tapped.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later. FLAG_ONE_SHOT
        // makes the intent usable for one send only.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
        )
        
        // 构建通知
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle("测试通知")
            .setContentText("这是一条测试通知，如果您看到这条通知，说明通知系统工作正常")
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
        
        // 显示通知
        val notificationId = System.currentTimeMillis().toInt()
        // toInt keeps the low 32 bits of the millisecond clock, so the id can be negative. Taps
        // made in different milliseconds get different ids and post separate notifications instead
        // of replacing one another.
        notificationManager.notify(notificationId, notificationBuilder.build())
        
        VisibleLogger.i("DebugLogActivity", "已显示测试通知，ID: $notificationId")
        Toast.makeText(this, "已发送测试通知", Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        // Cancelling before super.onDestroy stops pending sync coroutines. A launch on the
        // cancelled scope does not run its body, so no late Toast comes from those coroutines.
        scope.cancel()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handles the toolbar up arrow by closing the screen. All other items go to the default
        // handling.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Inner so that it can use the activity's layout inflater context and LogViewHolder.
     */
    private inner class LogAdapter : RecyclerView.Adapter<LogViewHolder>() {
        /**
         * allLogs is the latest full list from the observer. filteredLogs is what the list shows,
         * and currentFilter is a level string or null for all.
         */
        private var allLogs: List<VisibleLogger.Companion.LogEntry> = emptyList()
        private var filteredLogs: List<VisibleLogger.Companion.LogEntry> = emptyList()
        private var currentFilter: String? = null

        /**
         * The current filter is kept, so logs that arrive while a chip is selected are filtered
         * the same way.
         */
        fun updateLogs(logs: List<VisibleLogger.Companion.LogEntry>) {
            allLogs = logs
            applyFilter()
        }

        fun filterLogs(level: String?) {
            currentFilter = level
            applyFilter()
        }

        /**
         * Example: given INFO, ERROR and INFO entries and the filter "INFO", filteredLogs holds
         * the two INFO entries in their original order and getItemCount returns 2.
         */
        private fun applyFilter() {
            filteredLogs = if (currentFilter == null) {
                allLogs
            } else {
                allLogs.filter { it.level == currentFilter }
            }
            // The whole list is rebound, because neither caller tracks which rows changed.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_log, parent, false)
            return LogViewHolder(view)
        }

        /**
         * position always falls inside filteredLogs, because getItemCount reads the same list.
         */
        override fun onBindViewHolder(holder: LogViewHolder, position: Int) {
            val log = filteredLogs[position]
            holder.bind(log)
        }

        override fun getItemCount(): Int = filteredLogs.size
    }

    private inner class LogViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val tvTime: TextView = view.findViewById(R.id.tvTime)
        private val tvTag: TextView = view.findViewById(R.id.tvTag)
        private val tvLevel: TextView = view.findViewById(R.id.tvLevel)
        private val tvMessage: TextView = view.findViewById(R.id.tvMessage)

        fun bind(log: VisibleLogger.Companion.LogEntry) {
            tvTime.text = log.time
            tvTag.text = log.tag
            tvLevel.text = log.level
            tvMessage.text = log.message

            // Set background color based on log level
            val backgroundColor = when (log.level) {
                "INFO" -> R.color.log_info
                "DEBUG" -> R.color.log_debug
                "WARN" -> R.color.log_warn
                "ERROR" -> R.color.log_error
                "API" -> R.color.log_api
                else -> R.color.log_debug
            }
            // A level not listed above falls back to the debug colour.
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, backgroundColor))

            // Set text color for better contrast
            if (log.level == "ERROR") {
                // Recycled rows keep the colour of their last bind. Without the else branch, a row
                // that once showed ERROR would keep the error text colour for other levels.
                tvMessage.setTextColor(
                    ContextCompat.getColor(itemView.context, R.color.log_error_text)
                )
            } else {
                tvMessage.setTextColor(ContextCompat.getColor(itemView.context, android.R.color.black))
            }
        }
    }
}

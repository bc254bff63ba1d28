/*
 * Receives Firebase Cloud Messaging callbacks and turns them into local storage, a server sync and
 * on-screen notifications. On a token refresh it stores the token on a background scope and, if
 * the user is logged in, asks FCMTokenManager to sync it to the server. On an incoming message it
 * picks a title and body from the data or notification part and posts a notification that opens
 * MainActivity. Token work runs in coroutines under the shared SupervisorJob, which onDestroy
 * completes, while message handling runs on the calling thread. sendNotification builds the
 * channel, the PendingIntent and the notification, and catches every exception it meets.
 */
package com.shop.bandhanmarts.core.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.core.util.VisibleLogger
import com.shop.bandhanmarts.domain.repository.AuthRepository
import com.shop.bandhanmarts.presentation.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * FCM推送消息服务
 */
@AndroidEntryPoint
class FCMService : Hilt_FCMService() {

    /**
     * Filled in by the Hilt base class during super.onCreate(), so it cannot be read before
     * onCreate has run.
     */
    @Inject
    lateinit var authRepository: AuthRepository
    
    /**
     * onNewToken stores through this before it may sync, and syncTokenWithServer is given no token
     * argument.
     */
    @Inject
    lateinit var fcmTokenManager: FCMTokenManager
    
    /**
     * The SupervisorJob keeps one failed launch from cancelling the scope for later tokens.
     * onDestroy completes it, so work already running still finishes.
     */
    private val job: CompletableJob = SupervisorJob()
    /**
     * The IO dispatcher keeps the store and sync work off the main thread, and every launch is a
     * child of job.
     */
    private val scope = CoroutineScope(Dispatchers.IO + job)
    
    /**
     * 服务创建时调用
     */
    override fun onCreate() {
        // Must come first, because the generated Hilt base performs field injection here.
        super.onCreate()
        Log.d(TAG, "FCMService创建")
        VisibleLogger.i(TAG, "FCM服务创建")
    }
    
    /**
     * 当收到新的token时调用
     */
    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed FCM token received")
        VisibleLogger.i(TAG, "FCM令牌已刷新")
        // Only a prefix is logged: take(10) keeps at most 10 characters, or the whole string if it
        // is shorter, and "..." is always appended.
        VisibleLogger.d(TAG, "新的FCM令牌: ${token.take(10)}...")
        
        // 检查Play的可用性并记录
        val status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
        // The status is only logged; token handling below goes ahead whatever it is.
        VisibleLogger.d(TAG, "Google Play服务状态: $status (${getPlayServicesStatusName(status)})")
        
        // The callback returns at once while this runs; the catch covers both the store and the
        // sync, so a failure is only logged.
        scope.launch {
            try {
                // 总是保存到本地，以便后续登录后同步
                fcmTokenManager.storeTokenLocally(token)
                
                // 检查是否已登录
                val isLoggedIn = authRepository.isLoggedIn()
                VisibleLogger.d(TAG, "用户登录状态: ${if (isLoggedIn) "已登录" else "未登录"}")
                
                if (isLoggedIn) {
                    // 将令牌同步到服务器
                    VisibleLogger.i(TAG, "用户已登录，尝试将FCM令牌同步到服务器")
                    // Reached only when logged in; otherwise the token stays in local storage for
                    // a sync after a later login.
                    fcmTokenManager.syncTokenWithServer()
                } else {
                    VisibleLogger.i(TAG, "用户未登录，FCM令牌已保存到本地，待用户登录后同步")
                }
            } catch (e: Exception) {
                VisibleLogger.e(TAG, "处理新FCM令牌时出错: ${e.message}", e)
            }
        }
    }
    
    /**
     * 当收到消息时调用
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "Message received from: ${remoteMessage.from}")
        VisibleLogger.i(TAG, "收到FCM推送消息")
        VisibleLogger.d(TAG, "消息来源: ${remoteMessage.from}")
        VisibleLogger.d(TAG, "消息ID: ${remoteMessage.messageId ?: "无消息ID"}, 发送时间: ${remoteMessage.sentTime}")
        VisibleLogger.d(TAG, "消息类型: ${remoteMessage.messageType ?: "无消息类型"}")
        VisibleLogger.d(TAG, "完整消息内容: $remoteMessage")
        
        // 检查推送是否包含通知信息
        remoteMessage.notification?.let {
            VisibleLogger.d(TAG, "通知标题: ${it.title}")
            VisibleLogger.d(TAG, "通知内容: ${it.body}")
            VisibleLogger.d(TAG, "通知图标: ${it.icon}")
            VisibleLogger.d(TAG, "通知声音: ${it.sound}")
            VisibleLogger.d(TAG, "通知颜色: ${it.color}")
            VisibleLogger.d(TAG, "通知频道ID: ${it.channelId}")
        } ?: VisibleLogger.d(TAG, "消息不包含notification部分")
        
        // 检查是否有消息数据
        if (remoteMessage.data.isNotEmpty()) {
            VisibleLogger.d(TAG, "消息数据: ${remoteMessage.data}")
            
            // Lookup order is title, then subject, then the app name; the body uses body, then
            // message, then content, then fixed text. For example, data {subject=Sale, message=50%
            // off} gives title "Sale" and body "50% off".
            val title = remoteMessage.data["title"] ?: remoteMessage.data["subject"] ?: getString(R.string.app_name)
            val message = remoteMessage.data["body"] ?: 
                          remoteMessage.data["message"] ?: 
                          remoteMessage.data["content"] ?: "您有一条新消息"
                          
            VisibleLogger.d(TAG, "从data部分提取的标题: $title")
            VisibleLogger.d(TAG, "从data部分提取的内容: $message")
            
            // A message that also carries a notification part is shown once, from that part below.
            if (remoteMessage.notification == null) sendNotification(title, message)
        }
        
        // 检查通知内容并显示（放在外面，确保同时处理data和notification）
        remoteMessage.notification?.let {
            // Runs whenever a notification part exists, with or without data; a null title or body
            // is replaced inside sendNotification.
            VisibleLogger.d(TAG, "通知标题: ${it.title}")
            VisibleLogger.d(TAG, "通知内容: ${it.body}")
            sendNotification(it.title, it.body)
        }
        
        // 如果既没有data也没有notification，只记录警告
        if (remoteMessage.data.isEmpty() && remoteMessage.notification == null) {
            // This is the only case in which nothing is shown.
            VisibleLogger.w(TAG, "收到的FCM消息既没有data也没有notification字段")
        }
    }
    
    /**
     * 发送通知
     *
     * @param title 通知标题
     * @param messageBody 通知内容
     */
    private fun sendNotification(title: String?, messageBody: String?) {
        try {
            // Defaults apply per field, so a title with no body still shows, using the fixed body
            // text.
            val notificationTitle = title ?: getString(R.string.app_name)
            val notificationBody = messageBody ?: "您有一条新通知"
            VisibleLogger.d(TAG, "创建本地通知: $notificationTitle - $notificationBody")
            
            // CLEAR_TOP reuses a MainActivity already in the task and finishes the activities
            // above it; the extra marks this launch as coming from a notification.
            val intent = Intent(this, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("from_notification", true)
            }
            
            // 使用唯一的请求码以确保每个通知都有自己的PendingIntent
            val requestCode = System.currentTimeMillis().toInt()
            // toInt keeps only the low 32 bits of the millisecond clock, so the request code may
            // be negative. An explicit mutability flag is required when targeting Android 12 or
            // later, and ONE_SHOT lets the intent fire only once.
            val pendingIntent = PendingIntent.getActivity(
                this, requestCode, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
            )
            
            // The builder and the channel below use this same id, so the notification goes to the
            // channel created here.
            val channelId = getString(R.string.default_notification_channel_id)
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            
            // On Android 8 and later the channel's importance and settings decide sound and
            // heads-up display; setPriority and setDefaults take effect on older versions.
            val notificationBuilder =
                NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(notificationTitle)
                    .setContentText(notificationBody)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
        
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        
        // 创建通知渠道
        val channel = NotificationChannel(
            channelId,
            getString(R.string.notification_channel_name),
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = getString(R.string.notification_channel_description)
            enableLights(true)
            enableVibration(true)
            setShowBadge(true)
        }
        // The channel must exist before notify. Creating an existing id again only updates its
        // name and description, and keeps any importance or sound the user changed.
        notificationManager.createNotificationChannel(channel)
        VisibleLogger.d(TAG, "创建通知渠道: $channelId")
        
            // 使用时间戳生成唯一的通知ID，避免通知冲突
            val notificationId = System.currentTimeMillis().toInt()
            // The id is derived from the clock like the request code, so a notification posted in
            // a different millisecond appears separately instead of replacing the previous one.
            notificationManager.notify(notificationId, notificationBuilder.build())
            VisibleLogger.i(TAG, "通知已显示，ID: $notificationId")
        } catch (e: Exception) {
            // The failure goes to both logs and is dropped, so onMessageReceived carries on.
            val errorMsg = "显示通知时出错: ${e.message}"
            VisibleLogger.e(TAG, errorMsg, e)
            Log.e(TAG, "显示通知时出错", e)
        }
    }
    
    /**
     * 获取Google Play服务状态名称
     */
    private fun getPlayServicesStatusName(status: Int): String {
        // Maps a few ConnectionResult codes to labels used only in logs; any other code is shown
        // as the unknown label with its number appended.
        return when (status) {
            com.google.android.gms.common.ConnectionResult.SUCCESS -> "可用"
            com.google.android.gms.common.ConnectionResult.SERVICE_MISSING -> "服务缺失"
            com.google.android.gms.common.ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED -> "需要更新版本"
            com.google.android.gms.common.ConnectionResult.SERVICE_DISABLED -> "服务已禁用"
            com.google.android.gms.common.ConnectionResult.SERVICE_INVALID -> "服务无效"
            com.google.android.gms.common.ConnectionResult.SERVICE_UPDATING -> "服务更新中"
            else -> "未知状态($status)"
        }
    }
    
    /**
     * 服务销毁时调用
     */
    override fun onDestroy() {
        super.onDestroy()
        VisibleLogger.d(TAG, "FCMService被销毁")
        // Completing (not cancelling) lets a token store or sync that is still running finish.
        job.complete()
    }
    
    companion object {
        /**
         * Shared tag for every Log and VisibleLogger call in this service.
         */
        private const val TAG = "FCMService"
        private const val NOTIFICATION_ID = 100
        private const val CHANNEL_ID = "bandhanmarts_notification_channel"
        private const val CHANNEL_NAME = "General Notifications"
    }
}

/*
 * Stores a push-messaging device token in a preferences DataStore and registers it with the
 * backend. storeTokenLocally writes the token and getLocalToken reads it back. syncTokenWithServer
 * posts the stored value only when Google Play services are available, a token is stored, and the
 * session is logged in with a non-empty access token. clearLocalToken removes the token, so a
 * later sync finds nothing to send.
 */
package com.shop.bandhanmarts.core.fcm

import android.content.Context
import android.os.Build
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.shop.bandhanmarts.core.util.VisibleLogger
import com.shop.bandhanmarts.data.api.FCMApiService
import com.shop.bandhanmarts.data.model.PushRegistrationRequest
import com.shop.bandhanmarts.domain.repository.AuthRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.firstOrNull

/**
 * The preferencesDataStore delegate yields one DataStore per process for this file name, so every
 * read and write below goes through the same instance.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "fcm_preferences")

/**
 * The writer, reader and clearer below all share these keys, so renaming a key string leaves
 * values saved under the old name unreadable here.
 */
val FCM_TOKEN_KEY = stringPreferencesKey("fcm_token")
val APP_VERSION_KEY = stringPreferencesKey("app_version")

@Singleton
class FCMTokenManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val fcmApiService: FCMApiService,
    val authRepository: AuthRepository
) {
    private val TAG = "FCMTokenManager"

    /**
     * 检查Google Play服务是否可用
     * @return 服务是否可用
     */
    fun checkGooglePlayServices(): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        // Only ConnectionResult.SUCCESS counts as available; every other code is logged and makes
        // this method return false.
        val status = googleApiAvailability.isGooglePlayServicesAvailable(context)
        
        VisibleLogger.d(TAG, "Google Play服务检查结果: $status")
        
        if (status != ConnectionResult.SUCCESS) {
            VisibleLogger.e(TAG, "Google Play服务不可用，错误码: $status")
            
            when (status) {
                ConnectionResult.SERVICE_MISSING -> {
                    VisibleLogger.e(TAG, "设备缺少Google Play服务")
                }
                ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED -> {
                    VisibleLogger.e(TAG, "Google Play服务需要更新")
                }
                ConnectionResult.SERVICE_DISABLED -> {
                    VisibleLogger.e(TAG, "Google Play服务已被禁用")
                }
                ConnectionResult.SERVICE_INVALID -> {
                    VisibleLogger.e(TAG, "Google Play服务无效")
                }
                else -> {
                    // Codes not matched above, other than SERVICE_UPDATING, get no specific
                    // message beyond the general error line.
                    if (status == ConnectionResult.SERVICE_UPDATING) {
                        VisibleLogger.e(TAG, "Google Play服务正在更新")
                    }
                }
            }
            return false
        }
        
        VisibleLogger.i(TAG, "Google Play服务可用")
        return true
    }

    /**
     * 存储FCM令牌到本地存储
     */
    suspend fun storeTokenLocally(token: String) {
        // Only the first 10 characters of the token reach the log.
        VisibleLogger.d(TAG, "保存FCM令牌到本地: ${token.take(10)}...")
        
        // Both keys are written in one edit transaction, so a reader never sees the new token
        // paired with the old second value.
        context.dataStore.edit { preferences ->
            preferences[FCM_TOKEN_KEY] = token
            preferences[APP_VERSION_KEY] = Build.VERSION.RELEASE
        }
        VisibleLogger.i(TAG, "FCM令牌成功保存到本地存储")
    }

    /**
     * 获取本地存储的FCM令牌
     */
    suspend fun getLocalToken(): String? {
        // Reads the first snapshot of the data; the result is null when the key was never written
        // or has been cleared.
        val token = context.dataStore.data
            .firstOrNull()?.get(FCM_TOKEN_KEY)
            
        VisibleLogger.d(TAG, "获取本地存储的FCM令牌: ${token?.take(10) ?: "无"}")
        return token
    }

    /**
     * 将FCM令牌同步到服务器
     */
    suspend fun syncTokenWithServer() {
        VisibleLogger.d(TAG, "================ 开始同步待处理的FCM令牌 ================")
        
        // The outer catch covers failures while reading the store or the auth repository, and the
        // inner one covers the network call. Exceptions are logged and not rethrown, so callers
        // cannot tell whether registration succeeded.
        try {
            // 检查Google Play服务是否可用
            if (!checkGooglePlayServices()) {
                VisibleLogger.e(TAG, "同步FCM令牌到服务器失败: Google Play服务不可用")
                return
            }
            
            val localToken = getLocalToken()
            if (localToken == null) {
                VisibleLogger.d(TAG, "本地无存储的FCM令牌")
                VisibleLogger.d(TAG, "================ 同步FCM令牌结束 ================")
                return
            }

            val isLoggedIn = authRepository.isLoggedIn()
            val accessToken = authRepository.getAccessToken()
            
            VisibleLogger.d(TAG, "用户登录状态: ${if (isLoggedIn) "已登录" else "未登录"}")
            VisibleLogger.d(TAG, "用户访问令牌: ${if (accessToken != null) "***" else "无"}")
            
            // 确保用户已登录且有访问令牌
            if (!isLoggedIn || accessToken.isNullOrEmpty()) {
                VisibleLogger.d(TAG, "用户未登录或无访问令牌，跳过FCM令牌同步")
                VisibleLogger.d(TAG, "================ 同步FCM令牌结束 ================")
                return
            }

            // 发送FCM令牌到服务器
            val request = PushRegistrationRequest(
                token = localToken,
                deviceType = "android",
                deviceModel = Build.MODEL,
                appVersion = Build.VERSION.RELEASE
            )
            
            VisibleLogger.d(TAG, "FCM令牌同步请求: $request")
            VisibleLogger.d(TAG, "API基础URL: https://shop.example/api/")
            VisibleLogger.d(TAG, "API端点: push/register")
            
            try {
                // A failed response is only logged and the stored token is kept, so a later call
                // resends the same token.
                val response = fcmApiService.registerDevice(request)
                
                if (response.isSuccessful) {
                    VisibleLogger.i(TAG, "FCM令牌成功发送到服务器: ${response.code()}")
                } else {
                    VisibleLogger.e(TAG, "FCM令牌发送到服务器失败: ${response.code()}, ${response.message()}")
                }
            } catch (e: Exception) {
                VisibleLogger.e(TAG, "FCM令牌发送到服务器异常: ${e.message}", e)
            }
        } catch (e: Exception) {
            VisibleLogger.e(TAG, "令牌同步过程中出错: ${e.message}", e)
        }
        
        VisibleLogger.d(TAG, "================ 同步FCM令牌结束 ================")
    }

    /**
     * 清除本地存储的FCM令牌
     */
    suspend fun clearLocalToken() {
        // Only the token is removed; the value under APP_VERSION_KEY stays until storeTokenLocally
        // overwrites it.
        context.dataStore.edit { preferences ->
            preferences.remove(FCM_TOKEN_KEY)
        }
        VisibleLogger.i(TAG, "已清除本地存储的FCM令牌")
    }
}

/*
 * Implements the authentication repository by calling AuthApiService endpoints and turning each
 * reply into a cold Flow of Resource values: Loading first, then exactly one Success or Error. A
 * reply counts as successful only when the HTTP call succeeds and the wrapped body has status 1;
 * otherwise the body's info text, or a fixed fallback message, becomes the error. login and
 * register store the session in SharedPreferences through saveAuthData, and logout and isLoggedIn
 * later clear or read it. Exceptions from the calls are caught and emitted as Error values, each
 * prefixed with its exception category.
 */
package com.shop.bandhanmarts.data.repository

import android.content.SharedPreferences

import com.shop.bandhanmarts.data.api.AuthApiService
import com.shop.bandhanmarts.data.model.AuthResponse
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.domain.repository.AuthRepository

import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import retrofit2.HttpException

/**
 * The injected SharedPreferences holds the session state that saveAuthData writes, logout clears,
 * and isLoggedIn and getAccessToken read, so all four must agree on the keys below.
 */
class AuthRepositoryImpl @Inject constructor(
    private val authApiService: AuthApiService,
    private val prefs: SharedPreferences
) : AuthRepository {

    /**
     * Keys for the stored session; renaming one makes earlier saved values unreadable under the
     * new name.
     */
    companion object {
        private const val KEY_ACCESS_TOKEN = "access_token"
        private const val KEY_REFRESH_TOKEN = "refresh_token"
        private const val KEY_TOKEN_EXPIRY = "token_expiry"
        private const val KEY_USER_ID = "user_id"
        private const val KEY_IS_LOGGED_IN = "is_logged_in"
    }

    /**
     * Nothing runs until the flow is collected, and each collection sends a new login request.
     */
    override fun login(phone: String, password: String): Flow<Resource<AuthResponse>> = flow {
        emit(Resource.Loading)
        try {
            val response = authApiService.login(
                mob = phone,
                password = password
            )

            // For a non-2xx reply Retrofit's body() is null, so the status check fails and the
            // message falls back to the default text in the else branch.
            if (response.isSuccessful && response.body()?.status == 1) {
                // 检查返回的 data 是否非空
                val authResponse = response.body()?.data
                if (authResponse != null) {
                    // 保存认证数据
                    saveAuthData(authResponse)
                    // The data is saved before Success is emitted. SharedPreferences.apply updates
                    // memory at once, so a collector that calls isLoggedIn or getAccessToken on
                    // Success already sees the new token.
                    emit(Resource.Success(authResponse))
                } else {
                    emit(Resource.Error("空响应数据"))
                }
            } else {
                val errorMessage = response.body()?.info ?: "登录失败"
                emit(Resource.Error(errorMessage))
            }
        } catch (e: HttpException) {
            // HttpException.message() is the HTTP status message, unlike Throwable.message used
            // below. Catch order matters: the broad Exception clause has to come last, or the
            // specific clauses would never be reached.
            emit(Resource.Error("网络错误: ${e.message()}"))
        } catch (e: IOException) {
            emit(Resource.Error("IO错误: ${e.message}"))
        } catch (e: Exception) {
            emit(Resource.Error("未知错误: ${e.message}"))
        }
    }

    override fun register(
        phone: String,
        email: String,
        invitationCode: String,
        fullName: String,
        password: String,
        verificationCode: String
    ): Flow<Resource<AuthResponse>> = flow {
        emit(Resource.Loading)
        try {
            val response = authApiService.register(
                inviteCode = invitationCode,
                email = email,
                mob = phone,
                name = fullName,
                password = password,
                verificationCode = verificationCode
            )

            // 处理 BaseResponse 包装
            if (response.isSuccessful) {
                val apiResponse = response.body()
                if (apiResponse?.status == 1) {
                    // A null data field on a status-1 reply is still treated as success here,
                    // unlike login and verifyOtp, which emit an error for it.
                    val authResponse = apiResponse.data
                    // 保存认证数据
                    if (authResponse != null) {
                        saveAuthData(authResponse)
                    }
                    // With null data nothing is saved and a default-constructed AuthResponse is
                    // emitted, so the session stays as it was before the call.
                    emit(Resource.Success(authResponse ?: AuthResponse()))
                } else {
                    // API 返回失败状态
                    val errorMessage = apiResponse?.info ?: "注册失败"
                    emit(Resource.Error(errorMessage))
                }
            } else {
                // HTTP 请求失败
                val errorMessage = response.body()?.info ?: "注册失败"
                // This branch only runs for non-2xx replies, where body() is null, so the fallback
                // text is what collectors get.
                emit(Resource.Error(errorMessage))
            }
        } catch (e: HttpException) {
            emit(Resource.Error("网络错误: ${e.message()}"))
        } catch (e: IOException) {
            emit(Resource.Error("IO错误: ${e.message}"))
        } catch (e: Exception) {
            emit(Resource.Error("未知错误: ${e.message}"))
        }
    }

    /**
     * Unlike login and register, a successful verification only emits the response and does not
     * call saveAuthData, so the stored session is left unchanged.
     */
    override fun verifyOtp(mob: String, code: String): Flow<Resource<AuthResponse>> = flow {
        emit(Resource.Loading)
        try {
            val response = authApiService.verifyOtp(
                mob = mob,
                code = code
            )

            if (response.isSuccessful) {
                val apiResponse = response.body()
                if (apiResponse?.status == 1) {
                    // 检查返回的 data 是否非空
                    val authResponse = apiResponse.data
                    if (authResponse != null) {
                        emit(Resource.Success(authResponse))
                    } else {
                        emit(Resource.Error("空响应数据"))
                    }
                } else {
                    // OTP 验证失败
                    val errorMessage = apiResponse?.info ?: "OTP验证失败"
                    emit(Resource.Error(errorMessage))
                }
            } else {
                // HTTP 请求失败
                val errorMessage = response.body()?.info ?: "OTP验证失败"
                emit(Resource.Error(errorMessage))
            }
        } catch (e: HttpException) {
            emit(Resource.Error("网络错误: ${e.message()}"))
        } catch (e: IOException) {
            emit(Resource.Error("IO错误: ${e.message}"))
        } catch (e: Exception) {
            emit(Resource.Error("未知错误: ${e.message}"))
        }
    }

    /**
     * Success always carries true; every failure, including a status other than 1, arrives as an
     * Error rather than false.
     */
    override fun forgotPassword(phone: String): Flow<Resource<Boolean>> = flow {
        emit(Resource.Loading)
        try {
            val response = authApiService.forgotPassword(
                phone = phone
            )

            if (response.isSuccessful && response.body()?.status == 1) {
                emit(Resource.Success(true))
            } else {
                val errorMessage = response.body()?.info ?: "请求失败"
                emit(Resource.Error(errorMessage))
            }
        } catch (e: HttpException) {
            emit(Resource.Error("网络错误: ${e.message()}"))
        } catch (e: IOException) {
            emit(Resource.Error("IO错误: ${e.message}"))
        } catch (e: Exception) {
            emit(Resource.Error("未知错误: ${e.message}"))
        }
    }

    /**
     * Same shape as forgotPassword: Success(true) only when HTTP succeeds and status is 1, and the
     * stored session is not touched.
     */
    override fun resetPassword(mob: String, verificationCode: String, newPassword: String): Flow<Resource<Boolean>> = flow {
        emit(Resource.Loading)
        try {
            val response = authApiService.resetPassword(
                mob = mob,
                verificationCode = verificationCode,
                newPassword = newPassword
            )

            if (response.isSuccessful && response.body()?.status == 1) {
                emit(Resource.Success(true))
            } else {
                val errorMessage = response.body()?.info ?: "重置密码失败"
                emit(Resource.Error(errorMessage))
            }
        } catch (e: HttpException) {
            emit(Resource.Error("网络错误: ${e.message()}"))
        } catch (e: IOException) {
            emit(Resource.Error("IO错误: ${e.message}"))
        } catch (e: Exception) {
            emit(Resource.Error("未知错误: ${e.message}"))
        }
    }

    override fun refreshToken(): Flow<Resource<AuthResponse>> = flow {
        emit(Resource.Loading)
        try {
            emit(Resource.Error("暂未实现刷新令牌功能"))
        } catch (e: Exception) {
            emit(Resource.Error("未知错误: ${e.message}"))
        }
    }

    /**
     * The logged-in flag is set to false instead of removed. Because isLoggedIn defaults that key
     * to false, both forms give the same result. The write is asynchronous, but memory updates at
     * once.
     */
    override fun logout() {
        prefs.edit().apply {
            remove(KEY_ACCESS_TOKEN)
            remove(KEY_REFRESH_TOKEN)
            remove(KEY_TOKEN_EXPIRY)
            remove(KEY_USER_ID)
            putBoolean(KEY_IS_LOGGED_IN, false)
        }.apply()
    }

    /**
     * All three must hold. A missing expiry reads as 0, so it never passes. Example: data saved at
     * 1,000,000 ms has expiry 4,600,000, so at 4,599,999 this is true and at 4,600,000 it is
     * false, because the comparison is strict.
     */
    override fun isLoggedIn(): Boolean {
        return prefs.getBoolean(KEY_IS_LOGGED_IN, false) &&
               getAccessToken()?.isNotEmpty() == true &&
               getTokenExpiry() > System.currentTimeMillis()
    }

    override fun getAccessToken(): String? {
        val token = prefs.getString(KEY_ACCESS_TOKEN, null)
        // Only whether a token exists is logged, not its value.
        android.util.Log.d("AuthRepository", "Getting token: ${token != null}")
        return token
    }

    private fun getRefreshToken(): String? {
        return prefs.getString(KEY_REFRESH_TOKEN, null)
    }

    private fun getTokenExpiry(): Long {
        return prefs.getLong(KEY_TOKEN_EXPIRY, 0)
    }

    /**
     * Any exception is logged and swallowed. The caller still goes on to emit Success even if
     * nothing was stored.
     */
    private fun saveAuthData(authResponse: AuthResponse) {
        try {
            // 保存令牌和其他信息
            android.util.Log.d("AuthRepository", "Saving token")
            prefs.edit().apply {
                putString(KEY_ACCESS_TOKEN, authResponse.token)
                // 使用默认过期时间
                putLong(KEY_TOKEN_EXPIRY, calculateTokenExpiry())
                putString(KEY_USER_ID, authResponse.id.toString())
                putBoolean(KEY_IS_LOGGED_IN, true)
            }.apply() // 使用apply()异步保存
        } catch (e: Exception) {
            android.util.Log.e("AuthRepository", "保存授权数据失败: ${e.message}")
        }
    }

    /**
     * Example: at 1,000,000 ms this returns 1,000,000 + 3,600,000 = 4,600,000. The L suffix makes
     * the product a Long.
     */
    private fun calculateTokenExpiry(): Long {
        // 默认过期时间为1小时后
        val oneHourInMillis = 60 * 60 * 1000L
        return System.currentTimeMillis() + oneHourInMillis
    }

    /**
     * Success requires both HTTP success and status 1. response.body() is read again inside, so
     * its null case only matters for the data fallback.
     */
    override fun sendOtp(mob: String): Flow<Resource<Any>> = flow {
        emit(Resource.Loading)
        try {
            val response = authApiService.sendSmsOtp(mob = mob)

            if (response.isSuccessful && response.body()?.status == 1) {
                val apiResponse = response.body()
                // data 为空时使用空对象
                val data = apiResponse?.data ?: Any()
                emit(Resource.Success(data))
            } else {
                val errorMessage = response.body()?.info ?: "发送OTP失败"
                emit(Resource.Error(errorMessage))
            }
        } catch (e: HttpException) {
            emit(Resource.Error("网络错误: ${e.message()}"))
        } catch (e: IOException) {
            emit(Resource.Error("IO错误: ${e.message}"))
        } catch (e: Exception) {
            emit(Resource.Error("未知错误: ${e.message}"))
        }
    }
    
    /**
     * Status 1 means the number is already registered. Any other status turns into an Error, so
     * collectors must treat Error as "not registered" as well as a failed check.
     */
    override fun checkMobile(mobile: String): Flow<Resource<Any>> = flow {
        emit(Resource.Loading)
        try {
            val response = authApiService.checkMobile(mobile = mobile)
            
            if (response.isSuccessful) {
                val apiResponse = response.body()
                if (apiResponse?.status == 1) {
                    // status = 1: the mobile is registered
                    val data = apiResponse.data ?: Any()
                    emit(Resource.Success(data))
                } else {
                    val errorMessage = apiResponse?.info ?: "Phone number not registered"
                    emit(Resource.Error(errorMessage))
                }
            } else {
                // HTTP request failed
                val errorMessage = response.body()?.info ?: "Phone number verification failed"
                emit(Resource.Error(errorMessage))
            }
        } catch (e: HttpException) {
            emit(Resource.Error("Network error: ${e.message()}"))
        } catch (e: IOException) {
            emit(Resource.Error("IO error: ${e.message}"))
        } catch (e: Exception) {
            emit(Resource.Error("Unknown error: ${e.message}"))
        }
    }
    
    /**
     * Same flow as checkMobile for email addresses: Success only on HTTP success with status 1,
     * and null data is replaced by Any().
     */
    override fun checkEmail(email: String): Flow<Resource<Any>> = flow {
        emit(Resource.Loading)
        try {
            val response = authApiService.checkEmail(email = email)
            
            if (response.isSuccessful) {
                val apiResponse = response.body()
                if (apiResponse?.status == 1) {
                    val data = apiResponse.data ?: Any()
                    emit(Resource.Success(data))
                } else {
                    val errorMessage = apiResponse?.info ?: "邮箱检查失败"
                    emit(Resource.Error(errorMessage))
                }
            } else {
                // HTTP request failed
                val errorMessage = response.body()?.info ?: "邮箱检查失败"
                // Reached only for non-2xx replies, where body() is null, so the fixed fallback
                // message is emitted.
                emit(Resource.Error(errorMessage))
            }
        } catch (e: HttpException) {
            emit(Resource.Error("网络错误: ${e.message()}"))
        } catch (e: IOException) {
            emit(Resource.Error("IO错误: ${e.message}"))
        } catch (e: Exception) {
            emit(Resource.Error("未知错误: ${e.message}"))
        }
    }
}

/*
 * Fetches the signed-in user's profile as a cold Flow of Resource states: Loading first, then a
 * Success or an Error. It reads the access token from AuthRepository and passes it to ApiService.
 * A missing token, a non-2xx HTTP code, a body status other than 1, a null payload and any thrown
 * exception each become an Error with a message. flowOn moves the work onto Dispatchers.IO.
 */
package com.shop.bandhanmarts.data.repository

import android.util.Log
import com.shop.bandhanmarts.core.network.ApiService
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.data.model.UserInfoResponse
import com.shop.bandhanmarts.domain.repository.AuthRepository
import com.shop.bandhanmarts.domain.repository.UserRepository
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.HttpException

class UserRepositoryImpl @Inject constructor(
    private val apiService: ApiService,
    private val authRepository: AuthRepository
) : UserRepository {

    private val TAG = "UserRepositoryImpl"

    override fun getUserInfo(): Flow<Resource<UserInfoResponse>> = flow {
        emit(Resource.Loading)

        try {
            val token = authRepository.getAccessToken()

            // A null or empty token ends the flow after one Error, and no network call is made.
            if (token.isNullOrEmpty()) {
                emit(Resource.Error("未登录或Token已过期，请重新登录"))
                return@flow
            }

            Log.d(TAG, "Fetching user info with token")

            val response = apiService.getUserInfo(token)

            if (response.isSuccessful) {
                val apiResponse = response.body()
                // A null body makes status null, so it falls to the else branch and gets the
                // fallback message.
                if (apiResponse?.status == 1) {
                    Log.d(TAG, "User info fetched successfully: ${apiResponse.data}")
                    apiResponse.data?.let {
                        emit(Resource.Success(it))
                    } ?: emit(Resource.Error("服务器返回空数据"))
                } else {
                    Log.e(TAG, "User info fetch failed: ${apiResponse?.info}")
                    emit(Resource.Error(apiResponse?.info ?: "获取用户信息失败"))
                }
            } else {
                // Only 401, 403 and 404 get fixed messages; any other code, such as 500, shows the
                // code and the HTTP message.
                val errorMsg = when (response.code()) {
                    401 -> "认证失败，请重新登录"
                    403 -> "没有权限访问"
                    404 -> "资源不存在"
                    else -> "获取用户信息失败: ${response.code()} ${response.message()}"
                }
                Log.e(TAG, "API error: $errorMsg")
                emit(Resource.Error(errorMsg))
            }

        } catch (e: HttpException) {
            // The catches run from most to least specific, so IOException is handled before the
            // general Exception branch.
            Log.e(TAG, "Http exception: ${e.message()}", e)
            emit(Resource.Error("网络请求异常: ${e.message()}"))
        } catch (e: IOException) {
            Log.e(TAG, "IO exception: ${e.message}", e)
            emit(Resource.Error("网络连接异常，请检查网络"))
        } catch (e: Exception) {
            Log.e(TAG, "Exception: ${e.message}", e)
            emit(Resource.Error("获取用户信息异常: ${e.message}"))
        }
    }.flowOn(Dispatchers.IO)
}

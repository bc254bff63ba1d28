/*
 * Fetches notices from a remote API with the current access token and presents each request as a
 * cold Flow of Resource states. Each flow first emits Loading, then a Success or an Error. Both
 * methods follow the same path: get the token, make the HTTP call, check the HTTP status, then
 * check the body's status field, where only 1 counts as success. Exceptions thrown while the
 * request runs become Error messages, each with a prefix naming the kind of failure.
 */
package com.shop.bandhanmarts.data.repository

import android.util.Log
import com.shop.bandhanmarts.data.api.NoticeApiService
import com.shop.bandhanmarts.data.model.NoticeDetail
import com.shop.bandhanmarts.data.model.NoticeItem
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.domain.repository.AuthRepository
import com.shop.bandhanmarts.domain.repository.NoticeRepository
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

/**
 * A single instance serves the app, and it keeps no state between calls, so every collection of a
 * returned flow makes its own request.
 */
@Singleton
class NoticeRepositoryImpl @Inject constructor(
    private val noticeApiService: NoticeApiService,
    private val authRepository: AuthRepository
) : NoticeRepository {
    
    private val TAG = "NoticeRepositoryImpl"
    
    /**
     * Nothing runs until the flow is collected, and collecting it again repeats the token lookup
     * and the call; a body with status 1 and null data becomes Success with an empty list.
     */
    override fun getNoticeList(): Flow<Resource<List<NoticeItem>>> = flow {
        emit(Resource.Loading)
        
        try {
            val token = authRepository.getAccessToken()
            Log.d(TAG, "getNoticeList: token=[hidden]")
            
            val response = noticeApiService.getNoticeList(token)
            Log.d(TAG, "getNoticeList: response code=${response.code()}")
            
            if (response.isSuccessful) {
                val responseBody = response.body()
                Log.d(TAG, "getNoticeList: responseBody status=${responseBody?.status}, info=${responseBody?.info}")
                
                // A missing body or any status other than 1 goes to the error branch, which uses
                // the server's info text if there is one.
                if (responseBody != null && responseBody.status == 1) {
                    val notices = responseBody.data ?: emptyList()
                    Log.d(TAG, "getNoticeList: success, notices count=${notices.size}")
                    emit(Resource.Success(notices))
                } else {
                    val errorMessage = responseBody?.info ?: "Failed to load notices"
                    Log.e(TAG, "getNoticeList: API error: $errorMessage")
                    emit(Resource.Error(errorMessage))
                }
            } else {
                // Reading the error body as a string consumes it; for code 404 with body "x" the
                // message is "Server error: 404 - x", and a missing body shows as "null".
                val errorBody = response.errorBody()?.string()
                Log.e(TAG, "getNoticeList: HTTP error: ${response.code()}, error body: $errorBody")
                emit(Resource.Error("Server error: ${response.code()} - $errorBody"))
            }
        } catch (e: HttpException) {
            Log.e(TAG, "getNoticeList: HttpException", e)
            emit(Resource.Error("Network error: ${e.message()}"))
        } catch (e: IOException) {
            Log.e(TAG, "getNoticeList: IOException", e)
            emit(Resource.Error("IO error: ${e.message}"))
        } catch (e: Exception) {
            Log.e(TAG, "getNoticeList: Exception", e)
            emit(Resource.Error("Unknown error: ${e.message}"))
        }
    }
    
    /**
     * Follows the same steps as getNoticeList, but a successful body with null data is reported as
     * the Error "Notice not found" rather than an empty result.
     */
    override fun getNoticeDetail(noticeId: Int): Flow<Resource<NoticeDetail>> = flow {
        emit(Resource.Loading)
        
        try {
            val token = authRepository.getAccessToken()
            Log.d(TAG, "getNoticeDetail: token=[hidden], noticeId=$noticeId")
            
            val response = noticeApiService.getNoticeDetail(token, noticeId)
            Log.d(TAG, "getNoticeDetail: response code=${response.code()}")
            
            if (response.isSuccessful) {
                val responseBody = response.body()
                Log.d(TAG, "getNoticeDetail: responseBody status=${responseBody?.status}, info=${responseBody?.info}")
                
                if (responseBody != null && responseBody.status == 1) {
                    val notice = responseBody.data
                    if (notice != null) {
                        Log.d(TAG, "getNoticeDetail: success, notice id=${notice.id}")
                        emit(Resource.Success(notice))
                    } else {
                        Log.e(TAG, "getNoticeDetail: notice data is null")
                        emit(Resource.Error("Notice not found"))
                    }
                } else {
                    val errorMessage = responseBody?.info ?: "Failed to load notice details"
                    Log.e(TAG, "getNoticeDetail: API error: $errorMessage")
                    emit(Resource.Error(errorMessage))
                }
            } else {
                // The same "Server error: code - body" format as the list request, so callers can
                // show both failures the same way.
                val errorBody = response.errorBody()?.string()
                Log.e(TAG, "getNoticeDetail: HTTP error: ${response.code()}, error body: $errorBody")
                emit(Resource.Error("Server error: ${response.code()} - $errorBody"))
            }
        } catch (e: HttpException) {
            Log.e(TAG, "getNoticeDetail: HttpException", e)
            emit(Resource.Error("Network error: ${e.message()}"))
        } catch (e: IOException) {
            Log.e(TAG, "getNoticeDetail: IOException", e)
            emit(Resource.Error("IO error: ${e.message}"))
        } catch (e: Exception) {
            Log.e(TAG, "getNoticeDetail: Exception", e)
            emit(Resource.Error("Unknown error: ${e.message}"))
        }
    }
}

/*
 * Declares the push-notification calls. Two methods post the same PushRegistrationRequest as a
 * body to "push/register" and differ only in how the reply is parsed. A third form-posts a new FCM
 * token. Each takes an optional "token" header, which Retrofit leaves out when it is null.
 */
package com.shop.bandhanmarts.data.api

import com.shop.bandhanmarts.data.model.BaseResponse
import com.shop.bandhanmarts.data.model.PushRegistrationRequest
import com.shop.bandhanmarts.data.model.PushRegistrationResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface FCMApiService {
    
    // Register device for push notifications
    @POST("push/register")
    suspend fun registerDevice(
        @Body request: PushRegistrationRequest,
        @Header("token") authToken: String? = null
    ): Response<BaseResponse<Any>>
    
    // Register device for push notifications
    @POST("push/register")
    suspend fun registerPushDevice(
        @Body request: PushRegistrationRequest,
        @Header("token") authToken: String? = null
    ): Response<PushRegistrationResponse>
    
    // Update FCM token for user
    @FormUrlEncoded
    @POST("user/update_fcm_token")
    suspend fun updateFcmToken(
        @Field("fcm_token") token: String,
        @Header("token") authToken: String? = null
    ): Response<BaseResponse<Any>>
}

/*
 * Retrofit declarations for the account endpoints: login, registration, sending and checking an
 * SMS OTP, mobile and email availability checks, and password reset. Most are form-encoded POSTs
 * whose pass_word, ver_code and code fields are ones ApiLoggingInterceptor masks; the two
 * availability checks are GETs with query parameters. Each method returns retrofit2.Response, so
 * an HTTP error status does not throw, and callers must check isSuccessful and the BaseResponse
 * themselves. forgotPassword and sendSmsOtp send identical requests to "sms_otp".
 */
package com.shop.bandhanmarts.data.api

import com.shop.bandhanmarts.data.model.AuthResponse
import com.shop.bandhanmarts.data.model.BaseResponse

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthApiService {
    
    // 用户登录
    @FormUrlEncoded
    @POST("user/login")
    suspend fun login(
        @Field("mob") mob: String,
        @Field("pass_word") password: String
    ): Response<BaseResponse<AuthResponse>>
    
    // 用户注册
    @FormUrlEncoded
    @POST("user/register")
    suspend fun register(
        @Field("invite_code") inviteCode: String,
        @Field("email") email: String,
        @Field("mob") mob: String,
        @Field("name") name: String,
        @Field("pass_word") password: String,
        @Field("ver_code") verificationCode: String
    ): Response<BaseResponse<AuthResponse>>
    
    // 发送短信验证码
    @FormUrlEncoded
    @POST("sms_otp")
    suspend fun sendSmsOtp(
        @Field("mob") mob: String
    ): Response<BaseResponse<Any>>
    
    // 验证OTP验证码
    @FormUrlEncoded
    @POST("otp")
    suspend fun verifyOtp(
        @Field("mob") mob: String,
        @Field("code") code: String
    ): Response<BaseResponse<AuthResponse>>
    
    // 检查手机号是否已注册
    @GET("check_mob")
    suspend fun checkMobile(
        @Query("mob") mobile: String
    ): Response<BaseResponse<Any>>
    
    // 检查邮箱是否已注册
    @GET("check_email")
    suspend fun checkEmail(
        @Query("email") email: String
    ): Response<BaseResponse<Any>>
    
    // 忘记密码 - 发送验证码
    @FormUrlEncoded
    @POST("sms_otp")
    suspend fun forgotPassword(
        @Field("mob") phone: String
    ): Response<BaseResponse<Any>>
    
    // 重置密码
    @FormUrlEncoded
    @POST("reset_pass")
    suspend fun resetPassword(
        @Field("mob") mob: String,
        @Field("ver_code") verificationCode: String,
        @Field("pass_word") newPassword: String
    ): Response<BaseResponse<Any>>
}

package com.shop.bandhanmarts.data.api

import com.shop.bandhanmarts.data.model.BaseResponse
import com.shop.bandhanmarts.data.model.DepositRecordsResponse
import com.shop.bandhanmarts.data.model.PayChannelResponse
import com.shop.bandhanmarts.data.model.PaymentUrlResponse
import com.shop.bandhanmarts.data.model.RechargeRecordsResponse
import com.shop.bandhanmarts.data.model.WithdrawalRecordsResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Retrofit interface for payment API endpoints
 */
interface PaymentApiService {

    /**
     * Submits payment details to the server
     * @param token Authentication token
     * @param amount Payment amount (as integer)
     * @param channelId Payment channel ID
     * @return Response with PaymentUrlResponse data
     */
    @FormUrlEncoded
    @POST("pay/create")
    suspend fun submitPayment(
        @Header("token") token: String,
        @Field("amount") amount: Int,
        @Field("payin_channel_id") channelId: Int
    ): Response<BaseResponse<PaymentUrlResponse>>
    
    /**
     * Gets the list of available payment channels
     * @param token Authentication token
     * @return Response with list of PayChannelResponse
     */
    @GET("pay/channel")
    suspend fun getPaymentChannels(
        @Header("token") token: String
    ): Response<BaseResponse<List<PayChannelResponse>>>
    
    /**
     * Gets recommended payment amounts
     * @param token Authentication token
     * @return Response with list of recommended amounts
     */
    @GET("pay/limit")
    suspend fun getRecommendedAmounts(
        @Header("token") token: String
    ): Response<BaseResponse<List<String>>>
    
    /**
     * Get recharge records (payment transaction history)
     * @param token The user's authentication token
     * @return RechargeRecordsResponse containing the user's recharge records
     */
    @GET("pay/list")
    suspend fun getRechargeRecords(
        @Header("token") token: String
    ): Response<RechargeRecordsResponse>
    
    /**
     * Gets withdrawal records for the current user
     * @param token Authentication token
     * @return WithdrawalRecordsResponse containing list of withdrawal records
     */
    @GET("payout/list")
    suspend fun getWithdrawalRecords(
        @Header("token") token: String
    ): Response<WithdrawalRecordsResponse>
    
    /**
     * Gets deposit records for the current user
     * @param token Authentication token
     * @return DepositRecordsResponse containing list of deposit records
     */
    @GET("pay/deposit/records")
    suspend fun getDepositRecords(
        @Header("token") token: String
    ): Response<DepositRecordsResponse>
}

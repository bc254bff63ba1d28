/*
 * Declares the account endpoints for settlements, holdings value, bank cards, login and fund
 * passwords and withdrawals as Retrofit suspend calls that carry the session token in a "token"
 * header. Some calls return a BaseResponse wrapper and others a dedicated response type, so
 * callers unpack each one by its declared type. Calls with @FormUrlEncoded send @Field values as
 * form data, and calls with @Body send a JSON object through the converter.
 */
package com.shop.bandhanmarts.data.api

import com.shop.bandhanmarts.data.model.BankCardListResponse
import com.shop.bandhanmarts.data.model.BaseResponse
import com.shop.bandhanmarts.data.model.CheckFundPasswordResponse
import com.shop.bandhanmarts.data.model.PayoutFeeResponse
import com.shop.bandhanmarts.data.model.PositionValueResponse
import com.shop.bandhanmarts.data.model.SetFundPasswordRequest
import com.shop.bandhanmarts.data.model.SettlementRecordsResponse
import com.shop.bandhanmarts.data.model.SubmitWithdrawalRequest
import com.shop.bandhanmarts.data.model.UpdateFundPasswordRequest
import com.shop.bandhanmarts.data.model.WithdrawalResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface UserApiService {
    
    /**
     * Get user's settlement records
     * 
     * @param authToken Authentication token
     * @return Response containing the settlement records
     */
    @GET("user/settlement")
    suspend fun getSettlementRecords(
        @Header("token") authToken: String
    ): Response<SettlementRecordsResponse>
    
    /**
     * Get user's position value
     * 
     * @param authToken Authentication token
     * @return Response containing the position value details
     */
    @GET("product/position_value")
    suspend fun getPositionValue(
        @Header("token") authToken: String
    ): Response<PositionValueResponse>

    /**
     * The fund password travels with the card details as a form field, so the server can check it
     * before it stores the card.
     */
    @POST("bank/create")
    @FormUrlEncoded
    suspend fun addBankCard(
        @Header("token") authToken: String,
        @Field("bank_account") bankAccount: String,
        @Field("account_holder") accountHolder: String,
        @Field("ifsc") ifscCode: String,
        @Field("bank_name") bankName: String,
        @Field("fund_password") fundPassword: String,
    ): Response<BaseResponse<Any>>

    /**
     * Takes only the token and sends no body; the result is typed Any, so callers can read nothing
     * specific without casting.
     */
    @POST("bank/otp")
    suspend fun getBankOtp(
        @Header("token") authToken: String
    ): Response<BaseResponse<Any>>

    /**
     * Sends the old and new login passwords as the form fields old_pass and new_pass.
     */
    @POST("user/reset_login_pass")
    @FormUrlEncoded
    suspend fun resetLoginPassword(
        @Header("token") authToken: String,
        @Field("old_pass") oldPass: String,
        @Field("new_pass") newPass: String
    ): Response<BaseResponse<Any>>

    /**
     * Returns BankCardListResponse directly rather than inside BaseResponse.
     */
    @GET("bank/list")
    suspend fun getBankCards(
        @Header("token") authToken: String,
    ): Response<BankCardListResponse>
    
    /**
     * Whatever key is requested, the body is parsed as PayoutFeeResponse.
     */
    @GET("sys/config")
    suspend fun getSystemConfig(
        @Header("token") authToken: String,
        @Query("key") key: String
    ): Response<PayoutFeeResponse>
    
    /**
     * The request object is sent as a JSON body, not as form fields.
     */
    @POST("payout/create")
    suspend fun submitWithdrawal(
        @Header("token") authToken: String,
        @Body requestBody: SubmitWithdrawalRequest
    ): Response<WithdrawalResponse>
    
    @GET("user/check_fund_password")
    suspend fun checkFundPassword(
        @Header("token") sessionToken: String
    ): Response<BaseResponse<CheckFundPasswordResponse>>

    /**
     * This uses the same endpoint as updateFundPassword, so only the body type tells the two calls
     * apart.
     */
    @POST("user/change_fund_password")
    suspend fun setFundPassword(
        @Header("token") authToken: String,
        @Body requestBody: SetFundPasswordRequest
    ): Response<BaseResponse<Any>>

    @POST("user/change_fund_password")
    suspend fun updateFundPassword(
        @Header("token") authToken: String,
        @Body requestBody: UpdateFundPasswordRequest
    ): Response<BaseResponse<Any>>
    
    /**
     * Sends no body; the token alone selects the user.
     */
    @POST("user/send_fund_password_otp")
    suspend fun sendFundPasswordOtp(
        @Header("token") authToken: String
    ): Response<BaseResponse<Any>>
    
    /**
     * Like addBankCard, but the id field picks the card to change and a code field takes the place
     * of the fund password.
     */
    @POST("bank/update")
    @FormUrlEncoded
    suspend fun updateBankCard(
        @Header("token") authToken: String,
        @Field("id") cardId: Int,
        @Field("bank_account") bankAccount: String,
        @Field("account_holder") accountHolder: String,
        @Field("ifsc") ifscCode: String,
        @Field("bank_name") bankName: String,
        @Field("code") code: String
    ): Response<BaseResponse<Any>>
}

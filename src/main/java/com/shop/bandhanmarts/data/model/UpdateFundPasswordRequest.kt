/*
 * Request body for changing the fund password, sent together with an OTP code; Gson writes each
 * property under its snake_case key, such as otp_code.
 */
package com.shop.bandhanmarts.data.model

import com.google.gson.annotations.SerializedName

data class UpdateFundPasswordRequest(
    @SerializedName("current_fund_password")
    val currentFundPassword: String,
    @SerializedName("new_fund_password")
    val newFundPassword: String,
    @SerializedName("otp_code")
    val otpCode: String
)

/*
 * Reports whether a fund password is set, read from has_fund_password.
 */
package com.shop.bandhanmarts.data.model

import com.google.gson.annotations.SerializedName

data class CheckFundPasswordResponse(

    @SerializedName("has_fund_password")
    val hasFundPassword: Boolean
)

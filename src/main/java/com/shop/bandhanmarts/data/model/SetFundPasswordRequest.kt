/*
 * Sends the current password and a new fund password, under snake-case JSON keys.
 */
package com.shop.bandhanmarts.data.model

import com.google.gson.annotations.SerializedName

data class SetFundPasswordRequest(
    @SerializedName("current_password")
    val currentPassword: String,
    @SerializedName("new_fund_password")
    val newFundPassword: String
)

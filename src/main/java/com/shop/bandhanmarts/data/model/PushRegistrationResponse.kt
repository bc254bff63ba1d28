package com.shop.bandhanmarts.data.model

import com.google.gson.annotations.SerializedName

/**
 * Push notification registration result.
 */
data class PushRegistrationResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String
)

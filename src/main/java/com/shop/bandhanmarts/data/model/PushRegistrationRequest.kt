package com.shop.bandhanmarts.data.model

import com.google.gson.annotations.SerializedName

/**
 * Push notification device token registration.
 */
data class PushRegistrationRequest(
    @SerializedName("token")
    val token: String,
    @SerializedName("device_type")
    val deviceType: String = "android",
    @SerializedName("device_model")
    val deviceModel: String? = null,
    @SerializedName("app_version")
    val appVersion: String? = null
)

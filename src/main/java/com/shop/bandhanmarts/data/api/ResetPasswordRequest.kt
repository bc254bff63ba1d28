package com.shop.bandhanmarts.data.api

/**
 * Reset password request data class representing the data to be sent to the reset password API
 */
data class ResetPasswordRequest(
    val phone: String,
    val verificationCode: String,
    val newPassword: String
)

package com.shop.bandhanmarts.data.api

/**
 * Register request data class representing the data to be sent to the registration API
 */
data class RegisterRequest(
    val phone: String,
    val email: String,
    val invitationCode: String,
    val fullName: String,
    val password: String
)

/*
 * Holds the phone number for a forgot-password request.
 */
package com.shop.bandhanmarts.data.api

data class ForgotPasswordRequest(
    val phone: String
)

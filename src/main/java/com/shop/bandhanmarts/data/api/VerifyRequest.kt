/*
 * Carries a phone number and its verification code in one request body.
 */
package com.shop.bandhanmarts.data.api

data class VerifyRequest(
    val phone: String,
    val verificationCode: String
)

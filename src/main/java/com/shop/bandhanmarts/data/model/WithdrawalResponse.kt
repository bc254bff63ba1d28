package com.shop.bandhanmarts.data.model

/**
 * Response model for withdrawal creation
 */
data class WithdrawalResponse(
    val data: WithdrawalResult,
    val info: String,
    val status: Int
)

package com.shop.bandhanmarts.data.model

/**
 * Request model for withdrawal creation
 */
data class WithdrawalRequest(
    val amount: Int,
    val bank_card_id: Int,
    val withdrawal_type: Int,
    val remark: String = ""
)

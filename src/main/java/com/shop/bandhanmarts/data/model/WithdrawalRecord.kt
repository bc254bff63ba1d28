package com.shop.bandhanmarts.data.model

/**
 * Withdrawal Record Models
 */
data class WithdrawalRecord(
    val id: Int = 0,
    val created_at: String = "",
    val updated_at: String = "",
    val member: Any? = null,
    val member_id: Int = 0,
    val amount: Int = 0,
    val status: Int = 0,
    val order_num: String = "",
    val payin_channel: Any? = null,
    val payin_channel_id: Int = 0,
    val remrk: String = "",
    val tp: Int = 0
)

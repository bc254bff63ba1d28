/*
 * Entry with integer amount and status, order number, and member and pay-in channel ids; member
 * and channel names may be null.
 */
package com.shop.bandhanmarts.data.model

data class RechargeRecord(
    val id: Int,
    val created_at: String,
    val updated_at: String,
    val member: String?,
    val member_id: Int,
    val amount: Int,
    val status: Int,
    val order_num: String,
    val payin_channel: String?,
    val payin_channel_id: Int,
    val remrk: String,
    val tp: Int
)

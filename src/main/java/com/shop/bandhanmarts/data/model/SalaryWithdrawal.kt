/*
 * Holds one salary withdrawal record; every field has a default, so absent values stay zero, empty
 * or null.
 */
package com.shop.bandhanmarts.data.model

data class SalaryWithdrawal(
    val id: Int = 0,
    val created_at: String = "",
    val updated_at: String = "",
    val member_id: Int = 0,
    val amount: Double = 0.0,
    val status: Int = 0, // 1=pending, 2=success, 3=rejected
    val order_num: String = "",
    val payin_channel_id: Int = 0,
    val remrk: String = "",
    val tp: Int = 0,
    val member: Any? = null
)

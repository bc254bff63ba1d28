/*
 * Pairs a RechargeRecord list with info text, a status and total.
 */
package com.shop.bandhanmarts.data.model

data class RechargeRecordsResponse(
    val data: List<RechargeRecord>,
    val info: String,
    val status: Int,
    val total: Int
)

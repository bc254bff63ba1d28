/*
 * Wraps settlement records with the response status, info message and total count.
 */
package com.shop.bandhanmarts.data.model

data class SettlementRecordsResponse(
    val data: List<SettlementRecord>,
    val info: String,
    val status: Int,
    val total: Int
)

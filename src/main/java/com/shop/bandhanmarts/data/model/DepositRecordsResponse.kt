/*
 * Pairs a list of DepositRecord entries with info text, a status code and a total count.
 */
package com.shop.bandhanmarts.data.model

data class DepositRecordsResponse(
    val data: List<DepositRecord>,
    val info: String,
    val status: Int,
    val total: Int
)

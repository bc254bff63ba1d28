/*
 * Carries a list of withdrawal records with a status, info text and total count.
 */
package com.shop.bandhanmarts.data.model

data class WithdrawalRecordsResponse(
    val data: List<WithdrawalRecord>,
    val info: String,
    val status: Int,
    val total: Int // Total count
)

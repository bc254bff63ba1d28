/*
 * Wraps withdrawal records with a message, a status code and a total.
 */
package com.shop.bandhanmarts.data.model

data class SalaryWithdrawalResponse(
    val data: List<SalaryWithdrawal> = emptyList(),
    val info: String = "",
    val status: Int = 0,
    val total: Int = 0
)

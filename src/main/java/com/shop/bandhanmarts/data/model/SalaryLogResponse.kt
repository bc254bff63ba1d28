/*
 * Defaults to an empty list, empty info, and zero status and total.
 */
package com.shop.bandhanmarts.data.model

data class SalaryLogResponse(
    val data: List<SalaryLog> = emptyList(),
    val info: String = "",
    val status: Int = 0,
    val total: Int = 0
)

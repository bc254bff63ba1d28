/*
 * Holds the totals and status counts computed for a list of salary withdrawals.
 */
package com.shop.bandhanmarts.presentation.salary

data class WithdrawalSummary(
    val totalAmount: Double,
    val successfulAmount: Double,
    val totalCount: Int,
    val successCount: Int,
    val pendingCount: Int,
    val rejectedCount: Int
)

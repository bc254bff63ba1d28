/*
 * Pairs a total amount with a count of records.
 */
package com.shop.bandhanmarts.presentation.salary

data class SalarySummary(
    val totalAmount: Double,
    val recordCount: Int
)

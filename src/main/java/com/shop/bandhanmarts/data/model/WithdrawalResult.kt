/*
 * Holds the id and order number carried as a WithdrawalResponse's data.
 */
package com.shop.bandhanmarts.data.model

data class WithdrawalResult(
    val id: Int,
    val order_num: String
)

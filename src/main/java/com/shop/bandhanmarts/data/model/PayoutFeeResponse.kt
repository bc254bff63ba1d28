/*
 * Pairs PayoutFeeData with an info string and an integer status; every field is non-null.
 */
package com.shop.bandhanmarts.data.model

data class PayoutFeeResponse(
    val data: PayoutFeeData,
    val info: String,
    val status: Int
)

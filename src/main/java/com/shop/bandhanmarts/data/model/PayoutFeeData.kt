/*
 * Wraps a single payout fee, which is kept as a String rather than a number.
 */
package com.shop.bandhanmarts.data.model

data class PayoutFeeData(
    val payout_fee: String
)

/*
 * Carries a url string together with an integer tp value; neither field may be null.
 */
package com.shop.bandhanmarts.data.model

data class PaymentUrlResponse(
    val tp: Int,
    val url: String
)

/*
 * Pairs PositionValueData with an info string and an integer status; every field is non-null.
 */
package com.shop.bandhanmarts.data.model

data class PositionValueResponse(
    val data: PositionValueData,
    val info: String,
    val status: Int
)

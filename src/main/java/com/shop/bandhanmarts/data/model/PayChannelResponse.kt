/*
 * Holds one payment channel entry: a numeric id paired with a display title.
 */
package com.shop.bandhanmarts.data.model

data class PayChannelResponse(
    val id: Int,
    val title: String
)

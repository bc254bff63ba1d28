/*
 * Holds a sale's quantity and price, read from the quantity and sell_price keys.
 */
package com.shop.bandhanmarts.data.model

import com.google.gson.annotations.SerializedName

data class SellDetails(
    @SerializedName("quantity")
    val quantity: Int = 0,
    @SerializedName("sell_price")
    val sellPrice: Double = 0.0
)

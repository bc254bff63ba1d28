package com.shop.bandhanmarts.data.model

import com.google.gson.annotations.SerializedName

/**
 * Purchase transaction
 */
data class Purchase(
    @SerializedName("id") val id: Int,
    @SerializedName("member_id") val memberId: Int,
    @SerializedName("product_id") val productId: Int,
    @SerializedName("buy_price") val buyPrice: Double,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("status") val status: Int,
    @SerializedName("balance_used") val balanceUsed: Double,
    @SerializedName("integral_used") val integralUsed: Double
)

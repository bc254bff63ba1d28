package com.shop.bandhanmarts.data.model

import com.google.gson.annotations.SerializedName

/**
 * Purchase response data
 */
data class PurchaseResponse(
    @SerializedName("purchase") val purchase: Purchase,
    @SerializedName("balance_used") val balanceUsed: Double,
    @SerializedName("integral_used") val integralUsed: Double,
    @SerializedName("new_balance") val newBalance: Double,
    @SerializedName("new_integral") val newIntegral: Double,
    val info: String = ""
)

/*
 * Carries a sale's result: the sale details, amount, profit, the return and profit split between
 * balance and integral, and the new balance and integral.
 */
package com.shop.bandhanmarts.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so missing keys leave zero or empty values.
 */
data class SellResponse(
    @SerializedName("sell")
    val sell: SellDetails = SellDetails(),
    @SerializedName("sell_amount")
    val sellAmount: Double = 0.0,
    @SerializedName("profit")
    val profit: Double = 0.0,
    @SerializedName("balance_return")
    val balanceReturn: Double = 0.0,
    @SerializedName("integral_return")
    val integralReturn: Double = 0.0,
    @SerializedName("balance_profit")
    val balanceProfit: Double = 0.0,
    @SerializedName("integral_profit")
    val integralProfit: Double = 0.0,
    @SerializedName("new_balance")
    val newBalance: Double = 0.0,
    @SerializedName("new_integral")
    val newIntegral: Double = 0.0,
    val info: String = ""
)

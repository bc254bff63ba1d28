package com.shop.bandhanmarts.data.model

// Position Value Model
data class PositionValueData(
    val total_balance_return: Double,
    val total_integral_return: Double
)

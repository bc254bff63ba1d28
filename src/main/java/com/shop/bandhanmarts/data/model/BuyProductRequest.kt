package com.shop.bandhanmarts.data.model

// Buy product request model
data class BuyProductRequest(
    val product_id: Int,
    val quantity: Int,
    val buy_price: Double,
    val use_balance: Double? = null,
    val use_integral: Int? = null
)

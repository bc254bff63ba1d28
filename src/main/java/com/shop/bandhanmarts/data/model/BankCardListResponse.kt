package com.shop.bandhanmarts.data.model

// Bank card list response wrapper
data class BankCardListResponse(
    val data: List<BankCard>,
    val info: String,
    val status: Int,
    val total: Int
)

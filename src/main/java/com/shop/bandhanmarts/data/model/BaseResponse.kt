package com.shop.bandhanmarts.data.model

// Base response wrapper
data class BaseResponse<T>(
    val data: T?,
    val info: String?,
    val status: Int
)

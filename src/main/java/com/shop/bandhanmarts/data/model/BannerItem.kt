package com.shop.bandhanmarts.data.model

import com.google.gson.annotations.SerializedName

// Banner model
data class BannerItem(
    @SerializedName("id")
    val id: Int,
    @SerializedName("img")
    val imageUrl: String,
    @SerializedName("link")
    val link: String,
    @SerializedName("tp")
    val type: Int,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String
)

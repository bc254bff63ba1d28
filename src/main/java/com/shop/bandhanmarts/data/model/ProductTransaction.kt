/*
 * Gson-mapped record of one member's product transaction, holding the nested product, prices,
 * quantity, profit and the balance and integral spent; its computed properties read the image URL
 * from the nested product and turn the numeric status into holding or completed flags.
 */
package com.shop.bandhanmarts.data.model

import com.google.gson.annotations.SerializedName

/**
 * Product transaction
 */
data class ProductTransaction(
    @SerializedName("id") val id: Int,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("product") val product: ProductResponse,
    @SerializedName("product_id") val productId: Int,
    @SerializedName("member_id") val memberId: Int,
    @SerializedName("buy_price") val buyPrice: Double,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("sell_price") val sellPrice: Double,
    @SerializedName("profit") val profit: Double,
    @SerializedName("status") val status: Int, // 1-holding, 2-completed
    @SerializedName("balance_used") val balanceUsed: Double,
    @SerializedName("integral_used") val integralUsed: Double
) {
    /**
     * Has no backing field, so Gson never fills it; each read calls the nested product.
     */
    val imageUrl: String get() = product.getImageUrl()
    /**
     * A status other than 1 or 2 leaves both this flag and isCompleted false.
     */
    val isHolding: Boolean get() = status == 1
    val isCompleted: Boolean get() = status == 2
}

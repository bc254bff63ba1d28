package com.shop.bandhanmarts.data.model

// Product Model
data class ProductResponse(
    val id: Int,
    val created_at: String?,       // Date when created
    val updated_at: String?,       // Date when updated
    val title: String,             // Product title
    val image: String,             // Path or URL to product image
    val price: Double,             // Current price
    val stock: Int,                // Stock quantity
    val description: String?,      // Description or details
    val agent: String?,            // Agent name or seller
    val agent_id: Int?,            // Agent ID
    val code: String?,             // Product code
    val price_histories: List<Any>?, // Price history
    val tradeable: Int?,           // 1 for tradeable
    // Optional fields (with defaults)
    val originalPrice: Double? = null,
    val rating: Double? = null,
    val ratingCount: Int? = null,
    val soldCount: Int? = null,
    val isHot: Boolean? = null,
    val isNew: Boolean? = null
) {
    // Helper function to get full image URL
    fun getImageUrl(): String {
        return if (image.startsWith("http")) {
            image
        } else {
            "https://shop.example/$image"
        }
    }
    
    // Helper to get tradeable boolean
    fun isTradeable(): Boolean = tradeable == 1
    
    // Helper functions
    fun getName(): String = title
    fun getCategory(): String = ""
    fun getLikes(): Int = stock
    /**
     * Zero or negative stock both count as out of stock.
     */
    fun hasStock(): Boolean = stock > 0
    /**
     * A null originalPrice, or one equal to price, is not a sale; 120.0 against 99.0 is.
     */
    fun isOnSale(): Boolean = originalPrice != null && originalPrice > price
}

/*
 * Sets out product browsing, buying, selling, position and category queries. Each returns a Flow
 * of Resource, so callers collect the results rather than getting them directly.
 */
package com.shop.bandhanmarts.domain.repository

import com.shop.bandhanmarts.data.model.ProductResponse
import com.shop.bandhanmarts.data.model.PurchaseResponse
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.data.model.SellResponse
import kotlinx.coroutines.flow.Flow

interface ProductRepository {
    /**
     * Every filter is optional. A bare getProducts() call asks for page 1 with no category and no
     * search query.
     */
    fun getProducts(
        category: String? = null,
        searchQuery: String? = null,
        page: Int = 1
    ): Flow<Resource<List<ProductResponse>>>

    fun getProductDetail(productId: Int): Flow<Resource<ProductResponse>>

    /**
     * useBalance and useIntegral default to null, so a purchase can leave out either or both.
     */
    fun buyProduct(
        productId: Int,
        quantity: Int,
        buyPrice: Double,
        useBalance: Double? = null,
        useIntegral: Int? = null
    ): Flow<Resource<PurchaseResponse>>

    /**
     * A sale is keyed by a purchase id, not a product id.
     */
    fun sellProduct(
        purchaseId: Int,
        quantity: Int
    ): Flow<Resource<SellResponse>>

    /**
     * A null productId is the default, so a bare call passes no product filter.
     */
    fun getUserPositions(productId: Int? = null): Flow<Resource<List<Map<String, Any>>>>

    fun getCategories(): Flow<Resource<List<String>>>
}

/*
 * Declares the product endpoints as Retrofit suspend calls; each returns the raw HTTP Response
 * wrapping a BaseResponse, so callers check both the HTTP status and the body before using data.
 * The session token goes in a "token" header on every call. Buying and selling send JSON bodies
 * through the configured converter, while rating sends form fields. The paths mix "product/" and
 * "products/" prefixes, so each path must match its server route exactly.
 */
package com.shop.bandhanmarts.data.api

import com.shop.bandhanmarts.data.model.BaseResponse
import com.shop.bandhanmarts.data.model.BuyProductRequest
import com.shop.bandhanmarts.data.model.ProductResponse
import com.shop.bandhanmarts.data.model.PurchaseResponse
import com.shop.bandhanmarts.data.model.SellProductRequest
import com.shop.bandhanmarts.data.model.SellResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * In getProducts, Retrofit leaves out a null token header and null category or search parameters,
 * so the plain call with no arguments lists page 1 with no filters and no token.
 */
interface ProductApiService {
    
    /**
     * Get list of products with optional filtering
     */
    @GET("product/list")
    suspend fun getProducts(
        @Header("token") authToken: String? = null,
        @Query("category") category: String? = null,
        @Query("search") searchQuery: String? = null,
        @Query("page") page: Int = 1
    ): Response<BaseResponse<List<ProductResponse>>>
    
    /**
     * Buy a product
     */
    @POST("product/buy")
    suspend fun buyProduct(
        @Header("token") authToken: String,
        @Body request: BuyProductRequest
    ): Response<BaseResponse<PurchaseResponse>>
    
    /**
     * Sell back a product to the platform
     */
    @POST("product/sell")
    suspend fun sellProduct(
        @Header("token") authToken: String,
        @Body request: SellProductRequest
    ): Response<BaseResponse<SellResponse>>
    
    /**
     * Get user positions/holdings for a product
     */
    @GET("product/positions")
    suspend fun getUserPositions(
        @Header("token") authToken: String,
        @Query("product_id") productId: Int
    ): Response<BaseResponse<Any>>
    
    /**
     * Get product categories
     */
    @GET("categories")
    suspend fun getCategories(
        @Header("token") authToken: String
    ): Response<BaseResponse<List<String>>>
    
    /**
     * Get product details
     */
    @GET("products/{id}")
    suspend fun getProductDetail(
        @Header("token") authToken: String,
        @Path("id") productId: String
    ): Response<BaseResponse<ProductResponse>>
    
    /**
     * Rate a product
     */
    @FormUrlEncoded
    @POST("products/{id}/rate")
    suspend fun rateProduct(
        @Header("token") authToken: String,
        @Path("id") productId: String,
        @Field("rating") rating: Int,
        @Field("comment") comment: String
    ): Response<BaseResponse<Boolean>>
}

package com.shop.bandhanmarts.core.network

import com.shop.bandhanmarts.data.model.ActivityResponse
import com.shop.bandhanmarts.data.model.BaseResponse
import com.shop.bandhanmarts.data.model.ProductResponse
import com.shop.bandhanmarts.data.model.UserInfoResponse
import com.shop.bandhanmarts.data.model.UserProfileResponse
import com.shop.bandhanmarts.presentation.home.CustomerServiceInfo

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * API 接口定义
 */
interface ApiService {

    // ==================== 用户相关 ====================

    /**
     * 获取用户信息
     * GET /api/user/info
     */
    @GET("user/info")
    suspend fun getUserInfo(
        @Header("token") token: String? = null
    ): Response<BaseResponse<UserInfoResponse>>

    /**
     * 获取用户资料
     * GET /api/user/profile
     */
    @GET("user/profile")
    suspend fun getUserProfile(
        @Header("token") token: String? = null
    ): Response<BaseResponse<UserProfileResponse>>

    /**
     * 获取客服信息
     * GET /api/user/service
     */
    @GET("user/service")
    suspend fun getCustomerServiceInfo(
        @Header("token") token: String? = null
    ): Response<BaseResponse<CustomerServiceInfo>>

    // ==================== 商品相关 ====================

    /**
     * 获取分类列表
     * GET /api/categories
     */
    @GET("categories")
    suspend fun getCategories(
        @Header("token") token: String? = null
    ): Response<BaseResponse<List<String>>>

    /**
     * 获取商品列表
     * GET /api/product/list
     */
    @GET("product/list")
    suspend fun getProducts(
        @Header("token") token: String? = null,
        @Query("category") category: String? = null,
        @Query("search") searchQuery: String? = null,
        @Query("page") page: Int = 1
    ): Response<BaseResponse<List<ProductResponse>>>

    /**
     * 获取商品详情
     * GET /api/product/info?id={productId}
     */
    @GET("product/info")
    suspend fun getProductDetail(
        @Header("token") token: String? = null,
        @Query("id") productId: Int
    ): Response<BaseResponse<ProductResponse>>

    /**
     * 获取热门商品
     * GET /api/products/popular
     */
    @GET("products/popular")
    suspend fun getPopularProducts(
        @Header("token") token: String? = null,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 10
    ): Response<BaseResponse<List<ProductResponse>>>

    // ==================== 公告/活动相关 ====================

    /**
     * 获取公告/活动列表
     * GET /api/activities
     */
    @GET("activities")
    suspend fun getActivities(
        @Header("token") token: String? = null,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 10
    ): Response<BaseResponse<List<ActivityResponse>>>
}

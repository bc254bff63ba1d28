package com.shop.bandhanmarts.data.api

import com.shop.bandhanmarts.data.model.TransactionListResponse

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * API服务接口
 */
interface ApiService {
    
    /**
     * 获取交易列表
     */
    @GET("product/transaction_list")
    suspend fun getTransactionList(
        @Header("token") token: String? = null,
        @Query("status") status: Int
    ): TransactionListResponse
}

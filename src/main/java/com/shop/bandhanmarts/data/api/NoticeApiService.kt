package com.shop.bandhanmarts.data.api

import com.shop.bandhanmarts.data.model.BaseResponse
import com.shop.bandhanmarts.data.model.NoticeDetail
import com.shop.bandhanmarts.data.model.NoticeItem
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * Notice API service interface
 */
interface NoticeApiService {
    
    /**
     * 获取通知列表
     * @param authToken 身份令牌
     * @return 通知列表响应
     */
    @GET("notice/list")
    suspend fun getNoticeList(
        @Header("token") authToken: String? = null
    ): Response<BaseResponse<List<NoticeItem>>>
    
    /**
     * 获取通知详情
     * @param authToken 身份令牌
     * @param noticeId 通知ID
     * @return 通知详情响应
     */
    @GET("notice/info")
    suspend fun getNoticeDetail(
        @Header("token") authToken: String? = null,
        @Query("id") noticeId: Int
    ): Response<BaseResponse<NoticeDetail>>
}

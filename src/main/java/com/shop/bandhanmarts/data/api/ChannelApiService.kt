/*
 * Declares GET calls that return banner and activity lists wrapped in BaseResponse.
 */
package com.shop.bandhanmarts.data.api

import com.shop.bandhanmarts.data.model.ActivityItem
import com.shop.bandhanmarts.data.model.BannerItem
import com.shop.bandhanmarts.data.model.BaseResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface ChannelApiService {
    
    @GET("focus/list")
    suspend fun getBanners(
        @Header("token") token: String
    ): Response<BaseResponse<List<BannerItem>>>
    
    /**
     * tp is 1 when the caller omits it; a null token here omits the header, while getBanners needs
     * a non-null token.
     */
    @GET("channel/list")
    suspend fun getActivities(
        @Header("token") token: String?,
        @Query("tp") type: Int = 1
    ): Response<BaseResponse<List<ActivityItem>>>
}

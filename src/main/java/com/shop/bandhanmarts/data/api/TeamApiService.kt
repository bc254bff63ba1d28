package com.shop.bandhanmarts.data.api

import com.shop.bandhanmarts.data.model.TeamMembersResponse
import com.shop.bandhanmarts.data.model.TeamOverviewResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * API service interface for team-related endpoints
 */
interface TeamApiService {
    
    /**
     * Gets team members for a specific level
     * @param token Authentication token
     * @param level Team level
     * @return Response containing TeamMembersResponse
     */
    @GET("user/direct_people")
    suspend fun getTeamMembers(
        @Header("token") token: String,
        @Query("level") level: Int
    ): Response<TeamMembersResponse>
    
    /**
     * Gets team statistics overview for a specific team level
     * @param token Authentication token
     * @param level Team level
     * @return Response containing TeamOverviewResponse
     */
    @GET("user/direct")
    suspend fun getTeamOverview(
        @Header("token") token: String,
        @Query("level") level: Int
    ): Response<TeamOverviewResponse>
}

package com.shop.bandhanmarts.data.api

import com.shop.bandhanmarts.data.model.SalaryLogResponse
import com.shop.bandhanmarts.data.model.SalaryWithdrawalResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * Salary records for SalaryViewModel. Both lists come in pages of 10 (page starts at 1) with a
 * total count, and status 2 in the body means the token has expired.
 */
interface SalaryApiService {

    /**
     * Gets the salary credits of the current user, newest first
     * @param token Authentication token
     * @param page Page number, 1-based, 10 items per page
     * @return Response containing SalaryLogResponse
     */
    @GET("salary/log")
    suspend fun getSalaryLogs(
        @Header("token") token: String,
        @Query("page") page: Int
    ): Response<SalaryLogResponse>

    /**
     * Gets the salary withdrawals of the current user, newest first
     * @param token Authentication token
     * @param page Page number, 1-based, 10 items per page
     * @return Response containing SalaryWithdrawalResponse
     */
    @GET("salary/withdrawals")
    suspend fun getSalaryWithdrawals(
        @Header("token") token: String,
        @Query("page") page: Int
    ): Response<SalaryWithdrawalResponse>
}

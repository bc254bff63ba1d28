/*
 * Fetches the transaction list for a given status by reading an access token from AuthRepository
 * and passing both to ApiService, logging the response status or any failure along the way.
 */
package com.shop.bandhanmarts.data.repository

import android.util.Log
import com.shop.bandhanmarts.data.api.ApiService
import com.shop.bandhanmarts.data.model.TransactionListResponse
import com.shop.bandhanmarts.domain.repository.AuthRepository
import javax.inject.Inject

/**
 * Implementation of the ApiRepository interface
 */
class ApiRepositoryImpl @Inject constructor(
    private val apiService: ApiService,
    private val authRepository: AuthRepository
) : ApiRepository {
    override suspend fun getTransactionList(status: Int): TransactionListResponse {
        try {
            // The token is looked up again on every call rather than cached in this class.
            val accessToken = authRepository.getAccessToken()
            Log.d("ApiRepositoryImpl", "Getting transaction list")
            val response = apiService.getTransactionList(token = accessToken, status = status)
            Log.d("ApiRepositoryImpl", "Transaction list response status: ${response.status}")
            return response
        } catch (e: Exception) {
            // The exception is logged and rethrown unchanged, so callers still receive the
            // original failure instead of an error value.
            Log.e("ApiRepositoryImpl", "Error getting transaction list: ${e.message}", e)
            throw e
        }
    }
}

package com.shop.bandhanmarts.data.repository

import com.shop.bandhanmarts.data.model.TransactionListResponse

/**
 * Repository for API operations requiring authentication
 */
interface ApiRepository {
    /**
     * Gets the transaction list with the specified status
     * @param status The status of transactions to get
     * @return TransactionListResponse containing transaction details
     */
    suspend fun getTransactionList(status: Int): TransactionListResponse
}

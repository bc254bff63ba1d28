/*
 * Gson-parsed reply that holds a transaction list under the JSON key "data", along with an info
 * message and a status code.
 */
package com.shop.bandhanmarts.data.model

import com.google.gson.annotations.SerializedName

data class TransactionListResponse(
    @SerializedName("data") val transactions: List<ProductTransaction>,
    @SerializedName("info") val info: String,
    @SerializedName("status") val status: Int
)

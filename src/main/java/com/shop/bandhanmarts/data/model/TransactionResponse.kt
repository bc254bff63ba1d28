/*
 * Describes one transaction; with no SerializedName, Gson maps JSON keys to these exact property
 * names, such as createdAt.
 */
package com.shop.bandhanmarts.data.model

data class TransactionResponse(
    val id: String,
    val amount: Double,
    val type: String,
    val status: String,
    val createdAt: String,
    val updatedAt: String,
    val details: String?
)

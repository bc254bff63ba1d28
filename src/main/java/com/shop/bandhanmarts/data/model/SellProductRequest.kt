/*
 * Asks to sell a given quantity of one purchase; both fields are required.
 */
package com.shop.bandhanmarts.data.model

data class SellProductRequest(
    val purchase_id: Int,
    val quantity: Int
)

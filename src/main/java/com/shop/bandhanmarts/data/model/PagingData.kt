/*
 * Generic holder for one page of items, with item and page totals and the current page number.
 */
package com.shop.bandhanmarts.data.model

data class PagingData<T>(
    val items: List<T>,
    val totalItems: Int,
    val currentPage: Int,
    val totalPages: Int
)

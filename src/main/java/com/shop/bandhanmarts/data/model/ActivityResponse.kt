/*
 * Holds one activity's text, optional image or video links, and a start date with an optional end.
 */
package com.shop.bandhanmarts.data.model

data class ActivityResponse(
    val id: String,
    val title: String,
    val content: String,
    val imageUrl: String?,
    val videoUrl: String?,
    val startDate: String,
    val endDate: String?,
    val type: String,
    val createdAt: String
)

/*
 * Wraps one team overview with the response status and info message.
 */
package com.shop.bandhanmarts.data.model

data class TeamOverviewResponse(
    val data: TeamOverview,
    val info: String,
    val status: Int
)

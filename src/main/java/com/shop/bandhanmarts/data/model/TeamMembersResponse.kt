/*
 * Wraps a team member list with the response status and info message.
 */
package com.shop.bandhanmarts.data.model

data class TeamMembersResponse(
    val data: List<TeamMember>,
    val info: String,
    val status: Int
)

/*
 * One team member's pay-in and pay-out figures; all fields carry defaults.
 */
package com.shop.bandhanmarts.data.model

data class TeamMember(
    val name: String = "",
    val code: String = "",
    val pay_in: Float = 0f,
    val pay_out: Float = 0f,
    val created_at: String = "",
    val payed: Int = 0
)

/*
 * Team totals: member count, members who deposited, and deposit and payout sums.
 */
package com.shop.bandhanmarts.data.model

data class TeamOverview(
    val people_num: Int = 0,
    val people_deposited: Int = 0,
    val deposit_amount: Float = 0f,
    val payout_amount: Float = 0f
)

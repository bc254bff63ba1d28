/*
 * Holds one user's account record as an immutable value, with property names in snake_case exactly
 * as declared and money-like totals stored as Double or Int.
 */
package com.shop.bandhanmarts.data.model

/**
 * Every property has a default, so a no-argument constructor exists; only agent and status default
 * to null, while the rest fall back to zero or empty strings.
 */
data class UserInfoResponse(
    val id: Int = 0,
    val created_at: String = "",
    val updated_at: String = "",
    val mob: String = "",
    val name: String = "",
    val pass_word: String = "",
    val last_ip: String = "",
    val balance: Double = 0.0,
    val agent: String? = null,
    val agent_id: Int = 0,
    val code: String = "",
    val token: String = "",
    val payed: Int = 0,
    val root: String = "",
    val verified: Int = 0,
    val invite_balance: Double = 0.0,
    val integral: Double = 0.0,
    val deep: Int = 0,
    val fid: Int = 0,
    val pay_in: Int = 0,
    val pay_out: Int = 0,
    val level: Int = 0,
    val email: String = "",
    val old: Int = 0,
    val plat: String = "",
    val city: String = "",
    val status: Int? = null,
    val salary: Double = 0.0,
    val father: String = "",
    val zs: Int = 0,
    val zscz: Int = 0,
    val group: Int = 0,
    val group_pay: Int = 0,
    val total_payin: Int = 0,
    val total_payout: Int = 0
)

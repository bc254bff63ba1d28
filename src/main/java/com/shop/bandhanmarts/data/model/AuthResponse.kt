/*
 * Holds account details, balance and token for an authenticated user.
 */
package com.shop.bandhanmarts.data.model

/**
 * Every property has a default, so the class can be built with no arguments.
 */
data class AuthResponse(
    val id: Int = 0,
    val mob: String = "",
    val name: String = "",
    val token: String = "",
    val email: String? = null,
    val code: String = "",
    val balance: Double = 0.0,
    val status: Int = 0,
    val salary: Double = 0.0,
    val created_at: String = "",
    val updated_at: String = ""
)

/*
 * Holds one user's profile as immutable values; only avatarUrl may be null, and every other field
 * is required.
 */
package com.shop.bandhanmarts.data.model

data class UserProfileResponse(
    val id: String,
    val fullName: String,
    val phone: String,
    val email: String,
    val invitationCode: String,
    val avatarUrl: String?,
    val balance: Double,
    val points: Int,
    val salary: Double,
    val createdAt: String
)

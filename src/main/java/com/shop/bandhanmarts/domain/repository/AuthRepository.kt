/*
 * Sets out the authentication contract. Login, registration, password recovery, OTP and
 * availability checks each return a Flow of Resource results. logout, isLoggedIn and
 * getAccessToken return directly, with no flow.
 */
package com.shop.bandhanmarts.domain.repository

import com.shop.bandhanmarts.data.model.AuthResponse
import com.shop.bandhanmarts.data.model.Resource
import kotlinx.coroutines.flow.Flow

interface AuthRepository {
    fun login(phone: String, password: String): Flow<Resource<AuthResponse>>
    fun register(phone: String, email: String, invitationCode: String, fullName: String, password: String, verificationCode: String): Flow<Resource<AuthResponse>>
    fun forgotPassword(phone: String): Flow<Resource<Boolean>>
    fun resetPassword(mob: String, verificationCode: String, newPassword: String): Flow<Resource<Boolean>>
    fun sendOtp(mob: String): Flow<Resource<Any>>
    fun verifyOtp(mob: String, code: String): Flow<Resource<AuthResponse>>
    fun checkEmail(email: String): Flow<Resource<Any>>
    fun checkMobile(mobile: String): Flow<Resource<Any>>
    fun refreshToken(): Flow<Resource<AuthResponse>>
    fun logout()
    fun isLoggedIn(): Boolean
    /**
     * The return type is nullable, so callers must handle a missing token.
     */
    fun getAccessToken(): String?
}

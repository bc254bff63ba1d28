/*
 * Passes a mobile number and an OTP code to AuthRepository.verifyOtp and returns the flow of
 * AuthResponse results without change.
 */
package com.shop.bandhanmarts.domain.usecase

import com.shop.bandhanmarts.data.model.AuthResponse
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.domain.repository.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class VerifyOtpUseCase @Inject constructor(
    private val authRepository: AuthRepository
) {
    /**
     * Both arguments are plain strings, so swapping mob and code would still compile.
     */
    operator fun invoke(mob: String, code: String): Flow<Resource<AuthResponse>> {
        return authRepository.verifyOtp(mob, code)
    }
}

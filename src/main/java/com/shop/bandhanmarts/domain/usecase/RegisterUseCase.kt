/*
 * Passes a registration request to AuthRepository.register and returns its flow of AuthResponse
 * results unchanged.
 */
package com.shop.bandhanmarts.domain.usecase

import com.shop.bandhanmarts.data.model.AuthResponse
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.domain.repository.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class RegisterUseCase @Inject constructor(
    private val authRepository: AuthRepository
) {
    /**
     * The six string arguments are passed in the same order as the repository signature.
     * Reordering either side would silently swap values of the same type.
     */
    operator fun invoke(phone: String, email: String, invitationCode: String, fullName: String, password: String, verificationCode: String): Flow<Resource<AuthResponse>> {
        return authRepository.register(phone, email, invitationCode, fullName, password, verificationCode)
    }
}

/*
 * Passes a password reset to AuthRepository.resetPassword and returns its flow of Boolean results
 * as it is.
 */
package com.shop.bandhanmarts.domain.usecase

import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.domain.repository.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ResetPasswordUseCase @Inject constructor(
    private val authRepository: AuthRepository
) {
    /**
     * The phone parameter becomes the repository's mob argument; the three strings keep their
     * order.
     */
    operator fun invoke(phone: String, verificationCode: String, newPassword: String): Flow<Resource<Boolean>> {
        return authRepository.resetPassword(phone, verificationCode, newPassword)
    }
}

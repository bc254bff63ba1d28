/*
 * An injectable wrapper that passes a phone number to AuthRepository.forgotPassword. It returns
 * the repository's flow unchanged and adds no logic of its own.
 */
package com.shop.bandhanmarts.domain.usecase

import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.domain.repository.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ForgotPasswordUseCase @Inject constructor(
    private val authRepository: AuthRepository
) {
    operator fun invoke(phone: String): Flow<Resource<Boolean>> {
        return authRepository.forgotPassword(phone)
    }
}

/*
 * Calls AuthRepository.logout directly; the call is synchronous and returns nothing.
 */
package com.shop.bandhanmarts.domain.usecase

import com.shop.bandhanmarts.domain.repository.AuthRepository
import javax.inject.Inject

class LogoutUseCase @Inject constructor(
    private val authRepository: AuthRepository
) {
    operator fun invoke() {
        authRepository.logout()
    }
}

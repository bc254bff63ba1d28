/*
 * An injectable wrapper that returns AuthRepository.isLoggedIn directly, with no flow and no added
 * logic.
 */
package com.shop.bandhanmarts.domain.usecase

import com.shop.bandhanmarts.domain.repository.AuthRepository
import javax.inject.Inject

class IsLoggedInUseCase @Inject constructor(
    private val authRepository: AuthRepository
) {
    operator fun invoke(): Boolean {
        return authRepository.isLoggedIn()
    }
}

/*
 * Returns AuthRepository's access token synchronously and passes null through when the repository
 * gives none.
 */
package com.shop.bandhanmarts.domain.usecase

import com.shop.bandhanmarts.domain.repository.AuthRepository
import javax.inject.Inject

class GetAccessTokenUseCase @Inject constructor(
    private val authRepository: AuthRepository
) {
    operator fun invoke(): String? {
        return authRepository.getAccessToken()
    }
}

/*
 * Exposes AuthRepository.refreshToken as an injectable callable. It takes no arguments and returns
 * the repository's flow of AuthResponse results untouched.
 */
package com.shop.bandhanmarts.domain.usecase

import com.shop.bandhanmarts.data.model.AuthResponse
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.domain.repository.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class RefreshTokenUseCase @Inject constructor(
    private val authRepository: AuthRepository
) {
    operator fun invoke(): Flow<Resource<AuthResponse>> {
        return authRepository.refreshToken()
    }
}

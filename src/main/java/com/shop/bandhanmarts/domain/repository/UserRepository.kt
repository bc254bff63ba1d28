/*
 * Sets out one call, with no arguments, that emits UserInfoResponse wrapped in Resource as a Flow.
 */
package com.shop.bandhanmarts.domain.repository

import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.data.model.UserInfoResponse
import kotlinx.coroutines.flow.Flow

interface UserRepository {
    fun getUserInfo(): Flow<Resource<UserInfoResponse>>
}

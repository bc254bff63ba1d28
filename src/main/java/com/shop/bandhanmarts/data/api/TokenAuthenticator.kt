package com.shop.bandhanmarts.data.api

import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.domain.repository.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Token authenticator for handling 401 responses
 * This will automatically try to refresh the token when a 401 response is received
 */
class TokenAuthenticator @Inject constructor(
    private val authRepository: AuthRepository
) : Authenticator {

    /**
     * OkHttp calls this on a 401; returning null gives up on the request.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        // If the request already has a token that was just refreshed, don't try again
        if (response.request.header("Authorization-Retry") != null) {
            // The marker header is only set on retried requests, so a second 401 stops here
            // instead of refreshing again in a loop.
            return null
        }

        // Try to refresh the token synchronously
        val newToken = runBlocking {
            try {
                // Only the first emission of the refresh flow counts, and any result other than
                // Success yields no token.
                when (val result = authRepository.refreshToken().first()) {
                    is Resource.Success -> result.data.token
                    else -> null
                }
            } catch (e: Exception) {
                // A thrown refresh is treated like a missing token, so the 401 goes back to the
                // caller.
                null
            }
        }

        // If we got a new token, create a new request with the new token
        return newToken?.let { token ->
            response.request.newBuilder()
                .header("token", token)
                .header("Authorization-Retry", "true")
                .build()
        }
    }
}

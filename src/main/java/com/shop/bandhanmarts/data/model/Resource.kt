package com.shop.bandhanmarts.data.model

/**
 * Covariant out T lets Error, Loading, Initial and TokenError, typed Nothing, stand in for any
 * Resource<T>.
 */
sealed class Resource<out T>{
    data class Success<out T>(val data: T): Resource<T>()
    data class Error(val errorMessage: String): Resource<Nothing>()  // Represents an error state. Nothing indicates no data is returned in an error.
    data object Loading: Resource<Nothing>()  // Represents a loading state. Does not carry any data.
    data object Initial: Resource<Nothing>()  // Represents the initial idle state before any operation starts. No data is carried.

    // Represents a token error state, carrying a message.
    data class TokenError(val message: String) : Resource<Nothing>()
}

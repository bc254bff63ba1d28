/*
 * Exposes the activity list as a cold Flow of Resource states: Loading first, then a Success or an
 * Error. Each collection fetches a fresh token and requests activities of type 1, and failures are
 * emitted as Error values instead of being thrown.
 */
package com.shop.bandhanmarts.data.repository

import com.shop.bandhanmarts.data.api.ChannelApiService
import com.shop.bandhanmarts.data.model.ActivityItem
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.domain.repository.AuthRepository
import com.shop.bandhanmarts.domain.repository.ChannelRepository
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

@Singleton
class ChannelRepositoryImpl @Inject constructor(
    private val channelApiService: ChannelApiService,
    private val authRepository: AuthRepository
) : ChannelRepository {
    
    override fun getActivities(): Flow<Resource<List<ActivityItem>>> = flow {
        emit(Resource.Loading)
        
        try {
            // Get access token from AuthRepository
            val accessToken = authRepository.getAccessToken()
            
            // Make API call to get activities
            val response = channelApiService.getActivities(
                token = accessToken,
                type = 1
            )
            
            // Success needs both an HTTP 2xx and a body status of 1; a 2xx carrying any other
            // status goes to the error branch.
            if (response.isSuccessful && response.body()?.status == 1) {
                // A missing data list becomes an empty list.
                val activities = response.body()?.data ?: emptyList()
                emit(Resource.Success(activities))
            } else {
                // Uses the server's info text when present; a non-2xx response has no parsed body,
                // so it gets the fallback text.
                val errorMessage = response.body()?.info ?: "Failed to load activities"
                emit(Resource.Error(errorMessage))
            }
        } catch (e: HttpException) {
            // These specific catches come before the generic Exception one, so HTTP and IO
            // failures get their own prefixes.
            emit(Resource.Error("Network error: ${e.message()}"))
        } catch (e: IOException) {
            emit(Resource.Error("IO error: ${e.message}"))
        } catch (e: Exception) {
            emit(Resource.Error("Unknown error: ${e.message}"))
        }
    }
}

/*
 * Sets out one call that emits the activity list, wrapped in Resource, as a Flow.
 */
package com.shop.bandhanmarts.domain.repository

import com.shop.bandhanmarts.data.model.ActivityItem
import com.shop.bandhanmarts.data.model.Resource
import kotlinx.coroutines.flow.Flow

interface ChannelRepository {
    fun getActivities(): Flow<Resource<List<ActivityItem>>>
}

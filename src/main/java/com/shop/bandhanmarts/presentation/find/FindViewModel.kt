/*
 * Exposes activity data from ChannelRepository as a StateFlow that starts as Resource.Initial and
 * is replaced by each Resource the repository flow emits. Loading begins as soon as the ViewModel
 * is constructed, and refreshing simply runs the same load again.
 */
package com.shop.bandhanmarts.presentation.find

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.shop.bandhanmarts.data.model.ActivityItem
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.domain.repository.ChannelRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 发现页面 ViewModel
 */
@HiltViewModel
class FindViewModel @Inject constructor(
    private val channelRepository: ChannelRepository
) : ViewModel() {
    
    private val _activities = MutableStateFlow<Resource<List<ActivityItem>>>(Resource.Initial)
    val activities: StateFlow<Resource<List<ActivityItem>>> = _activities
    
    init {
        loadActivities()
    }
    
    /**
     * 加载活动数据
     */
    fun loadActivities() {
        // Collection runs in viewModelScope, so it ends when the ViewModel is cleared, and every
        // emission is written straight into _activities without filtering.
        channelRepository.getActivities()
            .onEach { resource ->
                _activities.value = resource
            }
            .launchIn(viewModelScope)
    }
    
    /**
     * 刷新活动数据
     */
    fun refreshActivities() {
        loadActivities()
    }
}

/*
 * Loads a team overview and member list for one of three levels and exposes each as a Resource
 * state flow. Choosing a level updates currentLevel and starts two independent coroutines that may
 * finish in either order. Each coroutine sets Loading, calls the API with the stored access token,
 * and maps the reply to Success, TokenError or Error. A reply is written only if its level is
 * still the selected one, so a fast switch from level 2 to 3 never shows level-2 data.
 */
package com.shop.bandhanmarts.presentation.team

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.shop.bandhanmarts.data.api.TeamApiService
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.data.model.TeamMember
import com.shop.bandhanmarts.data.model.TeamOverview
import com.shop.bandhanmarts.domain.repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TeamViewModel @Inject constructor(
    private val teamApiService: TeamApiService,
    private val authRepository: AuthRepository
) : ViewModel() {

    private val _teamOverview = MutableStateFlow<Resource<TeamOverview>>(Resource.Initial)
    val teamOverview: StateFlow<Resource<TeamOverview>> = _teamOverview

    private val _teamMembers = MutableStateFlow<Resource<List<TeamMember>>>(Resource.Initial)
    val teamMembers: StateFlow<Resource<List<TeamMember>>> = _teamMembers

    /**
     * Starts at level 1. setLevel only ever writes values from 1 to 3.
     */
    private val _currentLevel = MutableStateFlow(1)
    val currentLevel: StateFlow<Int> = _currentLevel

    /**
     * Out-of-range input is ignored: setLevel(0) or setLevel(4) changes no state and sends no
     * request.
     */
    fun setLevel(level: Int) {
        if (level in 1..3) {
            _currentLevel.value = level
            loadTeamData(level)
        }
    }

    /**
     * The default is read at call time, so a call with no argument reloads whatever level is
     * selected at that moment.
     */
    fun loadTeamData(level: Int = _currentLevel.value) {
        loadTeamOverview(level)
        loadTeamMembers(level)
    }

    private fun loadTeamOverview(level: Int) {
        viewModelScope.launch {
            _teamOverview.value = Resource.Loading
            try {
                val accessToken = authRepository.getAccessToken()
                // A missing token is sent as an empty string rather than skipping the call. The
                // server's reply then decides the resulting state.
                val response = teamApiService.getTeamOverview(accessToken ?: "", level)
                // An answer for a level the user has since left is dropped, so it cannot replace
                // the selected level's data.
                if (level != _currentLevel.value) return@launch

                val apiResponse = response.body()
                // Success needs both a successful HTTP reply and status 1. Status 2 means an
                // expired token, which the UI can tell apart from other errors. If the body is
                // null, the info is null too, so the message is "Unknown error".
                if (response.isSuccessful && apiResponse?.status == 1) {
                    val teamOverviewData = response.body()?.data
                    if (teamOverviewData != null) {
                        _teamOverview.value = Resource.Success(teamOverviewData)
                    } else {
                        // Missing overview data counts as an error here, unlike the member list,
                        // which treats missing data as empty.
                        _teamOverview.value = Resource.Error("Invalid data format")
                    }
                } else if (apiResponse?.status == 2) {
                    _teamOverview.value = Resource.TokenError("Token has expired. Please login again.")
                } else {
                    _teamOverview.value = Resource.Error(apiResponse?.info ?: "Unknown error")
                }
            } catch (e: Exception) {
                // The catch also covers failures from getAccessToken. A stale level's exception is
                // dropped in the same way as a stale reply.
                if (level != _currentLevel.value) return@launch
                _teamOverview.value = Resource.Error("Network error: ${e.message}")
            }
        }
    }

    private fun loadTeamMembers(level: Int) {
        viewModelScope.launch {
            // Loading is published before the stale check. After a quick level switch, the newer
            // request's own result replaces it.
            _teamMembers.value = Resource.Loading
            try {
                val accessToken = authRepository.getAccessToken()
                val response = teamApiService.getTeamMembers(accessToken ?: "", level)
                if (level != _currentLevel.value) return@launch

                val apiResponse = response.body()
                if (response.isSuccessful && apiResponse?.status == 1) {
                    val teamMembersData = response.body()?.data
                    if (teamMembersData != null) {
                        _teamMembers.value = Resource.Success(teamMembersData)
                    } else {
                        // A null member list is shown as an empty team rather than as an error.
                        _teamMembers.value = Resource.Success(emptyList())
                    }
                } else if (apiResponse?.status == 2) {
                    _teamMembers.value = Resource.TokenError("Token has expired. Please login again.")
                } else {
                    _teamMembers.value = Resource.Error(apiResponse?.info ?: "Unknown error")
                }
            } catch (e: Exception) {
                if (level != _currentLevel.value) return@launch
                _teamMembers.value = Resource.Error("Network error: ${e.message}")
            }
        }
    }

    /**
     * Reloads both the overview and the members for the selected level and leaves currentLevel
     * unchanged.
     */
    fun refreshTeamData() {
        loadTeamData()
    }
}

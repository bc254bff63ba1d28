/*
 * Loads the signed-in user's settlement records from the API and exposes them to observers as a
 * StateFlow of Resource states. Each load moves the state from Loading to either Success with the
 * record list or Error with a message. Refreshing simply repeats the same load.
 */
package com.shop.bandhanmarts.presentation.finance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.shop.bandhanmarts.data.api.UserApiService
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.data.model.SettlementRecord
import com.shop.bandhanmarts.domain.repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * 资金记录ViewModel
 * 管理资金交易记录的数据获取和状态管理
 */
@HiltViewModel
class FundRecordsViewModel @Inject constructor(
    private val userApiService: UserApiService,
    private val authRepository: AuthRepository
) : ViewModel() {

    // 资金记录状态
    private val _settlementRecords = MutableStateFlow<Resource<List<SettlementRecord>>>(Resource.Initial)
    /**
     * Read-only view of the state; it stays Initial until the first load runs.
     */
    val settlementRecords: StateFlow<Resource<List<SettlementRecord>>> = _settlementRecords

    /**
     * 获取资金记录
     */
    fun loadSettlementRecords() {
        viewModelScope.launch {
            // Loading is published before the request so observers can show progress; every call
            // launches its own coroutine, so overlapping calls write in whatever order they
            // finish.
            _settlementRecords.value = Resource.Loading
            
            try {
                // A missing token becomes an empty string, and the request is still sent with it.
                val token = authRepository.getAccessToken() ?: ""
                val response = userApiService.getSettlementRecords(token)
                
                if (response.isSuccessful) {
                    val settlementResponse = response.body()
                    // A 2xx reply is not enough: the body must be present and report status 1,
                    // otherwise the server's info text, or the default message, becomes the error.
                    if (settlementResponse != null && settlementResponse.status == 1) {
                        _settlementRecords.value = Resource.Success(settlementResponse.data)
                    } else {
                        _settlementRecords.value = Resource.Error(settlementResponse?.info ?: "获取资金记录失败")
                    }
                } else {
                    // Non-2xx replies carry only the HTTP code, e.g. a 500 gives "请求失败: 500".
                    _settlementRecords.value = Resource.Error("请求失败: ${response.code()}")
                }
            } catch (e: Exception) {
                // Any exception from the token lookup or the call itself ends in Error rather than
                // escaping the coroutine.
                _settlementRecords.value = Resource.Error("网络错误: ${e.message}")
            }
        }
    }

    /**
     * 刷新资金记录数据
     */
    fun refreshSettlementRecords() {
        // Nothing is cached, so refresh does exactly what load does.
        loadSettlementRecords()
    }
}

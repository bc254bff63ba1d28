/*
 * Holds two independently loaded lists of product transactions, holding (request type 1) and
 * completed (request type 2), each exposed as a StateFlow of Resource that moves from Initial to
 * Loading to Success or Error. setCurrentTab records the selected tab and lazily loads that tab's
 * list the first time it is selected. refreshCurrentTab reloads whichever tab is current. Because
 * the tab starts at 0, selecting 0 again does nothing, so the first holding load has to be started
 * by calling loadHoldingTransactions directly.
 */
package com.shop.bandhanmarts.presentation.trade

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.shop.bandhanmarts.data.model.ProductTransaction
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.data.repository.ApiRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * 交易记录 ViewModel
 * 管理持有中和已完成两种交易状态的数据加载与缓存
 */
@HiltViewModel
class ProductTradeRecordsViewModel @Inject constructor(
    private val apiRepository: ApiRepository
) : ViewModel() {

    // --- UI 状态定义 ---
    // 使用 StateFlow 确保 Activity 在旋转或重建后能立即看到最后的数据，而无需重新请求网络

    private val _holdingTransactions = MutableStateFlow<Resource<List<ProductTransaction>>>(Resource.Initial)
    val holdingTransactions: StateFlow<Resource<List<ProductTransaction>>> = _holdingTransactions

    private val _completedTransactions = MutableStateFlow<Resource<List<ProductTransaction>>>(Resource.Initial)
    val completedTransactions: StateFlow<Resource<List<ProductTransaction>>> = _completedTransactions

    private val _currentTab = MutableStateFlow(0)
    val currentTab: StateFlow<Int> = _currentTab

    fun setCurrentTab(tab: Int) {
        // Reselecting the current tab is ignored. A tab whose data is already Loading, Success or
        // Error is not reloaded here, only through refreshCurrentTab.
        if (_currentTab.value != tab) {
            _currentTab.value = tab
            // 如果切换到对应的 Tab 且数据还是 Initial 状态，则触发加载
            if (tab == 0 && holdingTransactions.value is Resource.Initial) {
                loadHoldingTransactions()
            } else if (tab == 1 && completedTransactions.value is Resource.Initial) {
                loadCompletedTransactions()
            }
        }
    }

    /**
     * 加载持有中的交易记录
     */
    fun loadHoldingTransactions() {
        viewModelScope.launch {
            _holdingTransactions.value = Resource.Loading
            try {
                // 1 = 持有中, 2 = 已完成
                val response = apiRepository.getTransactionList(1)
                // A response status of 1 counts as success. Any other status publishes
                // response.info as the error text.
                if (response.status == 1) {
                    _holdingTransactions.value = Resource.Success(response.transactions)
                } else {
                    _holdingTransactions.value = Resource.Error(response.info)
                }
            } catch (e: Exception) {
                // Any thrown exception becomes Error with its message, or "Unknown error" when the
                // message is null. The coroutine runs in viewModelScope and is cancelled when the
                // ViewModel is cleared.
                _holdingTransactions.value = Resource.Error(e.message ?: "Unknown error")
            }
        }
    }

    /**
     * 加载已完成的交易记录
     */
    fun loadCompletedTransactions() {
        viewModelScope.launch {
            _completedTransactions.value = Resource.Loading
            try {
                val response = apiRepository.getTransactionList(2)
                if (response.status == 1) {
                    _completedTransactions.value = Resource.Success(response.transactions)
                } else {
                    _completedTransactions.value = Resource.Error(response.info)
                }
            } catch (e: Exception) {
                // Same handling as the holding list, but it writes only the completed flow, so the
                // two tabs never overwrite each other's state.
                _completedTransactions.value = Resource.Error(e.message ?: "Unknown error")
            }
        }
    }

    /**
     * 强制刷新当前页
     */
    fun refreshCurrentTab() {
        // Tab values other than 0 or 1 reload nothing.
        when (_currentTab.value) {
            0 -> loadHoldingTransactions()
            1 -> loadCompletedTransactions()
        }
    }
}

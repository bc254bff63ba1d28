/*
 * Loads the signed-in user's salary logs and salary withdrawals page by page from the salary API
 * and exposes each list as a Resource state flow, along with the selected tab. Each list keeps its
 * own page number, has-more flag and in-flight flag. loadSalaryLogs and loadSalaryWithdrawals
 * fetch the next page and append it, while refresh resets to page one and replaces the list.
 * refreshCurrentTab picks which loader to run from the tab state. The summary methods compute
 * totals from whatever list is passed in and touch no state.
 */
package com.shop.bandhanmarts.presentation.salary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.shop.bandhanmarts.data.api.SalaryApiService
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.data.model.SalaryLog
import com.shop.bandhanmarts.data.model.SalaryWithdrawal
import com.shop.bandhanmarts.data.model.SalaryWithdrawalStatus
import com.shop.bandhanmarts.domain.repository.AuthRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Paging state lives in plain fields that only the two loaders change, and an access token is
 * fetched from AuthRepository for every request.
 */
@HiltViewModel
class SalaryViewModel @Inject constructor(
    private val salaryApiService: SalaryApiService,
    private val authRepository: AuthRepository
) : ViewModel() {

    // Salary logs pagination
    private val _salaryLogs = MutableStateFlow<Resource<List<SalaryLog>>>(Resource.Initial)
    val salaryLogs: StateFlow<Resource<List<SalaryLog>>> = _salaryLogs
    /**
     * Next page to request, starting at 1; it only advances after a successful response with at
     * least one entry.
     */
    private var salaryLogsPage = 1
    /**
     * Becomes false once the server's total is covered or an empty page arrives; only a refresh
     * sets it back to true.
     */
    private var hasMoreSalaryLogs = true
    /**
     * Set before the coroutine starts and cleared in its finally block, so it stays set until the
     * request finishes or fails.
     */
    private var loadingSalaryLogs = false

    // Salary withdrawals pagination
    private val _salaryWithdrawals = MutableStateFlow<Resource<List<SalaryWithdrawal>>>(Resource.Initial)
    val salaryWithdrawals: StateFlow<Resource<List<SalaryWithdrawal>>> = _salaryWithdrawals
    private var salaryWithdrawalsPage = 1
    private var hasMoreSalaryWithdrawals = true
    private var loadingSalaryWithdrawals = false

    // Current tab
    private val _currentTab = MutableStateFlow(0) // 0 for salary logs, 1 for withdrawals
    val currentTab: StateFlow<Int> = _currentTab

    fun setCurrentTab(tab: Int) {
        // Values outside 0..1 are ignored, leaving the current tab unchanged.
        if (tab in 0..1) {
            _currentTab.value = tab
        }
    }

    fun loadSalaryLogs(refresh: Boolean = false) {
        // A call made while a request is in flight is dropped, so no page is fetched twice.
        if (loadingSalaryLogs) return
        // Refresh resets paging before the has-more check, so a refresh always issues a request
        // unless one is already running.
        if (refresh) {
            salaryLogsPage = 1
            hasMoreSalaryLogs = true
        }

        // Checked before launching, so this only blocks calls after a response has cleared the
        // flag.
        if (!hasMoreSalaryLogs) return

        loadingSalaryLogs = true
        viewModelScope.launch {
            if (refresh) {
                // Loading is shown only on refresh; a next-page load keeps the current list
                // visible while it waits.
                _salaryLogs.value = Resource.Loading
            }

            try {
                val token = authRepository.getAccessToken() ?: ""
                val response = salaryApiService.getSalaryLogs(token, salaryLogsPage)

                // Success needs both an HTTP success and status 1 in the body; every other outcome
                // falls through to the status checks below.
                if (response.isSuccessful && response.body()?.status == 1) {
                    val newLogs = response.body()?.data ?: emptyList()
                    // Treats each page as 10 entries. With total 25, page 2 returns 10 entries and
                    // 25 > 20 keeps paging. Page 3 returns 5 entries and 25 > 30 is false, so
                    // loading stops.
                    hasMoreSalaryLogs = newLogs.isNotEmpty() && (response.body()?.total ?: 0) > salaryLogsPage * 10

                    if (refresh) {
                        _salaryLogs.value = Resource.Success(newLogs)
                    } else {
                        // If the state is not Success (for example Initial or an earlier Error),
                        // the new page starts a fresh list instead of appending.
                        val currentLogs = (_salaryLogs.value as? Resource.Success)?.data ?: emptyList()
                        _salaryLogs.value = Resource.Success(currentLogs + newLogs)
                    }

                    if (newLogs.isNotEmpty()) {
                        // Advances only after the page is stored, so the next call asks for the
                        // following page.
                        salaryLogsPage++
                    }
                } else if (response.body()?.status == 2) {
                    // A token error or other error replaces the whole state, so entries loaded
                    // earlier are no longer exposed.
                    _salaryLogs.value = Resource.TokenError("Token has expired. Please login again.")
                } else {
                    _salaryLogs.value = Resource.Error(response.body()?.info ?: "Unknown error")
                }
            } catch (e: Exception) {
                // Exceptions from the token lookup or the request end up here as an Error carrying
                // the exception message.
                _salaryLogs.value = Resource.Error("Network error: ${e.message}")
            } finally {
                // Cleared in finally so that a failed request does not block later loads.
                loadingSalaryLogs = false
            }
        }
    }

    /**
     * Uses the same paging rules as loadSalaryLogs, with its own page and flags.
     */
    fun loadSalaryWithdrawals(refresh: Boolean = false) {
        if (loadingSalaryWithdrawals) return
        if (refresh) {
            salaryWithdrawalsPage = 1
            hasMoreSalaryWithdrawals = true
        }

        if (!hasMoreSalaryWithdrawals) return

        loadingSalaryWithdrawals = true
        viewModelScope.launch {
            if (refresh) {
                _salaryWithdrawals.value = Resource.Loading
            }

            try {
                val token = authRepository.getAccessToken() ?: ""
                val response = salaryApiService.getSalaryWithdrawals(token, salaryWithdrawalsPage)

                if (response.isSuccessful && response.body()?.status == 1) {
                    val newWithdrawals = response.body()?.data ?: emptyList()
                    hasMoreSalaryWithdrawals = newWithdrawals.isNotEmpty() && (response.body()?.total ?: 0) > salaryWithdrawalsPage * 10

                    if (refresh) {
                        _salaryWithdrawals.value = Resource.Success(newWithdrawals)
                    } else {
                        val currentWithdrawals = (_salaryWithdrawals.value as? Resource.Success)?.data ?: emptyList()
                        _salaryWithdrawals.value = Resource.Success(currentWithdrawals + newWithdrawals)
                    }

                    if (newWithdrawals.isNotEmpty()) {
                        salaryWithdrawalsPage++
                    }
                } else if (response.body()?.status == 2) {
                    _salaryWithdrawals.value = Resource.TokenError("Token has expired. Please login again.")
                } else {
                    _salaryWithdrawals.value = Resource.Error(response.body()?.info ?: "Unknown error")
                }
            } catch (e: Exception) {
                _salaryWithdrawals.value = Resource.Error("Network error: ${e.message}")
            } finally {
                loadingSalaryWithdrawals = false
            }
        }
    }

    fun refreshCurrentTab() {
        // Any tab value other than 0 refreshes withdrawals.
        if (_currentTab.value == 0) {
            loadSalaryLogs(refresh = true)
        } else {
            loadSalaryWithdrawals(refresh = true)
        }
    }

    // Get summary data
    fun getSalaryLogsSummary(logs: List<SalaryLog>): SalarySummary {
        // Works on the list passed in, not on the flow state; an empty list gives a total of 0 and
        // 0 entries.
        val totalEarned = logs.sumOf { it.Amount }
        val totalEntries = logs.size
        return SalarySummary(totalEarned, totalEntries)
    }

    fun getSalaryWithdrawalsSummary(withdrawals: List<SalaryWithdrawal>): WithdrawalSummary {
        // totalAmount sums every withdrawal regardless of status, while successfulAmount sums only
        // SUCCESS ones.
        val totalWithdrawn = withdrawals.sumOf { it.amount }
        val successfulWithdrawn = withdrawals.filter { it.status == SalaryWithdrawalStatus.SUCCESS }.sumOf { it.amount }
        // A withdrawal whose status is none of SUCCESS, PENDING or REJECTED is counted only in
        // totalCount.
        val totalCount = withdrawals.size
        val successCount = withdrawals.count { it.status == SalaryWithdrawalStatus.SUCCESS }
        val pendingCount = withdrawals.count { it.status == SalaryWithdrawalStatus.PENDING }
        val rejectedCount = withdrawals.count { it.status == SalaryWithdrawalStatus.REJECTED }

        return WithdrawalSummary(
            totalAmount = totalWithdrawn,
            successfulAmount = successfulWithdrawn,
            totalCount = totalCount,
            successCount = successCount,
            pendingCount = pendingCount,
            rejectedCount = rejectedCount
        )
    }
}

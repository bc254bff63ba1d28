/*
 * Loads three payment histories (deposits, withdrawals and recharges) and exposes each to the UI
 * as a StateFlow of Resource. Each load method starts a coroutine in viewModelScope and sets its
 * flow to Loading. It then fetches the access token from AuthRepository, calls the matching
 * PaymentApiService endpoint, and sets the result to Success or Error. The three flows share no
 * state, so the loaders can be called in any order and again later to refresh. Each flow stays
 * Initial until its loader first runs.
 */
package com.shop.bandhanmarts.presentation.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.shop.bandhanmarts.data.api.PaymentApiService
import com.shop.bandhanmarts.data.model.DepositRecord
import com.shop.bandhanmarts.data.model.RechargeRecord
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.data.model.WithdrawalRecord
import com.shop.bandhanmarts.domain.repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TransactionRecordsViewModel @Inject constructor(
    private val paymentApiService: PaymentApiService,
    private val authRepository: AuthRepository
) : ViewModel() {

    /**
     * Starting at Initial lets observers tell "never requested" apart from Loading. The public
     * StateFlow on the next line is a read-only view of this mutable flow.
     */
    private val _depositRecords = MutableStateFlow<Resource<List<DepositRecord>>>(Resource.Initial)
    val depositRecords: StateFlow<Resource<List<DepositRecord>>> = _depositRecords

    private val _withdrawalRecords = MutableStateFlow<Resource<List<WithdrawalRecord>>>(Resource.Initial)
    val withdrawalRecords: StateFlow<Resource<List<WithdrawalRecord>>> = _withdrawalRecords

    private val _rechargeRecords = MutableStateFlow<Resource<List<RechargeRecord>>>(Resource.Initial)
    val rechargeRecords: StateFlow<Resource<List<RechargeRecord>>> = _rechargeRecords

    fun loadDepositRecords() {
        viewModelScope.launch {
            // Loading is set before the token lookup, so observers see it even if that lookup
            // throws.
            _depositRecords.value = Resource.Loading

            try {
                val token = authRepository.getAccessToken()
                // A null token is replaced by an empty string before the request is made.
                val response = paymentApiService.getDepositRecords(token ?: "")

                // Success needs both an HTTP 2xx and a body status of 1. A 2xx response whose
                // status is anything else, or which has no body, takes the error branch.
                if (response.isSuccessful && response.body()?.status == 1) {
                    val data = response.body()?.data
                    if (data != null) {
                        _depositRecords.value = Resource.Success(data)
                    } else {
                        // When status is 1 but data is null, the result is an Error, not an empty
                        // list. The withdrawal loader handles the same case differently.
                        _depositRecords.value = Resource.Error("No deposit records available")
                    }
                } else {
                    // For a non-2xx response, Retrofit's body() is null, so this falls back to the
                    // fixed message rather than the server's info text.
                    val errorMessage = response.body()?.info ?: "Failed to load deposit records"
                    _depositRecords.value = Resource.Error(errorMessage)
                }
            } catch (e: Exception) {
                // Any exception lands here, including one thrown by getAccessToken. If the
                // exception has no message, the text ends in "null".
                _depositRecords.value = Resource.Error("Network error: ${e.message}")
            }
        }
    }

    fun loadWithdrawalRecords() {
        viewModelScope.launch {
            _withdrawalRecords.value = Resource.Loading

            try {
                val token = authRepository.getAccessToken()
                android.util.Log.d("WithdrawalRecords", "Loading withdrawal records")
                val response = paymentApiService.getWithdrawalRecords(token ?: "")

                android.util.Log.d("WithdrawalRecords", "Response received: ${response.isSuccessful}, status code: ${response.code()}")

                // HTTP failure and API failure are split into separate branches, so a non-2xx
                // response can report the raw error body instead of the body's info field.
                if (response.isSuccessful) {
                    val responseBody = response.body()
                    android.util.Log.d("WithdrawalRecords", "Response body: $responseBody")

                    if (responseBody?.status == 1) {
                        val data = responseBody.data
                        android.util.Log.d("WithdrawalRecords", "Data size: ${data?.size ?: 0}, Total: ${responseBody.total}")

                        // Log each record for debugging
                        data?.forEach { record ->
                            android.util.Log.d("WithdrawalRecords", "Record: id=${record.id}, amount=${record.amount}, status=${record.status}")
                        }

                        // Both null and empty data become Success(emptyList()), so an empty
                        // history shows as a successful empty list rather than an error.
                        if (data != null && data.isNotEmpty()) {
                            _withdrawalRecords.value = Resource.Success(data)
                            android.util.Log.d("WithdrawalRecords", "Success with ${data.size} records")
                        } else {
                            _withdrawalRecords.value = Resource.Success(emptyList())
                            android.util.Log.d("WithdrawalRecords", "Success but empty data")
                        }
                    } else {
                        val errorMessage = responseBody?.info ?: "Failed to load withdrawal records"
                        _withdrawalRecords.value = Resource.Error(errorMessage)
                        android.util.Log.e("WithdrawalRecords", "API error: $errorMessage")
                    }
                } else {
                    // Reading errorBody consumes its stream. The inner try keeps a read failure
                    // inside this branch, so it still yields an HTTP error message instead of
                    // reaching the outer network-error handler.
                    val errorMessage = try {
                        response.errorBody()?.string() ?: "Unknown error"
                    } catch (e: Exception) {
                        "Failed to parse error response: ${e.message}"
                    }
                    _withdrawalRecords.value = Resource.Error(errorMessage)
                    android.util.Log.e("WithdrawalRecords", "HTTP error: ${response.code()}, $errorMessage")
                }
            } catch (e: Exception) {
                val errorMessage = "Network error: ${e.message}"
                _withdrawalRecords.value = Resource.Error(errorMessage)
                // The throwable is passed to the logger so the stack trace is recorded along with
                // the message.
                android.util.Log.e("WithdrawalRecords", errorMessage, e)
            }
        }
    }

    fun loadRechargeRecords() {
        viewModelScope.launch {
            _rechargeRecords.value = Resource.Loading

            try {
                val token = authRepository.getAccessToken()
                val response = paymentApiService.getRechargeRecords(token ?: "")

                // Responses are mapped with the same rules as the deposit loader: HTTP 2xx with
                // status 1 is required, and null data becomes an Error.
                if (response.isSuccessful && response.body()?.status == 1) {
                    val data = response.body()?.data
                    if (data != null) {
                        _rechargeRecords.value = Resource.Success(data)
                    } else {
                        _rechargeRecords.value = Resource.Error("没有充值记录")
                    }
                } else {
                    val errorMessage = response.body()?.info ?: "获取充值记录失败"
                    _rechargeRecords.value = Resource.Error(errorMessage)
                }
            } catch (e: Exception) {
                _rechargeRecords.value = Resource.Error("网络错误: ${e.message}")
            }
        }
    }
}

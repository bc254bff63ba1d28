/*
 * Drives a withdrawal screen: on creation it loads user info, bank cards and the payout fee rate
 * in separate coroutines, and exposes each as a Resource flow that moves from Initial to Loading
 * to Success or Error. The UI's card choice and withdrawal type are held in shared state that
 * calculateFee, getAvailableAmount and submitWithdrawal all read. calculateFee and
 * getAvailableAmount read the current flow values synchronously, so they return 0.0 until the fee
 * rate or user info has loaded. submitWithdrawal checks its inputs locally, then posts the request
 * and publishes the outcome to withdrawalResult, which resetWithdrawalResult returns to Initial.
 */
package com.shop.bandhanmarts.presentation.payment

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.shop.bandhanmarts.core.network.ApiService
import com.shop.bandhanmarts.data.api.UserApiService
import com.shop.bandhanmarts.data.model.BankCard
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.data.model.SubmitWithdrawalRequest
import com.shop.bandhanmarts.data.model.UserInfoResponse
import com.shop.bandhanmarts.data.model.WithdrawalResult
import com.shop.bandhanmarts.domain.repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Every network call fetches the access token again from authRepository, so a token refreshed
 * between calls is picked up without recreating the view model.
 */
@HiltViewModel
class WithdrawalViewModel @Inject constructor(
    private val userApiService: UserApiService,
    private val apiService: ApiService,
    private val authRepository: AuthRepository
) : ViewModel() {

    private val _userInfo = MutableStateFlow<Resource<UserInfoResponse>>(Resource.Initial)
    val userInfo: StateFlow<Resource<UserInfoResponse>> = _userInfo

    private val _bankCards = MutableStateFlow<Resource<List<BankCard>>>(Resource.Initial)
    val bankCards: StateFlow<Resource<List<BankCard>>> = _bankCards

    private val _feeRate = MutableStateFlow<Resource<String>>(Resource.Initial)
    val feeRate: StateFlow<Resource<String>> = _feeRate

    private val _withdrawalResult = MutableStateFlow<Resource<WithdrawalResult>>(Resource.Initial)
    val withdrawalResult: StateFlow<Resource<WithdrawalResult>> = _withdrawalResult

    /**
     * Holds the computed fee amount, in the same units as the amount given to calculateFee, not
     * the rate itself.
     */
    private val _calculatedFee = MutableStateFlow(0.0)
    val calculatedFee: StateFlow<Double> = _calculatedFee

    /**
     * Stays null until the user picks a card or loadBankCards finds at least one; submitWithdrawal
     * refuses to proceed while it is null.
     */
    private val _selectedBankCard = MutableStateFlow<BankCard?>(null)
    val selectedBankCard: StateFlow<BankCard?> = _selectedBankCard

    private val _withdrawalType = MutableStateFlow(0) // 0 for balance, 1 for salary
    val withdrawalType: StateFlow<Int> = _withdrawalType

    /**
     * The three loads run as independent coroutines, so their results can arrive in any order.
     */
    init {
        loadUserInfo()
        loadBankCards()
        loadFeeRate()
    }

    fun loadUserInfo() {
        viewModelScope.launch {
            _userInfo.value = Resource.Loading
            try {
                // A missing token is sent as an empty string rather than stopping the call, so the
                // server's reply decides the outcome.
                val token = authRepository.getAccessToken() ?: ""
                val response = apiService.getUserInfo(token)

                // Success needs both an HTTP 2xx and a body status of 1; a 2xx reply with any
                // other status takes the error branch and shows the server's info text when
                // present.
                if (response.isSuccessful && response.body()?.status == 1) {
                    response.body()?.data?.let {
                        _userInfo.value = Resource.Success(it)
                    } ?: run {
                        _userInfo.value = Resource.Error("没有用户数据")
                    }
                } else {
                    _userInfo.value = Resource.Error(response.body()?.info ?: "获取用户信息失败")
                }
            } catch (e: Exception) {
                _userInfo.value = Resource.Error("网络错误: ${e.message}")
            }
        }
    }

    fun loadBankCards() {
        viewModelScope.launch {
            _bankCards.value = Resource.Loading
            try {
                val token = authRepository.getAccessToken() ?: ""
                val response = userApiService.getBankCards(token)

                if (response.isSuccessful && response.body()?.status == 1) {
                    // A successful reply with null data is shown as an empty list rather than an
                    // error.
                    val cards = response.body()?.data ?: emptyList()
                    _bankCards.value = Resource.Success(cards)

                    // Auto-select the first card if there is any
                    if (cards.isNotEmpty()) {
                        // Calling loadBankCards again replaces any card the user picked earlier
                        // with the first card in the list.
                        _selectedBankCard.value = cards.first()
                    }
                } else {
                    _bankCards.value = Resource.Error(response.body()?.info ?: "获取银行卡失败")
                }
            } catch (e: Exception) {
                _bankCards.value = Resource.Error("网络错误: ${e.message}")
            }
        }
    }

    fun loadFeeRate() {
        viewModelScope.launch {
            _feeRate.value = Resource.Loading
            try {
                val token = authRepository.getAccessToken() ?: ""
                val response = userApiService.getSystemConfig(token, "payout_fee")

                if (response.isSuccessful && response.body()?.status == 1) {
                    val feeData = response.body()?.data
                    // The rate arrives as a string; a missing value becomes "0", which
                    // calculateFee turns into no fee.
                    val fee = feeData?.payout_fee ?: "0"
                    _feeRate.value = Resource.Success(fee)
                } else {
                    _feeRate.value = Resource.Error(response.body()?.info ?: "获取手续费率失败")
                }
            } catch (e: Exception) {
                _feeRate.value = Resource.Error("网络错误: ${e.message}")
            }
        }
    }

    fun selectBankCard(bankCard: BankCard) {
        _selectedBankCard.value = bankCard
    }

    fun setWithdrawalType(type: Int) {
        _withdrawalType.value = type
    }

    /**
     * The rate is a percentage: an amount of 250 with rate "2" gives 250 * 2 / 100 = 5.0. A rate
     * that won't parse, or that is still loading or failed, gives 0.0, so the fee should be
     * recomputed once feeRate succeeds.
     */
    fun calculateFee(amount: Double) {
        if (amount <= 0) {
            _calculatedFee.value = 0.0
            return
        }

        val resource = _feeRate.value
        if (resource is Resource.Success) {
            try {
                val feeRate = resource.data.toDoubleOrNull() ?: 0.0
                _calculatedFee.value = amount * feeRate / 100.0
            } catch (e: Exception) {
                _calculatedFee.value = 0.0
            }
        } else {
            _calculatedFee.value = 0.0
        }
    }

    fun submitWithdrawal(amountStr: String, fundPassword: String, remark: String = "") {
        val bankCard = _selectedBankCard.value
        if (bankCard == null) {
            _withdrawalResult.value = Resource.Error("Please select a bank card first")
            return
        }

        // Input such as "abc", "0" or "-5" stops here with an error before any network call is
        // made.
        val amount = amountStr.toFloatOrNull()
        if (amount == null || amount <= 0) {
            _withdrawalResult.value = Resource.Error("Please enter a valid withdrawal amount")
            return
        }

        // The API expects 2 for salary withdrawals and 0 for balance withdrawals
        val withdrawAcType = if (_withdrawalType.value == 1) 2 else 0

        // The checks above run synchronously, so their errors appear in withdrawalResult at once,
        // with no Loading state first.
        viewModelScope.launch {
            _withdrawalResult.value = Resource.Loading
            try {
                val accessToken = authRepository.getAccessToken() ?: ""
                val request = SubmitWithdrawalRequest(
                    amount = amount,
                    bankId = bankCard.id,
                    type = withdrawAcType,
                    fundPassword = fundPassword
                )
                
                Log.d("WithdrawalVM", "Submitting withdrawal request: amount=$amount, bankId=${bankCard.id}, type=$withdrawAcType")
                val response = userApiService.submitWithdrawal(accessToken, request)

                if (response.isSuccessful && response.body()?.status == 1) {
                    val payload = response.body()?.data
                    // The server can accept the withdrawal and still return no data; that case is
                    // reported as an Error.
                    if (payload != null) {
                        _withdrawalResult.value = Resource.Success(payload)
                    } else {
                        _withdrawalResult.value = Resource.Error("Withdrawal submitted, but response data is missing")
                    }
                } else {
                    // When the body or its info is null, the HTTP code is used instead; for
                    // example, a 500 reply with no body gives "Withdrawal failed (HTTP: 500)".
                    val errorMsg = response.body()?.info ?: "Withdrawal failed (HTTP: ${response.code()})"
                    Log.e("WithdrawalVM", "Withdrawal failed: $errorMsg, Body: ${response.body()}")
                    _withdrawalResult.value = Resource.Error(errorMsg)
                }
            } catch (e: Exception) {
                Log.e("WithdrawalVM", "Network error during withdrawal: ${e.message}", e)
                _withdrawalResult.value = Resource.Error("Network error: ${e.message}")
            }
        }
    }

    /**
     * Returns the balance for type 0 and the salary for type 1. It returns 0.0 for any other type
     * and before user info has loaded.
     */
    fun getAvailableAmount(): Double {
        val resource = _userInfo.value
        if (resource !is Resource.Success) return 0.0

        return when (_withdrawalType.value) {
            0 -> resource.data.balance
            1 -> resource.data.salary
            else -> 0.0
        }
    }

    /**
     * Should be called once the UI has handled a result, so that a later observer does not act
     * again on a stale Success or Error.
     */
    fun resetWithdrawalResult() {
        _withdrawalResult.value = Resource.Initial
    }
}

/*
 * Loads and holds the deposit screen's data as three separate Resource state flows: recommended
 * amounts, payment channels and the payment URL from submitting a payment. Each loader launches in
 * viewModelScope, sets Loading, reads the access token and calls PaymentApiService. It then sets
 * Success or Error from the response. Recommended amounts load as soon as the ViewModel is built,
 * but channels load only when loadPaymentChannels is called. A payment result stays in paymentUrl
 * until resetPaymentUrlState puts it back to Initial.
 */
package com.shop.bandhanmarts.presentation.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.shop.bandhanmarts.data.api.PaymentApiService
import com.shop.bandhanmarts.data.model.PayChannelResponse
import com.shop.bandhanmarts.data.model.PaymentUrlResponse
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.domain.repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class DepositViewModel @Inject constructor(
    private val paymentApiService: PaymentApiService,
    private val authRepository: AuthRepository
) : ViewModel() {

    /**
     * Exposed read-only through recommendedAmounts; init moves it to Loading straight away.
     */
    private val _recommendedAmounts = MutableStateFlow<Resource<List<String>>>(Resource.Initial)
    val recommendedAmounts: StateFlow<Resource<List<String>>> = _recommendedAmounts

    /**
     * Stays Initial until loadPaymentChannels is first called.
     */
    private val _paymentChannels = MutableStateFlow<Resource<List<PayChannelResponse>>>(Resource.Initial)
    val paymentChannels: StateFlow<Resource<List<PayChannelResponse>>> = _paymentChannels

    /**
     * Holds the last submitPayment outcome; a new collector receives it again until it is reset.
     */
    private val _paymentUrl = MutableStateFlow<Resource<PaymentUrlResponse>>(Resource.Initial)
    val paymentUrl: StateFlow<Resource<PaymentUrlResponse>> = _paymentUrl

    init {
        loadRecommendedAmounts()
    }

    fun loadRecommendedAmounts() {
        viewModelScope.launch {
            _recommendedAmounts.value = Resource.Loading
            try {
                // A missing token is sent as an empty string; the request is still made.
                val authKey = authRepository.getAccessToken() ?: ""
                val response = paymentApiService.getRecommendedAmounts(authKey)

                // Success needs both an HTTP 2xx code and a body status of exactly 1. For example,
                // HTTP 200 with status 0 falls to the else branch, which shows the server's info
                // text.
                if (response.isSuccessful && response.body()?.status == 1) {
                    val amounts = response.body()?.data
                    if (amounts != null) {
                        _recommendedAmounts.value = Resource.Success(amounts)
                    } else {
                        _recommendedAmounts.value = Resource.Error("No recommended amounts available")
                    }
                } else {
                    // For a non-2xx response Retrofit's body() is null, so the fixed fallback
                    // message is used.
                    _recommendedAmounts.value = Resource.Error(
                        response.body()?.info ?: "Failed to load recommended amounts"
                    )
                }
            } catch (e: Exception) {
                // Any thrown exception, such as a timeout or a body parse failure, ends as Error
                // rather than leaving the flow in Loading.
                _recommendedAmounts.value = Resource.Error("Network error: ${e.message}")
            }
        }
    }

    /**
     * Each call starts its own coroutine and earlier ones are not cancelled, so with overlapping
     * calls whichever finishes last sets the final state.
     */
    fun loadPaymentChannels() {
        viewModelScope.launch {
            _paymentChannels.value = Resource.Loading
            try {
                val authKey = authRepository.getAccessToken() ?: ""
                val response = paymentApiService.getPaymentChannels(authKey)

                if (response.isSuccessful && response.body()?.status == 1) {
                    val channels = response.body()?.data
                    if (channels != null) {
                        _paymentChannels.value = Resource.Success(channels)
                    } else {
                        _paymentChannels.value = Resource.Error("No payment channels available")
                    }
                } else {
                    _paymentChannels.value = Resource.Error(
                        response.body()?.info ?: "Failed to load payment channels"
                    )
                }
            } catch (e: Exception) {
                _paymentChannels.value = Resource.Error("Network error: ${e.message}")
            }
        }
    }

    /**
     * amount and channelId are passed to the API as given, with no range check here.
     */
    fun submitPayment(amount: Int, channelId: Int) {
        viewModelScope.launch {
            _paymentUrl.value = Resource.Loading
            try {
                val authKey = authRepository.getAccessToken() ?: ""
                val response = paymentApiService.submitPayment(authKey, amount, channelId)

                if (response.isSuccessful && response.body()?.status == 1) {
                    val urlData = response.body()?.data
                    if (urlData != null) {
                        _paymentUrl.value = Resource.Success(urlData)
                    } else {
                        _paymentUrl.value = Resource.Error("Payment URL not found")
                    }
                } else {
                    _paymentUrl.value = Resource.Error(
                        response.body()?.info ?: "Payment request failed"
                    )
                }
            } catch (e: Exception) {
                _paymentUrl.value = Resource.Error("Network error: ${e.message}")
            }
        }
    }

    /**
     * Clears a handled Success or Error so the next collection of paymentUrl starts from Initial.
     */
    fun resetPaymentUrlState() {
        _paymentUrl.value = Resource.Initial
    }
}

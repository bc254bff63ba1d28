/*
 * Loads the home screen's data and exposes it to observers as four independent StateFlows. Each of
 * the four load functions launches a coroutine in viewModelScope, reads the access token from
 * AuthRepository, calls one API endpoint, and publishes Loading followed by either Success or
 * Error into its own flow. The loaders share no state apart from the injected services, so they
 * can be called in any order and at any time. Calling one loader again before the previous call
 * finishes starts a second coroutine, and whichever coroutine finishes last sets the final value.
 */
package com.shop.bandhanmarts.presentation.home

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.shop.bandhanmarts.core.network.ApiService
import com.shop.bandhanmarts.data.api.ChannelApiService
import com.shop.bandhanmarts.data.model.ActivityItem
import com.shop.bandhanmarts.data.model.BannerItem
import com.shop.bandhanmarts.data.model.ProductResponse
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.domain.repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val apiService: ApiService,
    private val channelApiService: ChannelApiService,
    private val authRepository: AuthRepository
) : ViewModel() {

    /**
     * Each backing flow starts at Resource.Initial, so observers can tell a value that was never
     * requested from one that is Loading. Only this class writes to the backing flows; the public
     * properties are read-only views of them.
     */
    private val _popularProducts = MutableStateFlow<Resource<List<ProductResponse>>>(Resource.Initial)
    val popularProducts: StateFlow<Resource<List<ProductResponse>>> = _popularProducts.asStateFlow()

    /**
     * The success value is nullable because an empty activity list is reported as Success(null),
     * not as an Error.
     */
    private val _announcement = MutableStateFlow<Resource<ActivityItem?>>(Resource.Initial)
    val announcement: StateFlow<Resource<ActivityItem?>> = _announcement.asStateFlow()

    private val _banners = MutableStateFlow<Resource<List<BannerItem>>>(Resource.Initial)
    val banners: StateFlow<Resource<List<BannerItem>>> = _banners.asStateFlow()

    private val _customerService = MutableStateFlow<Resource<CustomerServiceInfo>>(Resource.Initial)
    val customerService: StateFlow<Resource<CustomerServiceInfo>> = _customerService.asStateFlow()

    /**
     * A response counts as a success only if the HTTP call succeeded and the body status is 1 or
     * 200. When data is null, the result is Success with an empty list. For example, an HTTP 200
     * response whose body status is 0 falls into the error branch.
     */
    fun loadPopularProducts() {
        viewModelScope.launch {
            _popularProducts.value = Resource.Loading
            try {
                val token = authRepository.getAccessToken()
                Log.d("HomeViewModel", "Loading products")

                val response = apiService.getProducts(token = token)
                Log.d("HomeViewModel", "API response: ${response.isSuccessful}, status: ${response.body()?.status}")

                // If body() is null, the status comparisons are null == 1 and null == 200, which
                // are both false, so the error branch runs and uses the default message.
                if (response.isSuccessful && (response.body()?.status == 1 || response.body()?.status == 200)) {
                    val products = response.body()?.data ?: emptyList()
                    Log.d("HomeViewModel", "Products loaded: ${products.size}")
                    _popularProducts.value = Resource.Success(products)
                } else {
                    Log.w("HomeViewModel", "Failed to load products: ${response.body()?.info}")
                    _popularProducts.value = Resource.Error(response.body()?.info ?: "Failed to load products")
                }
            } catch (e: Exception) {
                Log.e("HomeViewModel", "Error loading products: ${e.message}", e)
                _popularProducts.value = Resource.Error("Network error: ${e.message}")
            }
        }
    }

    /**
     * Requests activities with type 2 and publishes only the first one. Unlike the products
     * loader, only a body status of 1 counts as a success here.
     */
    fun loadLatestAnnouncement() {
        viewModelScope.launch {
            _announcement.value = Resource.Loading
            try {
                val token = authRepository.getAccessToken()
                Log.d("HomeViewModel", "Loading announcement")

                // Fetch activities from the API
                val response = channelApiService.getActivities(token = token, type = 2)
                Log.d("HomeViewModel", "Announcement API response: ${response.isSuccessful}, status: ${response.body()?.status}")

                if (response.isSuccessful && response.body()?.status == 1) {
                    val activities = response.body()?.data ?: emptyList()
                    // The first activity is shown as the announcement
                    val latestAnnouncement = activities.firstOrNull()

                    Log.d("HomeViewModel", "Announcements loaded: ${activities.size}")
                    _announcement.value = Resource.Success(latestAnnouncement)
                } else {
                    Log.w("HomeViewModel", "Failed to load announcement: ${response.body()?.info}")
                    _announcement.value = Resource.Error(response.body()?.info ?: "Failed to load announcement")
                }
            } catch (e: Exception) {
                Log.e("HomeViewModel", "Error loading announcement: ${e.message}", e)
                _announcement.value = Resource.Error("Network error: ${e.message}")
            }
        }
    }

    /**
     * Uses the same success rule as the announcement loader, status 1 only, and reports null data
     * as an empty list.
     */
    fun loadBanners() {
        viewModelScope.launch {
            _banners.value = Resource.Loading
            try {
                val token = authRepository.getAccessToken()
                Log.d("HomeViewModel", "Loading banners")

                // Fetch banners from the API
                val response = channelApiService.getBanners(token = token ?: "")
                Log.d("HomeViewModel", "Banners API response: ${response.isSuccessful}, status: ${response.body()?.status}")

                if (response.isSuccessful && response.body()?.status == 1) {
                    val banners = response.body()?.data ?: emptyList()

                    Log.d("HomeViewModel", "Banners loaded: ${banners.size}")
                    _banners.value = Resource.Success(banners)
                } else {
                    Log.w("HomeViewModel", "Failed to load banners: ${response.body()?.info}")
                    _banners.value = Resource.Error(response.body()?.info ?: "Failed to load banners")
                }
            } catch (e: Exception) {
                Log.e("HomeViewModel", "Error loading banners: ${e.message}", e)
                _banners.value = Resource.Error("Network error: ${e.message}")
            }
        }
    }

    /**
     * Reaching Success requires both a body status of 1 and non-null data.
     */
    fun loadCustomerServiceInfo() {
        viewModelScope.launch {
            _customerService.value = Resource.Loading
            try {
                val token = authRepository.getAccessToken()
                Log.d("HomeViewModel", "Loading customer service info")

                val response = apiService.getCustomerServiceInfo(token = token)
                Log.d("HomeViewModel", "Customer service API response: ${response.isSuccessful}, status: ${response.body()?.status}")

                if (response.isSuccessful && response.body()?.status == 1) {
                    val serviceInfo = response.body()?.data

                    // A successful response that has no data still becomes an Error, so observers
                    // never receive Success with a null value.
                    if (serviceInfo != null) {
                        Log.d("HomeViewModel", "Customer service WhatsApp: ${serviceInfo.wa}")
                        _customerService.value = Resource.Success(serviceInfo)
                    } else {
                        _customerService.value = Resource.Error("No customer service info available")
                    }
                } else {
                    Log.w("HomeViewModel", "Failed to load customer service info: ${response.body()?.info}")
                    _customerService.value = Resource.Error(response.body()?.info ?: "Failed to load customer service info")
                }
            } catch (e: Exception) {
                Log.e("HomeViewModel", "Error loading customer service info: ${e.message}", e)
                _customerService.value = Resource.Error("Network error: ${e.message}")
            }
        }
    }
}

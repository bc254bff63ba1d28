/*
 * Holds the profile screen's state: user info, holdings value and whether the assets panel is
 * expanded, each exposed as a read-only StateFlow over a private mutable one. Both loads start on
 * creation and can be called again to refresh. Each load sets Loading first and then one final
 * Success, Error or TokenError value. The totals are computed from values the caller passes in, so
 * they still work when either piece is missing.
 */
package com.shop.bandhanmarts.presentation.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.shop.bandhanmarts.core.network.ApiService
import com.shop.bandhanmarts.data.api.UserApiService
import com.shop.bandhanmarts.data.model.PositionValueData
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.data.model.UserInfoResponse
import com.shop.bandhanmarts.domain.repository.AuthRepository
import com.shop.bandhanmarts.domain.usecase.LogoutUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val logoutUseCase: LogoutUseCase,
    private val apiService: ApiService,
    private val userApiService: UserApiService,
    private val authRepository: AuthRepository
) : ViewModel() {

    private val _userInfo = MutableStateFlow<Resource<UserInfoResponse>>(Resource.Initial)
    val userInfo: StateFlow<Resource<UserInfoResponse>> = _userInfo

    // 持仓资产数据
    private val _positionValue = MutableStateFlow<Resource<PositionValueData>>(Resource.Initial)
    val positionValue: StateFlow<Resource<PositionValueData>> = _positionValue

    // Assets展开状态
    private val _isAssetsExpanded = MutableStateFlow(false)
    val isAssetsExpanded: StateFlow<Boolean> = _isAssetsExpanded

    init {
        loadUserInfo()
        loadPositionValue()
    }

    /**
     * A failed HTTP response or a status other than 1 becomes an Error with the server's info text
     * when the body has one. A thrown exception becomes an Error carrying its message.
     */
    fun loadUserInfo() {
        viewModelScope.launch {
            _userInfo.value = Resource.Loading

            try {
                val accessToken = authRepository.getAccessToken()
                val response = apiService.getUserInfo(accessToken)

                if (response.isSuccessful && response.body()?.status == 1) {
                    val userData = response.body()?.data
                    if (userData != null) {
                        _userInfo.value = Resource.Success(userData)
                    } else {
                        _userInfo.value = Resource.Error("获取用户数据为空")
                    }
                } else {
                    val errorMsg = response.body()?.info ?: "获取用户信息失败"
                    _userInfo.value = Resource.Error(errorMsg)
                }
            } catch (e: Exception) {
                _userInfo.value = Resource.Error("网络请求异常: ${e.message}")
            }
        }
    }

    /**
     * 加载持仓价值数据
     */
    fun loadPositionValue() {
        viewModelScope.launch {
            _positionValue.value = Resource.Loading

            // Unlike loadUserInfo, a thrown exception here yields Success with zero values, so the
            // screen shows zero holdings instead of an error.
            try {
                // A missing token is sent as an empty string instead of skipping the request.
                val accessToken = authRepository.getAccessToken() ?: ""
                val response = userApiService.getPositionValue(accessToken)

                when {
                    response.isSuccessful && response.body()?.status == 1 -> {
                        val data = response.body()?.data
                        // A successful reply without data is treated as no holdings: Success with
                        // both totals at 0.0.
                        if (data != null) {
                            _positionValue.value = Resource.Success(data)
                        } else {
                            // 没有持仓数据，使用默认值0
                            _positionValue.value = Resource.Success(
                                PositionValueData(0.0, 0.0)
                            )
                        }
                    }
                    // This branch is reached whenever the body carries status 2, even on an HTTP
                    // success, because the first branch only takes status 1.
                    response.body()?.status == 2 -> {
                        _positionValue.value = Resource.TokenError("Token已失效，请重新登录")
                    }
                    else -> {
                        val errorMsg = response.body()?.info ?: "获取持仓数据失败"
                        _positionValue.value = Resource.Error(errorMsg)
                    }
                }
            } catch (e: Exception) {
                // 网络异常，使用默认值0
                _positionValue.value = Resource.Success(
                    PositionValueData(0.0, 0.0)
                )
            }
        }
    }

    /**
     * 切换Assets展开状态
     */
    fun toggleAssetsExpanded() {
        // Flips the current value, so two calls bring it back to false.
        _isAssetsExpanded.value = !_isAssetsExpanded.value
    }

    fun logout() {
        // Only runs the use case; the flows here keep their last values.
        logoutUseCase()
    }

    /**
     * 计算总资产
     * 总资产 = balance + salary + total_balance_return
     */
    fun calculateTotalAssets(userInfo: UserInfoResponse?, positionData: PositionValueData?): Double {
        // Null user info or position data counts as zero, so balance 100, salary 20 and no
        // position data give 120, and adding a return of 5 gives 125.
        val balance = userInfo?.balance ?: 0.0
        val salary = userInfo?.salary ?: 0.0
        val totalBalanceReturn = positionData?.total_balance_return ?: 0.0

        return balance + salary + totalBalanceReturn
    }

    /**
     * 计算总积分
     * 总积分 = integral + total_integral_return
     */
    fun calculateTotalPoints(userInfo: UserInfoResponse?, positionData: PositionValueData?): Double {
        // The same null-as-zero rule applies: integral 50 with a return of 10 gives 60, and both
        // null give 0.0.
        val integral = userInfo?.integral ?: 0.0
        val totalIntegralReturn = positionData?.total_integral_return ?: 0.0

        return integral + totalIntegralReturn
    }
}

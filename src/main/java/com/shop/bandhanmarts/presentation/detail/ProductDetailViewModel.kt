/*
 * Backs a product detail screen by turning repository flows and order inputs into Resource states
 * held in private MutableStateFlows and exposed read-only. Loads publish Loading, then whatever
 * the repository emits, or an Error built from a caught exception. Buy and sell orders first
 * validate their arguments synchronously, posting Loading or Error before any coroutine starts. A
 * buy splits its total between whole points and balance using the last published user info, so
 * getUserInfo must have reached Success first. A successful buy reloads user info and positions, a
 * successful sell reloads user info only, and the reset methods return result and flag state to
 * their defaults.
 */
package com.shop.bandhanmarts.presentation.detail

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.shop.bandhanmarts.data.model.ProductResponse
import com.shop.bandhanmarts.data.model.PurchaseResponse
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.data.model.SellResponse
import com.shop.bandhanmarts.data.model.UserInfoResponse
import com.shop.bandhanmarts.domain.repository.ProductRepository
import com.shop.bandhanmarts.domain.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Later calls overwrite earlier results in these flows rather than queueing them, so collectors
 * only ever see the latest state written by whichever call ran last.
 */
@HiltViewModel
class ProductDetailViewModel @Inject constructor(
    private val productRepository: ProductRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    private val TAG = "ProductDetailViewModel"

    // 用户信息状态
    private val _userInfo = MutableStateFlow<Resource<UserInfoResponse>>(Resource.Initial)
    /**
     * submitBuyOrder reads this flow's current value instead of fetching, so a buy can proceed
     * only while it holds Success.
     */
    val userInfo: StateFlow<Resource<UserInfoResponse>> = _userInfo

    // 产品详情状态
    private val _productDetail = MutableStateFlow<Resource<ProductResponse>>(Resource.Initial)
    val productDetail: StateFlow<Resource<ProductResponse>> = _productDetail

    // 用户持仓信息状态
    private val _positionInfo = MutableStateFlow<Resource<List<Map<String, Any>>>>(Resource.Initial)
    /**
     * Holds positions exactly as the repository returns them, one untyped map per position;
     * getUserPosition rewrites error messages but passes Success data through unchanged.
     */
    val positionInfo: StateFlow<Resource<List<Map<String, Any>>>> = _positionInfo

    // 购买结果状态
    private val _buyResult = MutableStateFlow<Resource<PurchaseResponse>>(Resource.Initial)
    val buyResult: StateFlow<Resource<PurchaseResponse>> = _buyResult

    // 卖出结果状态
    private val _sellResult = MutableStateFlow<Resource<SellResponse>>(Resource.Initial)
    val sellResult: StateFlow<Resource<SellResponse>> = _sellResult

    // 卖出请求标记
    private val _isSellRequested = MutableStateFlow<Boolean>(false)
    /**
     * Only setSellingRequested and resetSellRequest change this flag, and no method here reads it.
     */
    val isSellRequested: StateFlow<Boolean> = _isSellRequested

    /**
     * Treats balance and points as one pool and truncates the quotient toward zero: balance 10.5
     * and points 3 at price 4 give 13.5 / 4 = 3.375, so 3. A price of 0 with positive funds gives
     * Infinity, which toInt turns into Int.MAX_VALUE.
     */
    private fun calculateMaxPurchasableQuantity(price: Double, balance: Double, integral: Double): Int {
        val totalFunds = balance + integral
        return (totalFunds / price).toInt()
    }

    // 根据总购买金额计算应使用的余额
    private fun calculateUseBalance(totalAmount: Double, userBalance: Double, userIntegral: Double): Double {
        // 优先使用积分
        val integralNeeded = calculateUseIntegral(totalAmount, userBalance, userIntegral)

        // 剩余金额用余额支付
        val balanceNeeded = totalAmount - integralNeeded
        // Points are taken first and balance covers the rest, capped at what the user holds. For a
        // 25.8 total, 10.2 points and balance 100 give 10 points plus 15.8 from balance; 30.9
        // points give 25 points plus about 0.8, subject to Double rounding.
        return if (balanceNeeded <= 0) 0.0 else minOf(balanceNeeded, userBalance)
    }

    // 计算应使用的积分
    private fun calculateUseIntegral(totalAmount: Double, userBalance: Double, userIntegral: Double): Int {
        // 使用积分，取整数部分，不超过总金额
        return minOf(totalAmount.toInt(), userIntegral.toInt())
    }

    // 获取用户信息
    fun getUserInfo() {
        // Loading is posted inside the coroutine, then each repository emission replaces it.
        // Calling again starts another collector without cancelling the first, so both may write
        // to userInfo.
        viewModelScope.launch {
            Log.d(TAG, "获取用户信息")
            _userInfo.value = Resource.Loading

            try {
                userRepository.getUserInfo().collect { resource ->
                    _userInfo.value = resource
                    Log.d(TAG, "获取用户信息结果: $resource")
                }
            } catch (e: Exception) {
                Log.e(TAG, "获取用户信息异常", e)
                _userInfo.value = Resource.Error("获取用户信息失败: ${e.message}")
            }
        }
    }

    fun loadProductDetail(productId: Int) {
        viewModelScope.launch {
            Log.d(TAG, "Loading product detail for ID: $productId")
            _productDetail.value = Resource.Loading

            try {
                productRepository.getProductDetail(productId).collect { resource ->
                    _productDetail.value = resource
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error loading product detail", e)
                _productDetail.value = Resource.Error("Failed to load product: ${e.message}")
            }
        }
    }

    fun getUserPosition(productId: Int) {
        Log.d(TAG, "getUserPosition: 获取产品ID = $productId 的持仓信息")

        // Loading is posted and the id checked before anything is launched, so an id of 0 or below
        // yields Error without a repository call. This outer try covers only that synchronous part
        // and the launch itself; failures during collection reach the inner catch.
        try {
            // 设置加载状态
            _positionInfo.value = Resource.Loading

            // 确保产品ID有效
            if (productId <= 0) {
                Log.e(TAG, "getUserPosition错误: 产品ID无效 - $productId")
                _positionInfo.value = Resource.Error("产品ID无效")
                return
            }

            // 启动协程获取持仓
            viewModelScope.launch {
                try {
                    Log.d(TAG, "getUserPosition: 开始请求持仓信息")

                    // 使用repository获取用户持仓
                    productRepository.getUserPositions(productId).collect { resource ->
                        Log.d(TAG, "getUserPosition: 收到响应类型 - ${resource::class.java.simpleName}")

                        // Success and Loading are stored as received, Error is rewritten to a
                        // friendlier message, and any other subtype, such as Initial, passes
                        // through.
                        when (resource) {
                            is Resource.Success -> {
                                Log.d(TAG, "getUserPosition成功: ${resource.data.size}个持仓")
                                _positionInfo.value = resource
                            }
                            is Resource.Error -> {
                                Log.e(TAG, "getUserPosition错误: ${resource.errorMessage}")
                                // 创建用户友好的错误消息
                                val errorMsg = when {
                                    // Matches are case-insensitive and "timeout" is checked before
                                    // "html".
                                    resource.errorMessage.contains("timeout", ignoreCase = true) ->
                                        "网络连接超时，请检查网络并重试"
                                    resource.errorMessage.contains("html", ignoreCase = true) ->
                                        "服务器返回了错误的数据格式，请稍后再试"
                                    else -> resource.errorMessage
                                }

                                _positionInfo.value = Resource.Error(errorMsg)
                            }
                            is Resource.Loading -> {
                                Log.d(TAG, "getUserPosition: Loading")
                                _positionInfo.value = Resource.Loading
                            }
                            else -> {
                                Log.d(TAG, "getUserPosition: 其他状态 - ${resource::class.java.simpleName}")
                                _positionInfo.value = resource
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "getUserPosition异常: ${e.message}", e)
                    _positionInfo.value = Resource.Error("获取持仓数据时出错: ${e.message}")
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "getUserPosition外部异常: ${e.message}", e)
            _positionInfo.value = Resource.Error("获取持仓信息时发生错误")
        }
    }


    fun submitBuyOrder(productId: Int, quantity: Int, buyPrice: Double) {
        Log.d(TAG, "submitBuyOrder开始: productId=$productId, quantity=$quantity, buyPrice=$buyPrice")

        // Checks run in the order id, quantity, price, user info, funds; the first failure posts
        // its Error and returns, so only one message appears and no request is sent.
        try {
            // 设置加载状态
            _buyResult.value = Resource.Loading

            // 参数验证
            if (productId <= 0) {
                Log.e(TAG, "submitBuyOrder错误: 产品ID无效 - $productId")
                _buyResult.value = Resource.Error("产品ID无效")
                return
            }

            if (quantity <= 0) {
                Log.e(TAG, "submitBuyOrder错误: 数量无效 - $quantity")
                _buyResult.value = Resource.Error("购买数量必须大于0")
                return
            }

            if (buyPrice <= 0) {
                Log.e(TAG, "submitBuyOrder错误: 价格无效 - $buyPrice")
                _buyResult.value = Resource.Error("产品价格无效")
                return
            }

            // 获取用户资金信息
            val userInfoResource = _userInfo.value
            // Initial, Loading or Error here all fail the buy. This includes the moment just after
            // a previous successful buy, whose getUserInfo refresh briefly sets Loading.
            if (userInfoResource !is Resource.Success) {
                Log.e(TAG, "submitBuyOrder错误: 用户信息不可用")
                _buyResult.value = Resource.Error("获取用户信息失败，请重试")
                return
            }

            val userInfo = userInfoResource.data
            val userBalance = userInfo.balance
            val userIntegral = userInfo.integral

            // 计算总价格
            val totalAmount = quantity * buyPrice

            // 计算使用的余额和积分
            val useBalance = calculateUseBalance(totalAmount, userBalance, userIntegral)
            // Both amounts are truncated toward zero before taking the minimum, so fractional
            // points are never spent: a 25.8 total with 7.6 points uses 7.
            val useIntegral = calculateUseIntegral(totalAmount, userBalance, userIntegral)

            // 检查是否有足够资金
            val totalAvailable = userBalance + useIntegral
            // This check compares against balance plus the whole points the split above uses, so
            // it passes only when that split, which is only sent if it passes, covers the total.
            if (totalAvailable < totalAmount) {
                // Example: total 25.8, balance 15 and 10.9 points give 15 + 10 = 25 available, so
                // the buy stops here even though balance plus all points would be 25.9.
                Log.e(TAG, "submitBuyOrder错误: 余额不足 - 需要:$totalAmount, 可用:$totalAvailable")
                _buyResult.value = Resource.Error("余额不足，无法完成购买")
                return
            }

            Log.d(TAG, "submitBuyOrder计算: 总价=$totalAmount, 使用余额=$useBalance, 使用积分=$useIntegral")

            // 构建请求数据
            val jsonBody = """
                {
                  "product_id": $productId,
                  "quantity": $quantity,
                  "buy_price": $buyPrice,
                  "use_balance": $useBalance,
                  "use_integral": $useIntegral
                }
            """.trimIndent()

            Log.d(TAG, "submitBuyOrder请求JSON: $jsonBody")

            // 在协程中提交订单并捕获异常
            viewModelScope.launch {
                try {
                    Log.d(TAG, "submitBuyOrder协程: 进入协程，准备调用Repository")

                    productRepository.buyProduct(
                        productId = productId,
                        quantity = quantity,
                        buyPrice = buyPrice,
                        useBalance = useBalance,
                        useIntegral = useIntegral
                    ).collect { resource ->
                        Log.d(TAG, "submitBuyOrder: 收到响应 - ${resource::class.java.simpleName}")

                        // Whatever its branch, each emitted resource is stored in buyResult after
                        // the when. On Success, the refreshes of user info and positions are
                        // launched before that store and run in their own coroutines.
                        when (resource) {
                            is Resource.Success -> {
                                Log.d(TAG, "submitBuyOrder成功: ${resource.data}")
                                getUserInfo() // 刷新用户信息
                                getUserPosition(productId) // 刷新持仓信息
                            }
                            is Resource.Error -> {
                                Log.e(TAG, "submitBuyOrder错误: ${resource.errorMessage}")
                            }
                            is Resource.Loading -> {
                                Log.d(TAG, "submitBuyOrder: Loading")
                            }
                            else -> {
                                // 其他状态
                                Log.d(TAG, "submitBuyOrder: ${resource::class.java.simpleName}")
                            }
                        }
                        _buyResult.value = resource
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "submitBuyOrder异常: ${e.message}", e)
                    _buyResult.value = Resource.Error("提交购买订单失败: ${e.message}")
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "submitBuyOrder外部异常: ${e.message}", e)
            _buyResult.value = Resource.Error("购买过程中发生错误: ${e.message}")
        }
    }

    fun submitSellOrder(purchaseId: Int, quantity: Int) {
        Log.d(TAG, "submitSellOrder: purchaseId=$purchaseId, quantity=$quantity")

        // Only purchaseId and quantity are checked; unlike a buy, a sell never reads userInfo, so
        // it can be sent before user info has loaded.
        try {
            // 设置加载状态
            _sellResult.value = Resource.Loading

            // 参数验证
            if (purchaseId <= 0) {
                Log.e(TAG, "submitSellOrder错误: 持仓ID无效 - $purchaseId")
                _sellResult.value = Resource.Error("持仓ID无效")
                return
            }

            if (quantity <= 0) {
                Log.e(TAG, "submitSellOrder错误: 数量无效 - $quantity")
                _sellResult.value = Resource.Error("卖出数量必须大于0")
                return
            }

            Log.d(TAG, "submitSellOrder: 准备发送请求 - purchaseId=$purchaseId, quantity=$quantity")

            // 在协程中提交订单并捕获异常
            viewModelScope.launch {
                try {
                    productRepository.sellProduct(
                        purchaseId = purchaseId,
                        quantity = quantity
                    ).collect { resource ->
                        Log.d(TAG, "submitSellOrder: 收到响应 - ${resource::class.java.simpleName}")

                        // As with buys, every emission lands in sellResult. A Success reloads user
                        // info but not positions, so positionInfo keeps its old list until
                        // getUserPosition runs again.
                        when (resource) {
                            is Resource.Success -> {
                                Log.d(TAG, "submitSellOrder成功: ${resource.data}")
                                getUserInfo() // 刷新用户信息
                            }
                            is Resource.Error -> {
                                Log.e(TAG, "submitSellOrder错误: ${resource.errorMessage}")
                            }
                            is Resource.Loading -> {
                                Log.d(TAG, "submitSellOrder: Loading")
                            }
                            else -> {
                                // 其他状态
                                Log.d(TAG, "submitSellOrder: ${resource::class.java.simpleName}")
                            }
                        }
                        _sellResult.value = resource
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "submitSellOrder异常: ${e.message}", e)
                    _sellResult.value = Resource.Error("提交卖出订单失败: ${e.message}")
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "submitSellOrder外部异常: ${e.message}", e)
            _sellResult.value = Resource.Error("卖出过程中发生错误: ${e.message}")
        }
    }


    /**
     * StateFlow does not re-emit a value equal to its current one, so returning to Initial between
     * orders lets collectors see the next result even if it compares equal to the last.
     */
    fun resetBuyResult() {
        Log.d(TAG, "resetBuyResult")
        _buyResult.value = Resource.Initial
    }

    fun resetSellResult() {
        Log.d(TAG, "resetSellResult")
        _sellResult.value = Resource.Initial
    }

    /**
     * Setting true while already true notifies no collector, so resetSellRequest must run before a
     * repeated request can be observed.
     */
    fun setSellingRequested() {
        _isSellRequested.value = true
    }

    fun resetSellRequest() {
        _isSellRequested.value = false
    }
}

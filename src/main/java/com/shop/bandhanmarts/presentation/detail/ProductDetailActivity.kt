/*
 * Shows one product's details and runs the buy and sell flows for it, with all data coming from
 * ProductDetailViewModel flows. onCreate reads the product id, wires listeners and starts the
 * collectors, then requests user info and the product; the productDetail collector switches
 * between spinner, content and error views. Buying opens a two-step bottom sheet capped by stock
 * and by balance plus integral. Selling first requests positions, and the position collector opens
 * the sell sheet only while a sell request flag is set. Trade results show an overlay, then a
 * dialog, then trigger reloads and reset the result state.
 */
package com.shop.bandhanmarts.presentation.detail

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.data.model.ProductResponse
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.data.model.UserInfoResponse
import com.shop.bandhanmarts.databinding.ActivityProductDetailBinding
import com.shop.bandhanmarts.databinding.DialogBuyProductBinding
import com.shop.bandhanmarts.databinding.DialogSellProductBinding
import com.shop.bandhanmarts.databinding.DialogTransactionErrorBinding
import com.shop.bandhanmarts.databinding.DialogTransactionSuccessBinding
import com.shop.bandhanmarts.databinding.LayoutErrorStateBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The view model from viewModels() is scoped to this activity and kept across configuration
 * changes, so its flows can already hold results when the collectors start.
 */
@AndroidEntryPoint
class ProductDetailActivity : Hilt_ProductDetailActivity() {

    /**
     * Both bindings are assigned at the top of onCreate, before the early finish for a missing id,
     * so onDestroy can still reach binding even when the activity closes at once.
     */
    private lateinit var binding: ActivityProductDetailBinding
    private lateinit var errorBinding: LayoutErrorStateBinding
    private val viewModel: ProductDetailViewModel by viewModels()
    /**
     * -1 is both the intent default and the marker for "no id"; onCreate finishes when it sees it,
     * so every later use holds a real id.
     */
    private var productId: Int = -1
    private val TAG = "ProductDetailActivity"
    /**
     * Overlay inflated lazily by showTransactionLoading and attached to the window's decor view;
     * keeping the reference lets later calls toggle visibility instead of adding another copy, and
     * onDestroy uses it to detach the view.
     */
    private var transactionProgressBar: View? = null

    /**
     * The collectors are launched on lifecycleScope before the first requests go out, and they are
     * cancelled when the activity is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 绑定错误视图
        errorBinding = LayoutErrorStateBinding.bind(binding.errorView.root)

        // 获取产品ID
        productId = intent.getIntExtra("product_id", -1)
        // An absent extra also yields -1; the activity then closes without listeners or requests,
        // and return stops the rest of onCreate.
        if (productId == -1) {
            finish()
            return
        }

        setupUI()
        setupListeners()
        observeViewModel()
        setupWebView()
        
        // First get user info, then load product details
        viewModel.getUserInfo()
        // The buy button later reads both results from the flows' current values, so buying is
        // refused until both requests have succeeded.
        loadProductDetail(productId)
    }

    /**
     * Retry hides the error view and shows the spinner right away, then reloads; the productDetail
     * collector takes over the views from the next state it receives.
     */
    private fun setupUI() {
        // 设置返回按钮
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        
        // 设置重试按钮
        errorBinding.btnRetry.setOnClickListener {
            showErrorState(false)
            showLoading(true)
            loadProductDetail(productId)
        }
    }
    
    /**
     * Overview mode plus wide viewport let the viewport meta tag added in updateProductUI fit the
     * description to the screen width; the background value 0 is fully transparent.
     */
    private fun setupWebView() {
        // 配置WebView
        binding.webDescription.apply {
            settings.javaScriptEnabled = false // 禁用JavaScript
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.defaultTextEncodingName = "UTF-8"
            
            // 设置为透明背景
            setBackgroundColor(0)
        }
    }

    private fun setupListeners() {
        // Reads the flows' current values instead of waiting, so the click only works with results
        // already delivered. A missing user info result also triggers a fresh request; a missing
        // product result only shows a toast, since the error view already offers retry.
        binding.btnBuy.setOnClickListener {
            // 获取用户信息和产品详情
            val userInfoResult = viewModel.userInfo.value
            val productDetailResult = viewModel.productDetail.value
            
            // 检查结果类型
            if (userInfoResult !is Resource.Success) {
                // 显示错误信息
                Toast.makeText(this, "获取用户信息失败，请重试", Toast.LENGTH_SHORT).show()
                viewModel.getUserInfo() // 重试获取用户信息
                return@setOnClickListener
            }
            if (productDetailResult !is Resource.Success) {
                Toast.makeText(this, "获取产品详情失败，请重试", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
                
            // The is-checks above smart-cast both results to Success, so their data payloads can
            // be used directly.
            val userInfo = userInfoResult.data
            val productDetail = productDetailResult.data
                
            // 显示购买对话框
            showBuyDialog(productDetail, userInfo)
        }
        
        // Selling starts with a position lookup; the sell dialog opens later from the positionInfo
        // collector once that result arrives.
        binding.btnSell.setOnClickListener {
            checkUserPosition(productId)
        }
    }

    /**
     * Each launch collects one view-model flow for the activity's lifetime; collectLatest cancels
     * the handling of a value if a newer one arrives while it is still running.
     */
    private fun observeViewModel() {
        // 观察用户信息
        lifecycleScope.launch {
            // User info has no view of its own; success is only logged, and the buy button reads
            // the value when it is clicked.
            viewModel.userInfo.collectLatest { result ->
                when (result) {
                    is Resource.Loading -> {
                        // 加载中无需处理
                    }
                    is Resource.Success -> {
                        // 用户信息加载成功，不需要在UI上显示
                        Log.d(TAG, "User info loaded: ${result.data.name}, balance: ${result.data.balance}")
                    }
                    is Resource.Error -> {
                        Toast.makeText(
                            this@ProductDetailActivity, 
                            "获取用户信息失败: ${result.errorMessage}", 
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    else -> {}
                }
            }
        }
        
        // 观察产品详情
        lifecycleScope.launch {
            // The three handled states keep one main view visible at a time: Loading shows only
            // the spinner, Success shows and fills the content, Error shows only the error view
            // with its message. Other states change nothing.
            viewModel.productDetail.collectLatest { result ->
                when (result) {
                    is Resource.Loading -> {
                        showLoading(true)
                        showContent(false)
                        showErrorState(false)
                    }
                    is Resource.Success -> {
                        showLoading(false)
                        showContent(true)
                        showErrorState(false)
                        updateProductUI(result.data)
                    }
                    is Resource.Error -> {
                        showLoading(false)
                        showContent(false)
                        showErrorState(true, result.errorMessage)
                    }
                    else -> {}
                }
            }
        }
        
        // Observe user position
        lifecycleScope.launch {
            // Position results also arrive from the refreshes after a trade, so the sell flow
            // starts only when isSellRequested was set by the sell button. The flag is cleared
            // after handling so that a later refresh does not reopen the dialog.
            viewModel.positionInfo.collectLatest { result ->
                when (result) {
                    is Resource.Loading -> {
                        // 加载中无需处理
                    }
                    is Resource.Success -> {
                        val positions = result.data
                        Log.d(TAG, "User position: $positions")
                        
                        // Check if selling was requested
                        if (viewModel.isSellRequested.value) {
                            processPositionForSelling(positions)
                            // Reset selling request flag
                            viewModel.resetSellRequest()
                        }
                    }
                    is Resource.Error -> {
                        Toast.makeText(
                            this@ProductDetailActivity, 
                            result.errorMessage, 
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    else -> {}
                }
            }
        }
        
        // 观察交易结果
        observeTransactionResults()
    }
    
    /**
     * Buy and sell results follow the same cycle: Loading shows the full-window overlay, Success
     * and Error hide it and show a result dialog, and each handled result is reset through the
     * view model so the same result is not acted on twice.
     */
    private fun observeTransactionResults() {
        // Observe buy results
        lifecycleScope.launch {
            viewModel.buyResult.collectLatest { result ->
                when (result) {
                    is Resource.Loading -> {
                        Log.d(TAG, "buyResult: Loading")
                        showTransactionLoading(true)
                    }
                    is Resource.Success -> {
                        Log.d(TAG, "buyResult: Success")
                        showTransactionLoading(false)
                        // The page spinner is hidden too, in case a reload left it visible while
                        // the trade was running.
                        showLoading(false)
                        // An empty info text in the result falls back to a generic message so the
                        // dialog is never blank.
                        val successMessage = result.data.info.ifEmpty { "Operation successful" }
                        showSuccessDialog(
                            title = "Purchase Successful",
                            message = successMessage
                        )
                        // After a purchase the product (stock, price) and the user's positions are
                        // reloaded; the position result reaches the positionInfo collector but
                        // opens no dialog unless a sell request is pending.
                        loadProductDetail(productId) // Refresh product details
                        viewModel.getUserPosition(productId) // Refresh position
                        viewModel.resetBuyResult() // Reset state
                    }
                    is Resource.Error -> {
                        Log.e(TAG, "buyResult: Error, message=${result.errorMessage}")
                        showTransactionLoading(false)
                        showLoading(false)
                        showErrorDialog(
                            title = "Purchase Failed",
                            message = result.errorMessage
                        )
                        viewModel.resetBuyResult() // Reset state
                    }
                    else -> {}
                }
            }
        }

        // Observe sell results
        lifecycleScope.launch {
            viewModel.sellResult.collectLatest { result ->
                when (result) {
                    is Resource.Loading -> {
                        Log.d(TAG, "sellResult: Loading")
                        showTransactionLoading(true)
                    }
                    is Resource.Success -> {
                        Log.d(TAG, "sellResult: Success")
                        showTransactionLoading(false)
                        showLoading(false)
                        val successMessage = result.data.info.ifEmpty { "Operation successful" }
                        showSuccessDialog(
                            title = "Sale Successful",
                            message = successMessage
                        )
                        // Same refresh as after a purchase, so the page shows the new stock and
                        // the next sell uses the new positions.
                        loadProductDetail(productId) // Refresh product details
                        viewModel.getUserPosition(productId) // Refresh position
                        viewModel.resetSellResult() // Reset state
                    }
                    is Resource.Error -> {
                        Log.e(TAG, "sellResult: Error, message=${result.errorMessage}")
                        showTransactionLoading(false)
                        showLoading(false)
                        showErrorDialog(
                            title = "Sale Failed",
                            message = result.errorMessage
                        )
                        viewModel.resetSellResult() // Reset state
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Single path for every reload (first load, retry, after a trade), logged so each request can
     * be traced.
     */
    private fun loadProductDetail(productId: Int) {
        Log.d(TAG, "Loading product detail for ID: $productId")
        viewModel.loadProductDetail(productId)
    }

    /**
     * Fills the content views from one product. The outer try turns any failure into a toast,
     * while the image and HTML steps have their own try blocks so that a failure there still lets
     * the remaining fields be set.
     */
    private fun updateProductUI(product: ProductResponse) {
        try {
            Log.d(TAG, "Updating UI with product: ${product.id}, ${product.title}")
            
            // 加载产品图片
            try {
                // Glide loads asynchronously: the placeholder color shows until the image arrives
                // and ic_error replaces it if loading fails. The catch only covers exceptions
                // thrown while setting up the request.
                Glide.with(this)
                    .load(product.getImageUrl())
                    .placeholder(R.color.image_placeholder)
                    .error(R.drawable.ic_error)
                    .into(binding.ivProduct)
            } catch (e: Exception) {
                Log.e(TAG, "加载产品图片时出错: ${e.message}", e)
                binding.ivProduct.setImageResource(R.drawable.ic_error)
            }
            
            // 更新产品信息
            binding.tvCode.text = product.code ?: "N/A"
            // Price goes through the price_format resource, the same format used for every amount
            // in the buy and sell sheets.
            binding.tvPrice.text = getString(R.string.price_format, product.price)
            binding.tvTitle.text = product.title
            
            // 设置HTML内容
            val htmlContent = product.description ?: getString(R.string.no_description)
            
            // The description, or the no_description text when it is null, is placed in a minimal
            // page whose CSS sets font and color and caps images at the view width.
            try {
                // 为HTML添加基本样式
                val htmlWithStyle = """
                    <!DOCTYPE html>
                    <html>
                    <head>
                        <meta name="viewport" content="width=device-width, initial-scale=1.0">
                        <style>
                            body {
                                font-family: Arial, sans-serif;
                                margin: 0;
                                padding: 0;
                                color: #333333;
                                font-size: 14px;
                                line-height: 1.5;
                            }
                            img {
                                max-width: 100%;
                                height: auto;
                            }
                        </style>
                    </head>
                    <body>
                        $htmlContent
                    </body>
                    </html>
                """.trimIndent()
                
                // Passed as UTF-8 text/html with no base URL and no history URL.
                binding.webDescription.loadDataWithBaseURL(
                    null, 
                    htmlWithStyle, 
                    "text/html", 
                    "UTF-8", 
                    null
                )
            } catch (e: Exception) {
                Log.e(TAG, "加载HTML内容时出错: ${e.message}", e)
                // Fallback page shown when building or loading the styled page throws.
                binding.webDescription.loadDataWithBaseURL(
                    null, 
                    "<html><body>产品描述加载失败</body></html>", 
                    "text/html", 
                    "UTF-8", 
                    null
                )
            }
            
            binding.tvStockTag.text = getString(R.string.stock_format, product.stock)
            // Buying is possible only with stock above zero; the sell button is not tied to stock,
            // since selling depends on the user's position.
            binding.btnBuy.isEnabled = product.stock > 0
        } catch (e: Exception) {
            Log.e(TAG, "更新产品UI时发生异常: ${e.message}", e)
            Toast.makeText(this, "显示产品信息时出错", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sets the sell request flag before asking for positions, so when the positionInfo result
     * arrives the collector knows this lookup came from the sell button.
     */
    private fun checkUserPosition(productId: Int) {
        // 检查用户是否有此产品的持仓
        Log.d(TAG, "Checking user position for product ID: $productId")
        viewModel.setSellingRequested()
        viewModel.getUserPosition(productId)
    }

    /**
     * Runs a chain of checks before opening the sell sheet: product detail must be loaded (for the
     * current price), the list must be non-empty, and the chosen position needs a quantity above
     * zero and a positive id. Each failed check ends with a toast and no dialog.
     */
    private fun processPositionForSelling(positions: List<Map<String, Any>>) {
        try {
            Log.d(TAG, "处理持仓数据: $positions")
            
            // 检查产品详情数据是否可用
            val productDetailResult = viewModel.productDetail.value
            if (productDetailResult !is Resource.Success) {
                Toast.makeText(this, "Unable to get latest product price. Please refresh and try again", Toast.LENGTH_SHORT).show()
                return
            }

            // Check if user has this product in their position
            if (positions.isEmpty()) {
                Toast.makeText(this, "You don't have a position in this product", Toast.LENGTH_SHORT).show()
                return
            }

            // Find position for current product ID
            val position = positions.find {
                try {
                    val positionProductIdValue = when (val rawProductId = it["product_id"]) {
                        is Int -> rawProductId
                        is String -> rawProductId.toIntOrNull() ?: -1
                        is Double -> rawProductId.toInt()
                        else -> -1
                    }
                    positionProductIdValue == productId
                } catch (e: Exception) {
                    Log.e(TAG, "解析产品ID时出错: ${e.message}", e)
                    false
                }
            } ?: if (positions.isNotEmpty()) {
                // 如果没有找到与当前产品匹配的持仓，使用第一个持仓
                Log.d(TAG, "没有找到匹配的持仓，使用第一个持仓: ${positions.first()}")
                positions.first()
            } else null

            if (position == null) {
                Toast.makeText(this, "You don't have a position in this product", Toast.LENGTH_SHORT).show()
                return
            }

            try {
                // Get quantity from position
                val quantityValue = when (val rawQuantity = position["quantity"]) {
                    is Int -> rawQuantity
                    is String -> rawQuantity.toIntOrNull() ?: 0
                    is Double -> rawQuantity.toInt()
                    else -> 0
                }
                
                Log.d(TAG, "找到持仓: 产品ID=$productId, 数量=$quantityValue")
                
                // Quantity is parsed like the product id but defaults to 0: "5" gives 5, 5.9
                // truncates to 5, and a missing key or unparsable string gives 0, which this check
                // rejects.
                if (quantityValue <= 0) {
                    Toast.makeText(this, "Your current position quantity is 0, unable to sell", Toast.LENGTH_SHORT).show()
                    return
                }

                // 获取持仓ID，"id" 为空时使用 "purchase_id"
                val positionId = when (val rawPositionId = position["id"] ?: position["purchase_id"]) {
                    is Int -> rawPositionId
                    is String -> rawPositionId.toIntOrNull() ?: 0
                    is Double -> rawPositionId.toInt()
                    else -> 0
                }
                
                // The id comes from "id", or from "purchase_id" when "id" is absent or null;
                // unknown types and unparsable strings give 0 and fail here. showSellDialog
                // repeats the same lookup when the sale is submitted.
                if (positionId <= 0) {
                    Log.e(TAG, "持仓ID无效: $positionId, 原始数据: $position")
                    Toast.makeText(this, "Position data error, unable to sell", Toast.LENGTH_SHORT).show()
                    return
                }

                // 获取当前价格并显示卖出对话框
                val currentPrice = productDetailResult.data.price
                // The price comes from the loaded product detail, not from the position, so the
                // dialog values follow the last product refresh.
                showSellDialog(productId, position, quantityValue, currentPrice)
            } catch (e: Exception) {
                Log.e(TAG, "处理持仓数据时出错: ${e.message}", e)
                Toast.makeText(this, "Error processing position data, please try again later", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            // This outer catch covers the checks that run before quantity parsing, such as the
            // product id search.
            Log.e(TAG, "处理持仓数据异常: ${e.message}", e)
            Toast.makeText(this, "Error processing position data, please try again later", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Calculate maximum purchasable quantity: floor((balance + integral) / price)
     * 
     * @param price Product price
     * @param balance User balance
     * @param integral User integral
     * @return Maximum purchasable quantity
     */
    private fun calculateMaxPurchasableQuantity(price: Double, balance: Double, integral: Double): Int {
        // Calculate total amount that can be spent (using balance + integral)
        val totalSpendable = balance + integral
        // Calculate maximum quantity: floor(totalSpendable / price)
        return (totalSpendable / price).toInt()
    }

    /**
     * Builds a two-step bottom sheet: step one picks the quantity and shows the cost split, step
     * two confirms and submits. quantity and totalAmount are locals shared by the text watcher and
     * the click listeners.
     */
    private fun showBuyDialog(productDetail: ProductResponse, userInfo: UserInfoResponse) {
        val dialog = BottomSheetDialog(this, R.style.TransparentBottomSheetDialog)
        val dialogBinding = DialogBuyProductBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)

        // Set product information
        dialogBinding.tvProductCode.text = productDetail.code
        dialogBinding.tvProductPrice.text = getString(R.string.price_format, productDetail.price)
        
        // Set user information
        dialogBinding.tvUserBalance.text = getString(R.string.price_format, userInfo.balance)
        // Integral is shown with grouping and no decimals, for example 12345.6 as "12,346"; the
        // grouping separator follows the default locale.
        dialogBinding.tvUserIntegral.text = String.format("%,.0f", userInfo.integral)
        
        // 计算最大可购买数量：(余额 + 积分) / 价格 向下取整，且不超过库存
        val maxByMoney = calculateMaxPurchasableQuantity(productDetail.price, userInfo.balance, userInfo.integral)
        // Stock caps the money-based limit: with balance 150, integral 50 and price 30, (150 + 50)
        // / 30 = 6.67 truncates to 6, and with stock 4 the maximum is 4. A price of 0 makes the
        // division infinite, toInt gives Int.MAX_VALUE, and stock is left as the limit.
        val maxPurchasable = minOf(productDetail.stock, maxByMoney)
        dialogBinding.tvMaxQuantityHint.text = "Max purchasable: $maxPurchasable items"
        
        // 初始化数量为最大可购买值
        dialogBinding.etQuantity.setText(maxPurchasable.toString())
        
        // Calculate total amount using initial quantity
        var quantity = maxPurchasable
        // The sheet opens with the largest allowed order already entered; when the maximum is 0
        // the total is 0, confirm is disabled and updatePaymentDetails hides the payment section.
        var totalAmount = quantity * productDetail.price
        dialogBinding.tvTotalAmount.text = getString(R.string.price_format, totalAmount)
        
        // 设置确认按钮状态
        dialogBinding.btnConfirmPurchase.isEnabled = maxPurchasable > 0
        
        // Initialize payment details
        updatePaymentDetails(dialogBinding, totalAmount, userInfo.balance, userInfo.integral)
        
        // Listen for quantity changes
        dialogBinding.etQuantity.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            
            // Reparses on every edit. A value above the maximum is replaced by the maximum; that
            // setText runs this watcher again, where the capped value clears the error and
            // recomputes the totals. The outer call then sets the error message, so it stays
            // visible.
            override fun afterTextChanged(s: Editable?) {
                try {
                    // Empty text counts as 0, which disables confirm; non-numeric or out-of-range
                    // text makes toInt throw, and the catch only disables confirm, leaving the
                    // last totals on screen.
                    quantity = if (s.isNullOrEmpty()) 0 else s.toString().toInt()
                    
                    if (quantity > maxPurchasable) {
                        // 限制数量不能超过最大可购买数量
                        dialogBinding.etQuantity.setText(maxPurchasable.toString())
                        dialogBinding.etQuantity.setSelection(maxPurchasable.toString().length)
                        dialogBinding.tilQuantity.error = "Maximum quantity is $maxPurchasable"
                        return
                    } else {
                        dialogBinding.tilQuantity.error = null
                    }
                    
                    totalAmount = quantity * productDetail.price
                    dialogBinding.tvTotalAmount.text = getString(R.string.price_format, totalAmount)
                    
                    // 启用/禁用确认按钮
                    dialogBinding.btnConfirmPurchase.isEnabled = quantity > 0 && quantity <= maxPurchasable
                    
                    // 更新支付详情
                    updatePaymentDetails(dialogBinding, totalAmount, userInfo.balance, userInfo.integral)
                    
                } catch (e: Exception) {
                    dialogBinding.btnConfirmPurchase.isEnabled = false
                }
            }
        })
        
        // 点击关闭按钮关闭对话框
        dialogBinding.btnClose.setOnClickListener {
            dialog.dismiss()
        }
        
        // Click confirm purchase button to show confirmation step
        dialogBinding.btnConfirmPurchase.setOnClickListener {
            // Revalidates the raw text on click rather than relying on the watcher's state,
            // setting an inline error for empty, zero or over-limit values.
            val quantityText = dialogBinding.etQuantity.text.toString()
            if (quantityText.isEmpty()) {
                dialogBinding.tilQuantity.error = "Please enter quantity"
                return@setOnClickListener
            }
            
            val quantityInt = quantityText.toInt()
            if (quantityInt <= 0) {
                dialogBinding.tilQuantity.error = "Quantity must be greater than 0"
                return@setOnClickListener
            }
            
            if (quantityInt > maxPurchasable) {
                dialogBinding.tilQuantity.error = "Maximum quantity exceeded"
                return@setOnClickListener
            }
            
            // Change from step 1 to step 2
            dialogBinding.stepOne.visibility = View.GONE
            dialogBinding.stepTwo.visibility = View.VISIBLE
            
            // Update confirmation information in step 2
            totalAmount = quantityInt * productDetail.price
            dialogBinding.tvConfirmQuantity.text = quantityInt.toString()
            dialogBinding.tvConfirmTotalAmount.text = getString(R.string.price_format, totalAmount)
            
            // Set final confirm button click event
            dialogBinding.btnFinalConfirm.setOnClickListener {
                // The sheet closes before submitting; progress and the outcome then come from the
                // buyResult collector through the overlay and result dialogs. The order carries
                // the product price as currently loaded.
                dialog.dismiss()
                viewModel.submitBuyOrder(productDetail.id, quantityInt, productDetail.price)
            }
            
            // Set back button click event
            dialogBinding.btnBack.setOnClickListener {
                dialogBinding.stepOne.visibility = View.VISIBLE
                dialogBinding.stepTwo.visibility = View.GONE
            }
        }
        
        dialog.show()
    }
    
    /**
     * Splits a total between integral and balance, integral first: integral covers the
     * whole-number part up to the integral held, and balance covers the rest up to the balance
     * held. For total 95.5 with integral 40 and balance 100: integral 40, remaining 55.5, balance
     * 55.5.
     */
    private fun updatePaymentDetails(
        binding: DialogBuyProductBinding,
        totalAmount: Double,
        balance: Double,
        integral: Double
    ) {
        // 计算可使用的积分和余额（积分优先）
        val integralToUse = totalAmount.toInt().coerceAtMost(integral.toInt())
        // Both operands truncate to whole numbers, so with integral 100 and total 95.5 integral
        // covers 95 and balance covers the remaining 0.5.
        val remainingAmount = totalAmount - integralToUse
        // When the balance is smaller than the remainder, balanceToUse is just the whole balance.
        val balanceToUse = if (remainingAmount > 0) minOf(remainingAmount, balance) else 0.0
        
        // 更新UI
        binding.tvUseBalance.text = getString(R.string.price_format, balanceToUse)
        // Integral is always whole here, so it is shown without decimals.
        binding.tvUseIntegral.text = "$integralToUse"
        
        // 显示支付详情区域
        binding.layoutPaymentDetails.visibility = if (totalAmount > 0) View.VISIBLE else View.GONE
    }

    /**
     * Shows a two-step sheet that sells the whole position: the quantity is fixed to the held
     * amount, and amount, profit and returns come from the position's buy price and the current
     * price. Everything runs inside one try, so a bad position map or layout problem becomes a
     * toast.
     */
    private fun showSellDialog(productId: Int, position: Map<String, Any>, quantity: Int, currentPrice: Double) {
        try {
            val sellDialog = BottomSheetDialog(this, R.style.TransparentBottomSheetDialog)
            val dialogBinding = DialogSellProductBinding.inflate(layoutInflater)
            sellDialog.setContentView(dialogBinding.root)

            // Get product details
            val productDetail = (viewModel.productDetail.value as? Resource.Success)?.data
            
            // Get position information
            val purchasePrice = (position["buy_price"] as? Number)?.toDouble() ?: 0.0
            // buy_price and these two amounts are read only when stored as numbers; any other
            // type, such as a numeric string, reads as 0.0, unlike the parsing used for quantity
            // and id.
            val originalBalanceUsed = (position["balance_used"] as? Number)?.toDouble() ?: 0.0
            val originalIntegralUsed = (position["integral_used"] as? Number)?.toDouble() ?: 0.0
            
            // Get product code
            val productCode = productDetail?.code ?: position["code"]?.toString() ?: productId.toString()
            
            // Set product information
            dialogBinding.tvProductCode.text = productCode
            dialogBinding.tvProductPrice.text = getString(R.string.price_format, currentPrice)
            
            // Set quantity information
            dialogBinding.tvAvailableQuantity.text = quantity.toString()
            dialogBinding.etQuantity.setText(quantity.toString())
            // The field is filled and then disabled, so the sale always covers the full quantity
            // passed in.
            dialogBinding.etQuantity.isEnabled = false
            
            // Calculate sell amount
            val sellAmount = quantity * currentPrice
            val buyAmount = quantity * purchasePrice
            // Example: 10 units bought at 20.0 and now priced 23.0 give sellAmount 230, buyAmount
            // 200 and profit 30; a negative profit turns the text to the loss color.
            val profit = sellAmount - buyAmount
            
            // Display sell amount and profit
            dialogBinding.tvSellAmount.text = getString(R.string.price_format, sellAmount)
            dialogBinding.tvProfit.text = getString(R.string.price_format, profit)
            dialogBinding.tvProfit.setTextColor(
                if (profit >= 0) resources.getColor(R.color.profit_positive, null)
                else resources.getColor(R.color.profit_negative, null)
            )
            
            // Calculate profit percentage
            val profitPercent = if (buyAmount > 0) (profit / buyAmount) * 100 else 0.0
            // The percentage is profit over cost: 30 / 200 * 100 shows "15.00%"; a zero cost (for
            // example a missing buy_price) shows 0.00% instead of dividing by zero.
            dialogBinding.tvProfitPercent.text = String.format("%.2f%%", profitPercent)
            dialogBinding.tvProfitPercent.setTextColor(
                if (profitPercent >= 0) resources.getColor(R.color.profit_positive, null)
                else resources.getColor(R.color.profit_negative, null)
            )
            
            // Calculate returnable balance and integral
            val halfProfit = profit * 0.5
            // Profit is split evenly between the two returns, and a loss is split the same way;
            // with profit 30, balance_used 150 and integral_used 50 the sheet shows 165 balance
            // and 65 points.
            val balanceToReturn = originalBalanceUsed + halfProfit  // 本金 + 利润的一半作为余额
            val integralToReturn = originalIntegralUsed + halfProfit  // 本金 + 利润的一半作为积分
            
            dialogBinding.tvBalanceReturn.text = getString(R.string.price_format, balanceToReturn)
            // Points are rounded to a whole number with grouping, as in the buy sheet.
            dialogBinding.tvPointsReturn.text = String.format("%,.0f", integralToReturn)
            
            // Show profit area
            dialogBinding.layoutProfit.visibility = View.VISIBLE
            
            // 处理确认按钮点击
            dialogBinding.btnConfirm.setOnClickListener {
                // 显示步骤2，隐藏步骤1
                dialogBinding.stepOne.visibility = View.GONE
                // Step two repeats the already computed values; nothing is recalculated between
                // the two steps.
                dialogBinding.stepTwo.visibility = View.VISIBLE
                
                // 更新确认信息
                dialogBinding.tvConfirmQuantity.text = quantity.toString()
                dialogBinding.tvConfirmSellAmount.text = getString(R.string.price_format, sellAmount)
                dialogBinding.tvConfirmBalanceReturn.text = getString(R.string.price_format, balanceToReturn)
                dialogBinding.tvConfirmPointsReturn.text = String.format("%,.0f", integralToReturn)
                
                // 设置最终确认按钮点击事件
                dialogBinding.btnFinalConfirm.setOnClickListener {
                    // The sheet closes before the id is checked; an invalid id only produces a
                    // toast, and a valid one goes to submitSellOrder, whose progress and outcome
                    // reach the sellResult collector.
                    sellDialog.dismiss()
                    
                    // 获取持仓ID（支持多种字段名）
                    val positionId = when (val rawPositionId = position["id"] ?: position["purchase_id"]) {
                        is Int -> rawPositionId
                        is String -> rawPositionId.toIntOrNull() ?: 0
                        is Double -> rawPositionId.toInt()
                        else -> 0
                    }
                    
                    Log.d(TAG, "卖出操作 - 持仓ID: $positionId, 数量: $quantity, 持仓数据: $position")
                    
                    // processPositionForSelling already rejected non-positive ids with the same
                    // lookup before opening this sheet.
                    if (positionId <= 0) {
                        Toast.makeText(this, "Invalid position ID, unable to sell", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    
                    viewModel.submitSellOrder(positionId, quantity)
                }
                
                // 返回按钮点击事件
                dialogBinding.btnBack.setOnClickListener {
                    dialogBinding.stepOne.visibility = View.VISIBLE
                    dialogBinding.stepTwo.visibility = View.GONE
                }
            }
            
            // 点击关闭按钮
            dialogBinding.btnClose.setOnClickListener {
                sellDialog.dismiss()
            }
            
            sellDialog.show()
        } catch (e: Exception) {
            Log.e(TAG, "Error showing sell dialog", e)
            Toast.makeText(this, "Failed to show sell dialog", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Plain dialog with no title bar and a transparent window background so the layout's own shape
     * shows; it touches no activity views and just closes on OK.
     */
    private fun showSuccessDialog(title: String, message: String) {
        val dialog = Dialog(this, R.style.RoundedCornerDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        
        val dialogBinding = DialogTransactionSuccessBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)
        
        // Set message content
        dialogBinding.tvTitle.text = title
        dialogBinding.tvMessage.text = message
        
        // Set close button click event
        dialogBinding.btnOk.setOnClickListener {
            dialog.dismiss()
        }
        
        dialog.show()
    }
    
    /**
     * Built the same way as showSuccessDialog, using the error layout.
     */
    private fun showErrorDialog(title: String, message: String) {
        val dialog = Dialog(this, R.style.RoundedCornerDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        
        val dialogBinding = DialogTransactionErrorBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)
        
        // Set message content
        dialogBinding.tvTitle.text = title
        dialogBinding.tvMessage.text = message
        
        // Set close button click event
        dialogBinding.btnOk.setOnClickListener {
            dialog.dismiss()
        }
        
        dialog.show()
    }

    private fun showLoading(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
    
    private fun showContent(show: Boolean) {
        // Content and the bottom bar with the buy and sell buttons are shown and hidden together,
        // so trades are not offered while the product is loading or failed.
        binding.scrollView.visibility = if (show) View.VISIBLE else View.GONE
        binding.bottomBarLayout.visibility = if (show) View.VISIBLE else View.GONE
    }
    
    /**
     * An empty or null message leaves the previous text in the error view instead of clearing it.
     */
    private fun showErrorState(show: Boolean, errorMessage: String? = "") {
        binding.errorView.root.visibility = if (show) View.VISIBLE else View.GONE
        if (show && !errorMessage.isNullOrEmpty()) {
            errorBinding.tvErrorMessage.text = errorMessage
        }
    }

    /**
     * Called from the trade collectors, which may still run while the activity is finishing; the
     * check keeps views from being added to a window being torn down. The overlay is inflated once
     * with no parent, added over the whole decor view with MATCH_PARENT size, and later calls only
     * toggle its visibility.
     */
    private fun showTransactionLoading(isLoading: Boolean) {
        try {
            if (isFinishing || isDestroyed) {
                return
            }
            
            if (isLoading) {
                // 如果进度条还没有创建，创建一个
                if (transactionProgressBar == null) {
                    transactionProgressBar = layoutInflater.inflate(R.layout.layout_transaction_loading, null)
                    // 将进度条添加到窗口
                    (window?.decorView as? ViewGroup)?.addView(
                        transactionProgressBar,
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                } else {
                    transactionProgressBar?.visibility = View.VISIBLE
                }
            } else {
                // Hiding before any show does nothing, because the reference is still null.
                transactionProgressBar?.visibility = View.GONE
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error in showTransactionLoading", e)
        }
    }

    /**
     * The WebView is stopped, cleared and pointed at a blank page before being paused and
     * destroyed. Each cleanup has its own try, so a failure in the WebView steps still lets the
     * overlay be removed.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            // 清理WebView资源
            binding.webDescription.also { webView ->
                webView.stopLoading()
                webView.clearHistory()
                webView.clearCache(true)
                webView.loadUrl("about:blank")
                webView.onPause()
                webView.removeAllViews()
                webView.destroy()
            }
        } catch (e: Exception) {
            Log.e(TAG, "清理WebView资源时出错: ${e.message}", e)
        }
        try {
            // 移除交易进度条引用
            transactionProgressBar?.let {
                (it.parent as? ViewGroup)?.removeView(it)
                transactionProgressBar = null
            }
        } catch (e: Exception) {
            Log.e(TAG, "移除交易进度条时出错: ${e.message}", e)
        }
    }
}

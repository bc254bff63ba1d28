/*
 * Shows a user's product trades in two tabs, holding and completed, with data supplied by
 * ProductTradeRecordsViewModel. Three view model flows drive one shared content area: currentTab,
 * holdingTransactions and completedTransactions. Each resource goes through handleResource, which
 * switches between the progress bar, the list, the empty view and the error view. A resource for
 * the tab that is not on screen is ignored, and switching tabs re-renders the latest value of that
 * tab's flow. Tapping a row opens a bottom sheet with the trade's details and, for completed
 * trades, the computed profit figures.
 */
package com.shop.bandhanmarts.presentation.trade

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import coil.load
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.shop.bandhanmarts.BandhanMartApp
import com.shop.bandhanmarts.data.model.ProductTransaction
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.databinding.ActivityProductTradeRecordsBinding
import com.shop.bandhanmarts.databinding.DialogTransactionDetailBinding
import com.shop.bandhanmarts.databinding.LayoutEmptyStateBinding
import com.shop.bandhanmarts.databinding.LayoutErrorStateBinding
import com.shop.bandhanmarts.presentation.auth.AuthActivity
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProductTradeRecordsActivity : Hilt_ProductTradeRecordsActivity() {

    /**
     * Assigned first thing in onCreate, and every other method reads it, so nothing may touch it
     * before onCreate runs.
     */
    lateinit var binding: ActivityProductTradeRecordsBinding
    /**
     * Both state bindings wrap layouts included in the main binding, so they can only be created
     * after binding is inflated.
     */
    private lateinit var emptyBinding: LayoutEmptyStateBinding
    private lateinit var errorBinding: LayoutErrorStateBinding

    private val viewModel: ProductTradeRecordsViewModel by viewModels()

    /**
     * The adapter is built when the activity is constructed, and its row-click callback opens the
     * detail sheet for the tapped transaction.
     */
    private val adapter = TransactionAdapter { transaction ->
        showTransactionDetail(transaction)
    }

    /**
     * The pattern always gives two decimal places, so 3.5 becomes "3.50" and 7 becomes "7.00".
     */
    private val decimalFormat = DecimalFormat("0.00")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityProductTradeRecordsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.statusBarColor = getColor(com.shop.bandhanmarts.R.color.primary)

        // These binds must run before setupUI, which sets text and listeners on the empty and
        // error views.
        emptyBinding = LayoutEmptyStateBinding.bind(binding.emptyView.root)
        errorBinding = LayoutErrorStateBinding.bind(binding.errorView.root)

        setupUI()
        // Only the holding list is requested up front, and the completed list relies on
        // refreshCurrentTab once that tab is chosen. setupObservers runs after setupUI so the
        // adapter is already attached when the first list arrives.
        setupObservers()

        // Load initial data
        viewModel.loadHoldingTransactions()
    }

    private fun setupUI() {
        // Toolbar
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // TabLayout
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Tab position is passed straight through as the tab index: 0 is holding and 1 is
            // completed, matching the branches in updateContent.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    viewModel.setCurrentTab(it.position)
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // RecyclerView
        binding.recyclerView.adapter = adapter

        // SwipeRefresh
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The spinner started by a swipe is cleared in handleResource as soon as any resource
            // for the visible tab arrives.
            viewModel.refreshCurrentTab()
        }

        // Error retry
        errorBinding.btnRetry.setOnClickListener {
            viewModel.refreshCurrentTab()
        }

        // Empty state
        emptyBinding.tvEmptyTitle.text = getString(com.shop.bandhanmarts.R.string.no_transactions_found)
        emptyBinding.tvEmptyMessage.text = getString(com.shop.bandhanmarts.R.string.no_transactions_description)
    }

    private fun setupObservers() {
        // Observe current tab
        lifecycleScope.launch {
            // Selecting the tab here keeps the TabLayout in step when the view model changes the
            // tab itself. updateContent then redraws the area from the stored value of that tab's
            // flow.
            viewModel.currentTab.collectLatest { tab ->
                binding.tabLayout.getTabAt(tab)?.select()
                updateContent(tab)
            }
        }

        // Observe holding transactions
        lifecycleScope.launch {
            // A holding update is rendered only while tab 0 is showing, so a late result cannot
            // cover the completed list.
            viewModel.holdingTransactions.collectLatest { resource ->
                if (viewModel.currentTab.value == 0) {
                    handleResource(resource)
                }
            }
        }

        // Observe completed transactions
        lifecycleScope.launch {
            viewModel.completedTransactions.collectLatest { resource ->
                if (viewModel.currentTab.value == 1) {
                    handleResource(resource)
                }
            }
        }
    }

    /**
     * A tab index other than 0 or 1 leaves the screen unchanged.
     */
    private fun updateContent(tab: Int) {
        when (tab) {
            0 -> handleResource(viewModel.holdingTransactions.value)
            1 -> handleResource(viewModel.completedTransactions.value)
        }
    }

    private fun handleResource(resource: Resource<List<ProductTransaction>>) {
        // Reset for every state, including Loading, so a swipe refresh shows only the central
        // progress bar.
        binding.swipeRefreshLayout.isRefreshing = false

        when (resource) {
            is Resource.Initial -> {
                showLoading(true)
                showContent(false)
                showError(false)
                showEmpty(false)
            }
            is Resource.Loading -> {
                showLoading(true)
                showContent(false)
                showError(false)
                showEmpty(false)
            }
            is Resource.Success -> {
                showLoading(false)
                // An empty success shows the empty view and hides the list instead of showing an
                // empty list.
                if (resource.data.isEmpty()) {
                    showContent(false)
                    showEmpty(true)
                } else {
                    adapter.submitList(resource.data)
                    showContent(true)
                    showEmpty(false)
                }
                showError(false)
            }
            is Resource.Error -> {
                showLoading(false)
                showContent(false)
                showEmpty(false)

                // 统一的Token错误处理
                val errorMsg = resource.errorMessage
                // The check ignores case, so a message such as "Invalid Token" takes the login
                // path rather than the generic retry.
                if (errorMsg.contains("token", ignoreCase = true) ||
                    errorMsg.contains("authorization", ignoreCase = true) ||
                    errorMsg.contains("auth", ignoreCase = true)) {

                    errorBinding.tvErrorTitle.text = getString(com.shop.bandhanmarts.R.string.auth_error_title)
                    errorBinding.tvErrorMessage.text = getString(com.shop.bandhanmarts.R.string.please_login_again)
                    errorBinding.btnRetry.text = getString(com.shop.bandhanmarts.R.string.go_to_login)
                    // Replaces the retry listener, so after an auth error the button leads to
                    // login instead of reloading.
                    errorBinding.btnRetry.setOnClickListener {
                        startLoginActivity()
                    }
                } else {
                    errorBinding.tvErrorTitle.text = getString(com.shop.bandhanmarts.R.string.error_title)
                    errorBinding.tvErrorMessage.text = errorMsg
                    errorBinding.btnRetry.text = getString(com.shop.bandhanmarts.R.string.retry)
                    errorBinding.btnRetry.setOnClickListener {
                        viewModel.refreshCurrentTab()
                    }
                }
                showError(true)
            }
            is Resource.TokenError -> {
                showLoading(false)
                showContent(false)
                showEmpty(false)

                errorBinding.tvErrorTitle.text = getString(com.shop.bandhanmarts.R.string.auth_error_title)
                errorBinding.tvErrorMessage.text = getString(com.shop.bandhanmarts.R.string.please_login_again)
                errorBinding.btnRetry.text = getString(com.shop.bandhanmarts.R.string.go_to_login)
                errorBinding.btnRetry.setOnClickListener {
                    startLoginActivity()
                }
                showError(true)
            }
        }
    }

    /**
     * If the application object is not a BandhanMartApp, the safe cast skips the logout and the
     * screen still switches to AuthActivity.
     */
    private fun startLoginActivity() {
        // 清除本地认证状态
        (application as? BandhanMartApp)?.logoutUser()

        val intent = Intent(this, AuthActivity::class.java).apply {
            // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from the login
            // screen cannot return to these records.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
        finish()
    }

    private fun showLoading(show: Boolean) {
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showContent(show: Boolean) {
        binding.swipeRefreshLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showEmpty(show: Boolean) {
        binding.emptyView.root.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * With the default empty message the current error text is left as is. Every call in this
     * class passes no message, so handleResource sets the text itself.
     */
    private fun showError(show: Boolean, message: String = "") {
        binding.errorView.root.visibility = if (show) View.VISIBLE else View.GONE
        if (show && message.isNotEmpty()) {
            errorBinding.tvErrorMessage.text = message
        }
    }

    private fun showTransactionDetail(transaction: ProductTransaction) {
        // A new sheet and binding are created on every tap, so no state carries over between
        // transactions.
        val bottomSheetDialog = BottomSheetDialog(this, com.shop.bandhanmarts.R.style.BottomSheetDialogTheme)
        val sheetBinding = DialogTransactionDetailBinding.inflate(layoutInflater)

        bottomSheetDialog.setContentView(sheetBinding.root)

        // Load product image
        sheetBinding.imgProduct.load(transaction.imageUrl) {
            crossfade(true)
            placeholder(com.shop.bandhanmarts.R.drawable.ic_splash_logo)
            error(com.shop.bandhanmarts.R.drawable.ic_splash_logo)
        }

        // Set product info
        sheetBinding.tvProductTitle.text = transaction.product.title
        // A null product code is shown as "-".
        sheetBinding.tvProductCode.text = getString(com.shop.bandhanmarts.R.string.product_code_format, transaction.product.code ?: "-")

        // Status
        sheetBinding.tvStatus.text = if (transaction.isHolding) {
            getString(com.shop.bandhanmarts.R.string.status_holding)
        } else {
            getString(com.shop.bandhanmarts.R.string.status_completed)
        }
        // The status badge background follows the same holding test as its text.
        sheetBinding.tvStatus.setBackgroundResource(
            if (transaction.isHolding) com.shop.bandhanmarts.R.color.primary
            else com.shop.bandhanmarts.R.color.secondary
        )

        // Transaction details
        sheetBinding.tvTransactionId.text = transaction.id.toString()
        sheetBinding.tvBuyPrice.text = getString(com.shop.bandhanmarts.R.string.price_format_usd, decimalFormat.format(transaction.buyPrice))
        sheetBinding.tvQuantity.text = transaction.quantity.toString()
        sheetBinding.tvCreateTime.text = transaction.createdAt
        sheetBinding.tvBalanceUsed.text = getString(com.shop.bandhanmarts.R.string.price_format_usd, decimalFormat.format(transaction.balanceUsed))
        sheetBinding.tvIntegralUsed.text = transaction.integralUsed.toString()

        // Sell info (only for completed)
        if (transaction.isCompleted) {
            sheetBinding.sellInfoLayout.visibility = View.VISIBLE
            sheetBinding.tvSellPrice.text = getString(com.shop.bandhanmarts.R.string.price_format_usd, decimalFormat.format(transaction.sellPrice))
            sheetBinding.tvSellTime.text = transaction.updatedAt

            // Calculate profit
            val profit = (transaction.sellPrice - transaction.buyPrice) * transaction.quantity
            // Only values of zero or more get an explicit "+", so zero shows as "+0.00". A
            // negative value already carries the minus sign from DecimalFormat.
            val profitSign = if (profit >= 0) "+" else ""
            sheetBinding.tvProfit.text = "${profitSign}${getString(com.shop.bandhanmarts.R.string.price_format_usd, decimalFormat.format(profit))}"
            sheetBinding.tvProfit.setTextColor(resources.getColor(
                if (profit >= 0) com.shop.bandhanmarts.R.color.profit_color
                else com.shop.bandhanmarts.R.color.loss_color,
                null
            ))

            // Balance profit is half of the profit
            val balanceProfit = profit * 0.5
            val balanceProfitSign = if (balanceProfit >= 0) "+" else ""
            sheetBinding.tvBalanceProfit.text = "${balanceProfitSign}${getString(com.shop.bandhanmarts.R.string.price_format_usd, decimalFormat.format(balanceProfit))}"
            sheetBinding.tvBalanceProfit.setTextColor(resources.getColor(
                if (balanceProfit >= 0) com.shop.bandhanmarts.R.color.profit_color
                else com.shop.bandhanmarts.R.color.loss_color,
                null
            ))

            // Integral profit is the balance profit truncated to an integer
            val integralProfit = balanceProfit.toInt()
            val integralProfitSign = if (integralProfit >= 0) "+" else ""
            sheetBinding.tvIntegralProfit.text = "${integralProfitSign}${integralProfit}"
            sheetBinding.tvIntegralProfit.setTextColor(resources.getColor(
                if (integralProfit >= 0) com.shop.bandhanmarts.R.color.profit_color
                else com.shop.bandhanmarts.R.color.loss_color,
                null
            ))
        } else {
            sheetBinding.sellInfoLayout.visibility = View.GONE
        }

        // Close button
        sheetBinding.btnClose.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        bottomSheetDialog.show()
    }
}

/*
 * Shows a user's salary logs and withdrawal history on two tabs, with two TabLayouts that always
 * point at the same position. Taps on either tab bar go to the view model's current tab, and the
 * currentTab collector re-selects both bars, swaps the visible list container and starts a tab's
 * first load. Separate collectors turn each list's Resource into the loading, empty and error
 * overlays, the adapter contents and the summary cards. Both collectors write to the same
 * overlays, so the overlays show whichever flow emitted last. A TokenError from either flow opens
 * a non-cancellable dialog that restarts the app at AuthActivity.
 */
package com.shop.bandhanmarts.presentation.salary

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.shop.bandhanmarts.data.model.SalaryWithdrawal
import com.shop.bandhanmarts.databinding.ActivitySalaryBinding
import com.shop.bandhanmarts.presentation.auth.AuthActivity
import com.shop.bandhanmarts.presentation.salary.adapter.SalaryLogAdapter
import com.shop.bandhanmarts.presentation.salary.adapter.SalaryWithdrawalAdapter
import dagger.hilt.android.AndroidEntryPoint
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Activity showing salary logs and withdrawal history in a tabbed interface.
 */
@AndroidEntryPoint
class SalaryActivity : Hilt_SalaryActivity() {

    /**
     * Assigned in onCreate before any helper runs; every view access in this class goes through
     * it.
     */
    private lateinit var binding: ActivitySalaryBinding
    /**
     * Scoped to this activity by the viewModels delegate, so the tab and list state outlive a
     * configuration change while the views are rebuilt.
     */
    private val viewModel: SalaryViewModel by viewModels()

    // Adapters
    private lateinit var salaryLogAdapter: SalaryLogAdapter
    /**
     * Both adapters are created in setupUI, and the collectors started in observeViewModel call
     * into them.
     */
    private lateinit var salaryWithdrawalAdapter: SalaryWithdrawalAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySalaryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setupUI must run before observeViewModel, because an early Success emission would
        // otherwise reach a lateinit adapter that is not yet assigned.
        setupUI()
        setupListeners()
        observeViewModel()
    }

    private fun setupUI() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // Setup RecyclerViews
        salaryLogAdapter = SalaryLogAdapter()
        binding.rvSalaryLogs.adapter = salaryLogAdapter

        salaryWithdrawalAdapter = SalaryWithdrawalAdapter()
        binding.rvWithdrawals.adapter = salaryWithdrawalAdapter

        // Setup tab layout synchronization
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Selecting the matching tab in the other bar fires that bar's listener, which selects
            // this tab again. Selecting an already selected tab goes to onTabReselected, which is
            // empty, so the exchange stops after one round.
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                // Runs once from each bar's listener per tap, so the view model receives the same
                // position twice.
                viewModel.setCurrentTab(position)
                
                // Sync withdrawal tab layout
                binding.tabLayoutWithdrawals.getTabAt(position)?.select()
            }

            // Left empty on purpose, which is what stops the mirrored selection from looping.
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Setup withdrawal tab layout synchronization
        binding.tabLayoutWithdrawals.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                viewModel.setCurrentTab(position)
                
                // Sync main tab layout
                binding.tabLayout.getTabAt(position)?.select()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Setup retry button
        binding.btnRetry.setOnClickListener {
            // Reloads only the tab being shown; the other list keeps its state.
            viewModel.refreshCurrentTab()
        }
    }

    private fun setupListeners() {
        // Swipe to refresh
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.refreshCurrentTab()
        }

        // Toolbar navigation
        binding.toolbar.setNavigationOnClickListener {
            // The toolbar's up arrow just closes this screen rather than navigating to a parent.
            finish()
        }
    }

    private fun observeViewModel() {
        // Observe current tab changes
        lifecycleScope.launch {
            // Positions already selected are skipped, so updates that come from the view model do
            // not set off the listeners again.
            viewModel.currentTab.collectLatest { tab ->
                // Sync UI elements (avoid recursive tab selection)
                if (binding.tabLayout.selectedTabPosition != tab) {
                    val targetTab = binding.tabLayout.getTabAt(tab)
                    targetTab?.select()
                }
                if (binding.tabLayoutWithdrawals.selectedTabPosition != tab) {
                    val targetTab = binding.tabLayoutWithdrawals.getTabAt(tab)
                    targetTab?.select()
                }
                
                // Called before any load starts, so the right container is visible when that tab's
                // overlays change.
                updateContainerVisibility(tab)
                
                // Load data for the selected tab if not already loaded
                when (tab) {
                    // The first emission (tab 0) loads the logs; onCreate does not load them too,
                    // since a second first-page load would append the same rows again. A state
                    // other than Initial is never reloaded here; refreshing is left to swipe and retry.
                    0 -> {
                        if (viewModel.salaryLogs.value is com.shop.bandhanmarts.data.model.Resource.Initial) {
                            viewModel.loadSalaryLogs()
                        }
                    }
                    // Withdrawals are first fetched only when tab 1 is first shown; for example, a
                    // user who never leaves tab 0 never triggers that request.
                    1 -> {
                        if (viewModel.salaryWithdrawals.value is com.shop.bandhanmarts.data.model.Resource.Initial) {
                            viewModel.loadSalaryWithdrawals()
                        }
                    }
                }
            }
        }

        // Observe salary logs
        lifecycleScope.launch {
            // The swipe spinner is cleared on every emission, including Loading, so the
            // full-screen loading layout stands in for it during a load.
            viewModel.salaryLogs.collectLatest { resource ->
                binding.swipeRefresh.isRefreshing = false
                
                when (resource) {
                    is com.shop.bandhanmarts.data.model.Resource.Loading -> {
                        showLoadingState(true)
                        showEmptyState(false)
                        showErrorState(false)
                    }
                    is com.shop.bandhanmarts.data.model.Resource.Success -> {
                        showLoadingState(false)
                        // For an empty list the adapter and summary cards are not touched here and
                        // keep whatever they last showed.
                        if (resource.data.isEmpty()) {
                            showEmptyState(true, "No salary records", "You have not received any salary yet.")
                        } else {
                            showEmptyState(false)
                            updateSalaryLogs(resource.data)
                        }
                    }
                    is com.shop.bandhanmarts.data.model.Resource.Error -> {
                        showLoadingState(false)
                        // The error overlay is shown without changing the empty overlay's
                        // visibility.
                        showErrorState(true, resource.errorMessage)
                    }
                    is com.shop.bandhanmarts.data.model.Resource.TokenError -> {
                        showLoadingState(false)
                        // Only the loading layout is hidden; the dialog sits over whatever overlay
                        // was already showing.
                        handleTokenError()
                    }
                    else -> { /* Initial state, do nothing */ }
                }
            }
        }

        // Observe salary withdrawals
        lifecycleScope.launch {
            // Mirrors the salary log collector but fills the withdrawal list and its summary
            // cards.
            viewModel.salaryWithdrawals.collectLatest { resource ->
                binding.swipeRefresh.isRefreshing = false
                
                when (resource) {
                    is com.shop.bandhanmarts.data.model.Resource.Loading -> {
                        showLoadingState(true)
                        showEmptyState(false)
                        showErrorState(false)
                    }
                    is com.shop.bandhanmarts.data.model.Resource.Success -> {
                        showLoadingState(false)
                        if (resource.data.isEmpty()) {
                            showEmptyState(true, "No withdrawal records", "You have not made any withdrawals yet.")
                        } else {
                            showEmptyState(false)
                            // Only the withdrawal adapter and cards are written, so the salary log
                            // views keep their own contents.
                            updateSalaryWithdrawals(resource.data)
                        }
                    }
                    is com.shop.bandhanmarts.data.model.Resource.Error -> {
                        showLoadingState(false)
                        showErrorState(true, resource.errorMessage)
                    }
                    is com.shop.bandhanmarts.data.model.Resource.TokenError -> {
                        showLoadingState(false)
                        handleTokenError()
                    }
                    else -> { /* Initial state, do nothing */ }
                }
            }
        }
    }

    /**
     * Only positions 0 and 1 are handled; any other position leaves both containers as they were.
     */
    private fun updateContainerVisibility(tabPosition: Int) {
        when (tabPosition) {
            0 -> {
                binding.containerSalaryLogs.visibility = View.VISIBLE
                binding.containerWithdrawals.visibility = View.GONE
            }
            1 -> {
                binding.containerSalaryLogs.visibility = View.GONE
                binding.containerWithdrawals.visibility = View.VISIBLE
            }
        }
    }

    private fun updateSalaryLogs(logs: List<com.shop.bandhanmarts.data.model.SalaryLog>) {
        // The same list goes to the adapter and to the summary, so the cards always describe the
        // rows being shown.
        salaryLogAdapter.submitList(logs)
        
        val summary = viewModel.getSalaryLogsSummary(logs)
        
        // Update summary cards
        val currencyFormat = NumberFormat.getCurrencyInstance(Locale("en", "IN"))
        binding.tvTotalIncome.text = currencyFormat.format(summary.totalAmount)
        // This is the count reported by the view model's summary, not the adapter's item count.
        binding.tvRecordCount.text = summary.recordCount.toString()
    }

    private fun updateSalaryWithdrawals(withdrawals: List<SalaryWithdrawal>) {
        // Same pattern as the salary logs: submit the rows, then have the view model derive the
        // totals from that list.
        salaryWithdrawalAdapter.submitList(withdrawals)
        
        val summary = viewModel.getSalaryWithdrawalsSummary(withdrawals)
        
        // Update summary cards
        val currencyFormat = NumberFormat.getCurrencyInstance(Locale("en", "IN"))
        binding.tvTotalWithdrawal.text = currencyFormat.format(summary.totalAmount)
        binding.tvSuccessfulWithdrawal.text = currencyFormat.format(summary.successfulAmount)
        binding.tvPendingCount.text = "Pending: ${summary.pendingCount}"
        binding.tvSuccessCount.text = "Success: ${summary.successCount}"
        // The summary's rejectedCount is shown to the user under the label Failed.
        binding.tvFailedCount.text = "Failed: ${summary.rejectedCount}"
    }

    /**
     * Only the visibility changes; the loading layout has no text to set.
     */
    private fun showLoadingState(show: Boolean) {
        binding.layoutLoading.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Texts are written only when showing, so hiding keeps the old title and message; the
     * empty-string defaults are used only by hide calls.
     */
    private fun showEmptyState(show: Boolean, title: String = "", message: String = "") {
        binding.layoutEmpty.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            binding.tvEmptyTitle.text = title
            binding.tvEmptyMessage.text = message
        }
    }

    /**
     * Like the empty state, hiding leaves the last error text in place for the next time it is
     * shown.
     */
    private fun showErrorState(show: Boolean, errorMessage: String = "") {
        binding.layoutError.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            binding.tvErrorMessage.text = errorMessage
        }
    }

    private fun handleTokenError() {
        // Being non-cancellable, the dialog ignores back presses and outside touches, so Login is
        // its only exit.
        MaterialAlertDialogBuilder(this)
            .setTitle("Session Expired")
            .setMessage("Your session has expired. Please login again.")
            .setCancelable(false)
            .setPositiveButton("Login") { _, _ ->
                navigateToLogin()
            }
            .show()
    }

    private fun navigateToLogin() {
        val intent = Intent(this, AuthActivity::class.java)
        // NEW_TASK together with CLEAR_TASK wipes the existing back stack, so AuthActivity becomes
        // the task's only activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        // Also finishes this activity directly, so it is closed even before the cleared task is
        // torn down.
        finish()
    }
}

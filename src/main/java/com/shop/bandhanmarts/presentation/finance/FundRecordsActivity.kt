/*
 * Shows settlement records and keeps them in step with the view model. onCreate binds the views,
 * wires up the toolbar, list and pull-to-refresh, starts collecting settlementRecords, and then
 * asks for the first load. Each Resource that arrives switches the progress bar, refresh spinner,
 * empty view and list to match its state. A pull-to-refresh calls refreshSettlementRecords(), and
 * its results arrive on the same flow. Collection runs in lifecycleScope, so it ends when the
 * activity is destroyed.
 */
package com.shop.bandhanmarts.presentation.finance

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.presentation.finance.adapter.SettlementRecordAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 资金记录Activity
 */
@AndroidEntryPoint
class FundRecordsActivity : Hilt_FundRecordsActivity() {

    /**
     * The viewModels delegate creates this lazily on first access, using the default factory that
     * the Hilt base class provides.
     */
    private val viewModel: FundRecordsViewModel by viewModels()
    private lateinit var adapter: SettlementRecordAdapter

    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var emptyView: View
    private lateinit var progressBar: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fund_records)

        // These views must be looked up before setupUI() and observeViewModel(), because both read
        // these lateinit fields. Reading them any earlier would throw
        // UninitializedPropertyAccessException.
        swipeRefresh = findViewById(R.id.swipe_refresh)
        emptyView = findViewById(R.id.empty_view)
        progressBar = findViewById(R.id.progress_bar)

        setupUI()
        observeViewModel()
        viewModel.loadSettlementRecords()
    }

    private fun setupUI() {
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            finish()
        }

        adapter = SettlementRecordAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        // A pull-to-refresh only triggers the refresh. Its Success or Error arrives on the same
        // flow, and that is where the spinner is turned off.
        swipeRefresh.setOnRefreshListener {
            viewModel.refreshSettlementRecords()
        }
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            viewModel.settlementRecords.collectLatest { resource ->
                when (resource) {
                    is Resource.Loading -> {
                        // A pull-to-refresh already shows its own spinner.
                        if (!swipeRefresh.isRefreshing) progressBar.visibility = View.VISIBLE
                        emptyView.visibility = View.GONE
                    }
                    is Resource.Success -> {
                        progressBar.visibility = View.GONE
                        // The refresh spinner has to be cleared on both Success and Error, or it
                        // would keep spinning after a pull-to-refresh.
                        swipeRefresh.isRefreshing = false
                        adapter.submitList(resource.data)
                        // An empty result clears the list and shows the empty view. For example,
                        // zero records leads to submitList(empty), and emptyView becomes VISIBLE.
                        emptyView.visibility = if (resource.data.isEmpty()) View.VISIBLE else View.GONE
                    }
                    is Resource.Error -> {
                        progressBar.visibility = View.GONE
                        swipeRefresh.isRefreshing = false
                        // The empty view appears only when the adapter holds no rows, so a failed
                        // refresh keeps the earlier records on screen. For example, if 5 rows are
                        // loaded and then an error arrives, the 5 rows stay and only the toast
                        // appears.
                        emptyView.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
                        Toast.makeText(this@FundRecordsActivity, resource.errorMessage, Toast.LENGTH_SHORT).show()
                    }
                    else -> {}
                }
            }
        }
    }
}

/*
 * Shows recharge records: when its view is created it attaches a fresh adapter, starts observing
 * the shared view model's rechargeRecords flow and asks for a load. Loading, success and error
 * states switch between the progress bar, the list and the empty view.
 */
package com.shop.bandhanmarts.presentation.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.presentation.payment.adapter.RechargeRecordsAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RechargeRecordsFragment : Hilt_RechargeRecordsFragment() {

    /**
     * Scoped to the host activity, so every fragment there that uses activityViewModels gets this
     * same instance and its state.
     */
    private val viewModel: TransactionRecordsViewModel by activityViewModels()
    private lateinit var adapter: RechargeRecordsAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_recharge_records, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = RechargeRecordsAdapter()
        view.findViewById<RecyclerView>(R.id.rv_transactions).adapter = adapter
        observeViewModel(view.findViewById(R.id.empty_view), view.findViewById(R.id.progress_bar))
        // Runs on every view creation, so returning to this fragment from the back stack loads the
        // records again.
        viewModel.loadRechargeRecords()
    }

    private fun observeViewModel(emptyView: View, progressBar: View) {
        // Tied to the view lifecycle, so the views passed in are not touched after the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.rechargeRecords.collectLatest { resource ->
                when (resource) {
                    is Resource.Loading -> {
                        progressBar.visibility = View.VISIBLE
                        emptyView.visibility = View.GONE
                    }
                    is Resource.Success -> {
                        progressBar.visibility = View.GONE
                        // An empty list shows the empty view and leaves the adapter's list as it
                        // was.
                        if (resource.data.isEmpty()) {
                            emptyView.visibility = View.VISIBLE
                        } else {
                            adapter.submitList(resource.data)
                            emptyView.visibility = View.GONE
                        }
                    }
                    is Resource.Error -> {
                        progressBar.visibility = View.GONE
                        // Errors are shown only through the empty view; no message reaches the
                        // user.
                        emptyView.visibility = View.VISIBLE
                    }
                    else -> {}
                }
            }
        }
    }
}

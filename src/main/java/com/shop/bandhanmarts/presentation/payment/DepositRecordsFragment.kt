/*
 * Shows the deposit records held by an activity-scoped view model in a list, switching a progress
 * bar and an empty view by the state of each emitted resource. onCreateView inflates the binding,
 * then onViewCreated attaches the adapter, starts collecting the records flow and asks the view
 * model to load. The binding exists only between onCreateView and onDestroyView.
 */
package com.shop.bandhanmarts.presentation.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.databinding.FragmentDepositRecordsBinding
import com.shop.bandhanmarts.presentation.payment.adapter.DepositRecordsAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DepositRecordsFragment : Hilt_DepositRecordsFragment() {

    private var _binding: FragmentDepositRecordsBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so the same instance and its records are shared with other
     * fragments of that activity.
     */
    private val viewModel: TransactionRecordsViewModel by activityViewModels()
    private lateinit var adapter: DepositRecordsAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDepositRecordsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
        // Runs on every view creation, so returning to this fragment requests the records again.
        viewModel.loadDepositRecords()
    }

    private fun setupRecyclerView() {
        adapter = DepositRecordsAdapter()
        binding.rvTransactions.adapter = adapter
    }

    private fun observeViewModel() {
        // Tied to the view lifecycle, so collection stops before onDestroyView clears the binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.depositRecords.collectLatest { resource ->
                when (resource) {
                    is Resource.Loading -> {
                        showLoading(true)
                        binding.emptyView.visibility = View.GONE
                    }
                    is Resource.Success -> {
                        showLoading(false)
                        val transactions = resource.data
                        // An empty result only shows the empty view; the adapter is not given the
                        // empty list.
                        if (transactions.isEmpty()) {
                            binding.emptyView.visibility = View.VISIBLE
                        } else {
                            adapter.submitList(transactions)
                            binding.emptyView.visibility = View.GONE
                        }
                    }
                    is Resource.Error -> {
                        showLoading(false)
                        // Errors reuse the empty view, and no error text is shown.
                        binding.emptyView.visibility = View.VISIBLE
                    }
                    else -> {}
                }
            }
        }
    }

    private fun showLoading(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here.
        _binding = null
    }

    companion object {
        fun newInstance() = DepositRecordsFragment()
    }
}

/*
 * Shows withdrawal records that it asks an activity-scoped view model to load, and renders each
 * loading, success or error state that the model's flow emits. The list adapter is attached and
 * collection of the flow starts before the load call is made. The view binding exists only between
 * view creation and view destruction.
 */
package com.shop.bandhanmarts.presentation.payment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.databinding.FragmentWithdrawalRecordsBinding
import com.shop.bandhanmarts.presentation.payment.adapter.WithdrawalRecordsAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WithdrawalRecordsFragment : Hilt_WithdrawalRecordsFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so binding throws if it is read outside
     * that window.
     */
    private var _binding: FragmentWithdrawalRecordsBinding? = null
    private val binding get() = _binding!!
    private lateinit var adapter: WithdrawalRecordsAdapter
    /**
     * activityViewModels ties this instance to the hosting activity rather than to this fragment,
     * so the records it holds outlive a recreated fragment view.
     */
    private val viewModel: TransactionRecordsViewModel by activityViewModels()

    companion object {
        fun newInstance() = WithdrawalRecordsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWithdrawalRecordsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        observeViewModel()

        // Load withdrawal records
        viewModel.loadWithdrawalRecords()
    }

    private fun setupRecyclerView() {
        adapter = WithdrawalRecordsAdapter()
        binding.rvTransactions.adapter = adapter
    }

    private fun observeViewModel() {
        // Tied to the view lifecycle, so collection is cancelled when the view is destroyed and
        // never writes to a cleared binding.
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest would cancel handling of an older state when a newer one arrives, but
            // each branch here runs without suspending, so every state is applied in full.
            viewModel.withdrawalRecords.collectLatest { resource ->
                // Add debug log
                Log.d("WithdrawalFragment", "Resource state: $resource")

                when (resource) {
                    is Resource.Loading -> {
                        Log.d("WithdrawalFragment", "Loading state")
                        showLoading(true)
                        binding.emptyView.visibility = View.GONE
                    }

                    is Resource.Success -> {
                        showLoading(false)
                        // Debug successful data
                        Log.d("WithdrawalFragment", "Success state, data size: ${resource.data.size}")

                        // Example: three records are submitted and the empty view is hidden. Zero
                        // records clear the adapter and show the empty view instead.
                        if (resource.data.isNotEmpty()) {
                            adapter.submitList(resource.data)
                            binding.emptyView.visibility = View.GONE
                            Log.d("WithdrawalFragment", "Showing ${resource.data.size} records")
                        } else {
                            adapter.submitList(emptyList())
                            binding.emptyView.visibility = View.VISIBLE
                            Log.d("WithdrawalFragment", "No records, showing empty view")
                        }
                    }

                    is Resource.Error -> {
                        // An error looks the same as an empty result on screen, and the message
                        // only goes to the log.
                        showLoading(false)
                        // Show empty view on error, with no records behind it
                        adapter.submitList(emptyList())
                        binding.emptyView.visibility = View.VISIBLE
                        Log.e("WithdrawalFragment", "Error: ${resource.errorMessage}")
                    }

                    else -> {
                        // Initial state, only logged
                        Log.d("WithdrawalFragment", "Initial state")
                    }
                }
            }
        }
    }

    private fun showLoading(isLoading: Boolean) {
        // GONE rather than INVISIBLE also frees the bar's space in the layout.
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be collected while the fragment instance
        // itself stays alive, for example on the back stack.
        _binding = null
    }
}

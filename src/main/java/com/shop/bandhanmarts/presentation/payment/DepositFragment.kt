/*
 * Runs the deposit screen, where the user picks or types an amount and then pays through a chosen
 * channel. The Continue button validates the typed amount and asks the view model for payment
 * channels. Each successful channel load opens a bottom sheet, and the sheet's result arrives
 * through a child fragment result listener. That listener reads the amount from the text field
 * again and submits the payment. The payment URL that comes back is opened in an outside viewer.
 * The bottom navigation bar stays hidden while this view exists.
 */
package com.shop.bandhanmarts.presentation.payment

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.data.model.PayChannelResponse
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.databinding.FragmentDepositBinding
import com.shop.bandhanmarts.presentation.MainActivity
import com.shop.bandhanmarts.presentation.payment.adapter.AmountAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DepositFragment : Hilt_DepositFragment() {
    
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws, so every binding access belongs to view-scoped callbacks.
     */
    private var _binding: FragmentDepositBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment rather than its view, so its flows outlive onDestroyView and are
     * collected again by each new view.
     */
    private val viewModel: DepositViewModel by viewModels()
    
    /**
     * Assigned in setupUI; the text watcher added in setupListeners calls selectAmount on it, so
     * setupUI has to run first.
     */
    private lateinit var amountAdapter: AmountAdapter
    
    private var selectedAmount: String? = null
    private var selectedChannel: PayChannelResponse? = null
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentDepositBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        hideBottomNavigation()
        setupUI()
        // Runs after setupUI because the listeners touch amountAdapter and the toolbar state that
        // setupUI prepares.
        setupListeners()
        observeViewModel()
        
        // Requested each time a view is created, including on return from the back stack, after
        // the observers are collecting.
        viewModel.loadRecommendedAmounts()
    }
    
    private fun hideBottomNavigation() {
        // The safe cast makes both hide and restore do nothing under any host other than
        // MainActivity.
        val activity = this.activity as? MainActivity
        activity?.findViewById<View>(R.id.nav_view)?.visibility = View.GONE
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        val activity = this.activity as? MainActivity
        activity?.findViewById<View>(R.id.nav_view)?.visibility = View.VISIBLE
        // Cleared last, after the nav bar is restored, so nothing later in this method touches a
        // dead binding.
        _binding = null
    }
    
    private fun setupUI() {
        // Setup Toolbar
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        
        binding.toolbar.inflateMenu(R.menu.menu_deposit)
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_deposit_records -> {
                    // Open transaction records activity
                    val intent = Intent(requireContext(), TransactionRecordsActivity::class.java)
                    startActivity(intent)
                    true
                }
                else -> false
            }
        }
        
        // Setup adapter for Recommended Amounts
        amountAdapter = AmountAdapter { amount ->
            selectedAmount = amount
            // setText fires the text watcher, which stores the amount again and calls
            // selectAmount, so a tapped chip and a typed amount end in the same state.
            binding.etAmount.setText(amount)
        }
        
        setupRecommendedAmountsGrid()
    }
    
    private fun setupRecommendedAmountsGrid() {
        // Three columns; with the observer capping the list at six, the grid shows at most two
        // rows.
        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        
        binding.rvRecommendedAmounts.apply {
            layoutManager = gridLayoutManager
            adapter = amountAdapter
            setHasFixedSize(true)
            
            // Add padding and spacing decoration
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Converts 8dp to pixels, so at density 2.75 spacing is 22px. Each side then
                    // gets 11px, which leaves 22px between neighbours and 11px at the outer edges.
                    val spacing = (8 * this@apply.resources.displayMetrics.density).toInt()
                    outRect.set(spacing / 2, spacing / 2, spacing / 2, spacing / 2)
                }
            })
            
            layoutParams.height = resources.getDimensionPixelSize(R.dimen.recommended_amounts_max_height)
            // Assigning the params back makes the RecyclerView apply the new height and request a
            // layout.
            layoutParams = layoutParams
            
            // Checks the adapter count once, after the current layout pass; the Success branch of
            // the observer later makes the same views visible when amounts arrive.
            post {
                if (amountAdapter.itemCount > 0) {
                    binding.recommendedAmountsContainer.visibility = View.VISIBLE
                    binding.tvRecommendedTitle.visibility = View.VISIBLE
                } else {
                    binding.recommendedAmountsContainer.visibility = View.GONE
                    binding.tvRecommendedTitle.visibility = View.GONE
                }
            }
        }
    }
    
    private fun setupListeners() {
        binding.btnContinue.setOnClickListener {
            validateAndProceed()
        }
        // Set with every view, so a channel sheet the fragment manager restores still submits.
        childFragmentManager.setFragmentResultListener(PaymentChannelBottomSheet.REQUEST_KEY, viewLifecycleOwner) { _, result ->
            onChannelSelected(PaymentChannelBottomSheet.channelOf(result))
        }
        
        // Listen to manual amount entry
        binding.etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty or blank text returns early, leaving the previous amount and chip
                // selection as they were.
                val text = s.toString().trim()
                if (text.isNotEmpty()) {
                    selectedAmount = text
                    amountAdapter.selectAmount(text)
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }
    
    private fun validateAndProceed() {
        val amountText = binding.etAmount.text.toString().trim()
        
        if (amountText.isEmpty()) {
            Toast.makeText(requireContext(), "Please enter deposit amount", Toast.LENGTH_SHORT).show()
            return
        }
        
        // Eight digits at most (99,999,999) always fit in an Int, so toInt cannot overflow past
        // this check. A text like "-1234567" also passes here, parses, and is rejected by the
        // minimum check.
        if (amountText.length > 8) {
            Toast.makeText(requireContext(), "Amount too large. Maximum allowed is 99,999,999", Toast.LENGTH_SHORT).show()
            return
        }
        
        val amount = try {
            // Any non-digit text, such as "1.5", throws NumberFormatException here and shows a
            // toast.
            amountText.toInt()
        } catch (e: NumberFormatException) {
            Toast.makeText(requireContext(), "Please enter a valid amount", Toast.LENGTH_SHORT).show()
            return
        }
        
        // For example, "99" is rejected and "100" passes.
        if (amount < 100) {
            Toast.makeText(requireContext(), "Minimum deposit amount is ₹100", Toast.LENGTH_SHORT).show()
            return
        }
        
        // Only loads channels; payment is submitted after a channel comes back from the bottom
        // sheet.
        viewModel.loadPaymentChannels()
    }
    
    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the handling of an older state when a newer one arrives, and
            // the coroutine ends with the view lifecycle.
            viewModel.recommendedAmounts.collectLatest { state ->
                when (state) {
                    is Resource.Loading -> {
                        binding.rvRecommendedAmounts.visibility = View.INVISIBLE
                    }
                    is Resource.Success -> {
                        // Caps the list at six amounts to fit the two-row grid.
                        val amounts = state.data.take(6)
                        if (amounts.isNotEmpty()) {
                            amountAdapter.submitList(amounts)
                            // Deferred so visibility changes and the relayout run after the
                            // RecyclerView has taken the new list.
                            binding.rvRecommendedAmounts.post {
                                binding.tvRecommendedTitle.visibility = View.VISIBLE
                                binding.recommendedAmountsContainer.visibility = View.VISIBLE
                                binding.rvRecommendedAmounts.visibility = View.VISIBLE
                                binding.rvRecommendedAmounts.requestLayout()
                            }
                        } else {
                            binding.tvRecommendedTitle.visibility = View.GONE
                            binding.recommendedAmountsContainer.visibility = View.GONE
                        }
                    }
                    is Resource.Error -> {
                        binding.tvRecommendedTitle.visibility = View.GONE
                        binding.recommendedAmountsContainer.visibility = View.GONE
                        // On error the section is hidden and only a toast is shown; the amount
                        // field still works.
                        Toast.makeText(requireContext(), "Unable to load recommended amounts", Toast.LENGTH_SHORT).show()
                    }
                    else -> {}
                }
            }
        }
        
        // Observe payment channels
        viewLifecycleOwner.lifecycleScope.launch {
            // Each Success emission opens a new bottom sheet.
            viewModel.paymentChannels.collectLatest { state ->
                if (state is Resource.Success) showPaymentChannelsDialog(state.data)
            }
        }
        
        // Observe payment URL
        viewLifecycleOwner.lifecycleScope.launch {
            // Only Success is acted on; Loading and Error states are ignored here.
            viewModel.paymentUrl.collectLatest { state ->
                if (state is Resource.Success) openPaymentUrl(state.data.url)
            }
        }
    }
    
    private fun showPaymentChannelsDialog(channels: List<PayChannelResponse>) {
        try {
            val bottomSheet = PaymentChannelBottomSheet.newInstance(channels)
            // Shown on childFragmentManager because the result listener in setupListeners is
            // registered there; a sheet shown on another manager would not reach it.
            bottomSheet.show(childFragmentManager, PaymentChannelBottomSheet.TAG)
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Error showing payment options. Please try again", Toast.LENGTH_SHORT).show()
        }
    }

    private fun onChannelSelected(channel: PayChannelResponse) {
        selectedChannel = channel
        
        // Use the same validated amount
        try {
            val amountText = binding.etAmount.text.toString().trim()
            // Parses the field's current text at selection time; text that no longer parses lands
            // in the catch and shows a toast.
            val amount = amountText.toInt()
            viewModel.submitPayment(amount, channel.id)
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Payment processing error. Please try again", Toast.LENGTH_SHORT).show()
        }
    }
    
    private fun openPaymentUrl(url: String) {
        try {
            // If no installed app handles the URI, startActivity throws and the catch shows a
            // toast.
            val intent = Intent(Intent.ACTION_VIEW,
            Uri.parse(url))
            startActivity(intent)
            // Called only after startActivity returns; when it throws, the URL state is left as it
            // was.
            viewModel.resetPaymentUrlState()
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Cannot open payment page. Please try again", Toast.LENGTH_SHORT).show()
        }
    }
    
    private fun showLoading(isLoading: Boolean) {
        // Hides the progress bar and re-enables Continue when false; while true, the button
        // ignores taps.
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.btnContinue.isEnabled = !isLoading
    }
}

/*
 * Shows payment channels in an always-expanded bottom sheet and reports the one the user confirms.
 * The channel list arrives as JSON in the fragment arguments and is decoded again on each read of
 * channels. A tap in the adapter enables the confirm button. Confirm then reads the adapter's
 * current selection, posts it as a fragment result and dismisses. View access goes through a
 * binding that exists only between onCreateView and onDestroyView.
 */
package com.shop.bandhanmarts.presentation.payment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.data.model.PayChannelResponse
import com.shop.bandhanmarts.databinding.DialogPaymentChannelBinding
import com.shop.bandhanmarts.presentation.payment.adapter.PaymentChannelAdapter

/**
 * The list given to newInstance is shown as given. Only a non-null channel is ever reported, as the
 * REQUEST_KEY fragment result, before the sheet dismisses itself. Both go through Bundles, so a
 * sheet the fragment manager recreates keeps its channels and still reaches its host.
 */
class PaymentChannelBottomSheet : BottomSheetDialogFragment() {

    /**
     * Re-parses the JSON argument on every read. requireArguments throws if the sheet was built
     * without newInstance.
     */
    private val channels: List<PayChannelResponse>
        get() = Gson().fromJson(requireArguments().getString(ARG_CHANNELS), Array<PayChannelResponse>::class.java).toList()

    private var _binding: DialogPaymentChannelBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in setupChannelsList during onViewCreated; the confirm listener reads its selection
     * later.
     */
    private lateinit var channelAdapter: PaymentChannelAdapter

    companion object {
        const val TAG = "PaymentChannelBottomSheet"
        /**
         * A host must register a fragment result listener under this key and decode the Bundle
         * with channelOf.
         */
        const val REQUEST_KEY = "payment_channel_selection"
        private const val KEY_CHANNEL = "channel"
        private const val ARG_CHANNELS = "channels"

        /**
         * Turning the list into a JSON string lets it ride in a Bundle without PayChannelResponse
         * being Parcelable.
         */
        fun newInstance(channels: List<PayChannelResponse>) = PaymentChannelBottomSheet().apply {
            arguments = bundleOf(ARG_CHANNELS to Gson().toJson(channels))
        }

        /** The channel a REQUEST_KEY result carries. */
        fun channelOf(result: Bundle): PayChannelResponse = Gson().fromJson(result.getString(KEY_CHANNEL), PayChannelResponse::class.java)
    }

    /**
     * The result goes to the parent fragment manager, where the host's listener for REQUEST_KEY
     * receives it.
     */
    private fun onChannelSelected(channel: PayChannelResponse) =
        setFragmentResult(REQUEST_KEY, bundleOf(KEY_CHANNEL to Gson().toJson(channel)))

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Runs on show because the design_bottom_sheet container exists only once the dialog is
        // displayed.
        dialog.setOnShowListener {
            val bottomSheet =
                dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                // Clears the container's own background so only the inflated layout's background
                // is drawn.
                it.setBackgroundResource(android.R.color.transparent)
                val behavior = BottomSheetBehavior.from(it)
                // With skipCollapsed the sheet never rests at the peek height between expanded and
                // hidden.
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED

                // Keep the sheet fully expanded: any drag snaps it back
                behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Each drag start is reset to expanded, so swiping cannot close the sheet;
                        // btnClose closes it instead.
                        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                            behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }

                    // Required by the abstract callback; slide progress is not used.
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })
            }
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogPaymentChannelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupEntryAnimation()
        setupChannelsList()
        setupListeners()
        // Runs after the adapter is created, so confirm starts dimmed and disabled until the first
        // tap in the list.
        updateConfirmButtonState(false)
    }

    private fun setupEntryAnimation() {
        val slideUpAnim = AnimationUtils.loadAnimation(context, R.anim.slide_up)
        binding.root.startAnimation(slideUpAnim)
    }

    private fun setupChannelsList() {
        // The callback ignores which channel was tapped; confirm reads the selection from the
        // adapter. Once enabled, the button is not disabled again.
        channelAdapter = PaymentChannelAdapter { channel ->
            updateConfirmButtonState(true)
        }

        binding.rvChannels.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = channelAdapter
            setHasFixedSize(true)
        }

        channelAdapter.submitList(channels)
    }

    private fun setupListeners() {
        binding.btnClose.setOnClickListener {
            dismiss()
        }

        binding.btnConfirm.setOnClickListener {
            val selectedChannel = channelAdapter.getSelectedChannel()
            // A null selection gives a toast and leaves the sheet open.
            if (selectedChannel != null) {
                // The result is set before dismiss, so the host receives it even as the sheet
                // closes.
                onChannelSelected(selectedChannel)
                dismiss()
            } else {
                Toast.makeText(
                    requireContext(),
                    "Please select a payment channel",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun updateConfirmButtonState(enabled: Boolean) {
        binding.btnConfirm.apply {
            isEnabled = enabled
            // Disabled is dimmed to 60% opacity; enabled is fully opaque.
            alpha = if (enabled) 1.0f else 0.6f
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to release the view tree.
        _binding = null
    }
}

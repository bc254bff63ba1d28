package com.shop.bandhanmarts.presentation.payment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.shop.bandhanmarts.data.model.BankCard
import com.shop.bandhanmarts.databinding.DialogSelectBankCardBinding
import com.shop.bandhanmarts.presentation.payment.adapter.BankCardSelectionAdapter

/**
 * Lists the cards given to newInstance through the adapter, passing selectedCardId along; picking a
 * card reports it as the REQUEST_KEY fragment result and then closes the sheet. Both go through
 * Bundles, so a sheet the fragment manager recreates keeps its cards and still reaches its host.
 */
class BankCardSelectionBottomSheet : BottomSheetDialogFragment() {

    private val cards: List<BankCard>
        get() = Gson().fromJson(requireArguments().getString(ARG_CARDS), Array<BankCard>::class.java).toList()
    private val selectedCardId: Int get() = requireArguments().getInt(ARG_SELECTED_CARD_ID)

    private var _binding: DialogSelectBankCardBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    companion object {
        const val TAG = "BankCardSelectionBottomSheet"
        const val REQUEST_KEY = "select_bank_card"
        internal const val KEY_CARD = "card"
        internal const val ARG_CARDS = "cards"
        internal const val ARG_SELECTED_CARD_ID = "selected_card_id"

        fun newInstance(cards: List<BankCard>, selectedCardId: Int) = BankCardSelectionBottomSheet().apply {
            arguments = bundleOf(ARG_CARDS to Gson().toJson(cards), ARG_SELECTED_CARD_ID to selectedCardId)
        }

        /** The card a REQUEST_KEY result carries. */
        fun cardOf(result: Bundle): BankCard = Gson().fromJson(result.getString(KEY_CARD), BankCard::class.java)
    }

    private fun onCardSelected(card: BankCard) = setFragmentResult(REQUEST_KEY, bundleOf(KEY_CARD to Gson().toJson(card)))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogSelectBankCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()

        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    private fun setupRecyclerView() {
        binding.rvBankCards.layoutManager = LinearLayoutManager(requireContext())

        val adapter = BankCardSelectionAdapter(
            cards,
            selectedCardId,
            { card ->
                onCardSelected(card)
                // The result is set before dismissing, so the caller gets the card even though the
                // sheet then closes.
                dismiss()
            }
        )

        binding.rvBankCards.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released here because the fragment can outlive its view, and keeping it would hold on to
        // the destroyed view hierarchy.
        _binding = null
    }
}

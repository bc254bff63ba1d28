package com.shop.bandhanmarts.presentation.payment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.shop.bandhanmarts.data.model.BankCard
import com.shop.bandhanmarts.databinding.DialogSelectBankCardBinding
import com.shop.bandhanmarts.presentation.payment.adapter.BankCardSelectionAdapter

/**
 * Lists the given cards through the adapter, passing selectedCardId along; picking a card reports
 * it to onCardSelected and then closes the sheet.
 */
class BankCardSelectionBottomSheet(
    private val cards: List<BankCard>,
    private val selectedCardId: Int,
    private val onCardSelected: (BankCard) -> Unit
) : BottomSheetDialogFragment() {

    private var _binding: DialogSelectBankCardBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    companion object {
        const val TAG = "BankCardSelectionBottomSheet"
    }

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
                // The callback runs before dismissing, so the caller gets the card even though the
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

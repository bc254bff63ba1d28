package com.shop.bandhanmarts.presentation.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.data.model.BankCard
import com.shop.bandhanmarts.databinding.DialogBankCardSelectionBinding
import com.shop.bandhanmarts.presentation.payment.adapter.BankCardAdapter
import com.shop.bandhanmarts.presentation.payment.dialog.BankCardSelectionBottomSheet as CardSheet

/**
 * Lists the cards given to newInstance; a picked card is reported as the REQUEST_KEY fragment
 * result. Both go through Bundles, so a sheet the fragment manager recreates keeps its cards and
 * still reaches its host.
 */
class BankCardSelectionBottomSheet : BottomSheetDialogFragment() {

    private val cards: List<BankCard>
        get() = Gson().fromJson(requireArguments().getString(CardSheet.ARG_CARDS), Array<BankCard>::class.java).toList()
    private val selectedCardId: Int get() = requireArguments().getInt(CardSheet.ARG_SELECTED_CARD_ID)

    private var _binding: DialogBankCardSelectionBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView. Outside that window it throws.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: BankCardAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogBankCardSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupRecyclerView()
    }

    private fun setupUI() {
        binding.tvTitle.text = "Select Bank Card"
        
        binding.btnClose.setOnClickListener { dismiss() }
        
        binding.btnAddCard.setOnClickListener {
            dismiss()
        }
    }

    private fun setupRecyclerView() {
        // The card is reported to the host before the sheet dismisses.
        adapter = BankCardAdapter(selectedCardId) { card ->
            onCardSelected(card)
            dismiss()
        }
        
        binding.rvBankCards.layoutManager = LinearLayoutManager(requireContext())
        binding.rvBankCards.adapter = adapter
        
        // The list is submitted before the animation is scheduled, so the first layout animates
        // the rows.
        adapter.submitList(cards)
        
        // Register layout animation
        val animation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_slide_up)
        binding.rvBankCards.layoutAnimation = animation
        // The animation plays on the next layout pass, not at once.
        binding.rvBankCards.scheduleLayoutAnimation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released so the destroyed view hierarchy is not held by the fragment.
        _binding = null
    }

    private fun onCardSelected(card: BankCard) = setFragmentResult(REQUEST_KEY, bundleOf(CardSheet.KEY_CARD to Gson().toJson(card)))

    companion object {
        const val TAG = "BankCardSelectionBottomSheet"
        const val REQUEST_KEY = "bank_card_selection"

        /** Takes its cards in the same arguments as the withdrawal screen's card sheet. */
        fun newInstance(cards: List<BankCard>, selectedCardId: Int) = BankCardSelectionBottomSheet().apply {
            arguments = CardSheet.newInstance(cards, selectedCardId).arguments
        }

        /** The card a REQUEST_KEY result carries, put as the withdrawal screen's card sheet puts it. */
        fun cardOf(result: Bundle): BankCard = CardSheet.cardOf(result)
    }
}

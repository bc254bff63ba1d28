package com.shop.bandhanmarts.presentation.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.data.model.BankCard
import com.shop.bandhanmarts.databinding.DialogBankCardSelectionBinding
import com.shop.bandhanmarts.presentation.payment.adapter.BankCardAdapter

class BankCardSelectionBottomSheet(
    private val cards: List<BankCard>,
    private val selectedCardId: Int,
    private val onCardSelected: (BankCard) -> Unit
) : BottomSheetDialogFragment() {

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
        // The card is reported to the caller before the sheet dismisses.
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

    companion object {
        const val TAG = "BankCardSelectionBottomSheet"
    }
}

/*
 * Lists bank cards in a RecyclerView and reports edit taps back to the screen that owns the
 * adapter. ListAdapter compares each new list with the old one through BankCardDiffCallback, so
 * rows are only rebound for items it reports as changed. Each row shows the bank name, masked card
 * number and holder name, and takes a background colour chosen from the bank name. The edit button
 * looks up the card at the row's current position and passes it to onEditCard.
 */
package com.shop.bandhanmarts.presentation.bank.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.data.model.BankCard
import com.shop.bandhanmarts.databinding.ItemBankCardManagementBinding

/**
 * onEditCard runs on the main thread from the row's edit button. It gets the card at the row's
 * position at tap time, not the card that was first bound.
 */
class BankCardManagementAdapter(
    private val onEditCard: (BankCard) -> Unit
) : ListAdapter<BankCard, BankCardManagementAdapter.BankCardViewHolder>(BankCardDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankCardViewHolder {
        val binding = ItemBankCardManagementBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BankCardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BankCardViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Inner so the click listener can call the adapter's getItem for the current list.
     */
    inner class BankCardViewHolder(private val binding: ItemBankCardManagementBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The listener is set once per holder rather than on every bind, so recycled holders do
         * not stack up listeners. It reads the position only when the button is tapped.
         */
        init {
            binding.btnEdit.setOnClickListener {
                val position = bindingAdapterPosition
                // The position is NO_POSITION while the item is being removed or the adapter is
                // updating; taps at that moment are ignored.
                if (position != RecyclerView.NO_POSITION) {
                    onEditCard(getItem(position))
                }
            }
        }

        fun bind(card: BankCard) {
            binding.apply {
                tvBankName.text = card.bank_name
                tvCardNumber.text = card.getMaskedCardNumber()
                tvHolderName.text = card.account_holder

                // Set card background color based on bank
                val colorRes = getBankColorRes(card.bank_name)
                cardBackground.setCardBackgroundColor(
                    ContextCompat.getColor(root.context, colorRes)
                )
            }
        }

        /**
         * Checks run in order and the first match wins. For example, "Axis Bank Ltd" gets the Axis
         * colour, and a name that matches none of the strings gets the default colour.
         */
        private fun getBankColorRes(bankName: String): Int {
            return when {
                bankName.contains("ICICI", ignoreCase = true) -> R.color.icici_bank_color
                bankName.contains("SBI", ignoreCase = true) -> R.color.sbi_bank_color
                bankName.contains("HDFC", ignoreCase = true) -> R.color.hdfc_bank_color
                bankName.contains("Axis", ignoreCase = true) -> R.color.axis_bank_color
                bankName.contains("Kotak", ignoreCase = true) -> R.color.kotak_bank_color
                else -> R.color.default_bank_color
            }
        }
    }
}

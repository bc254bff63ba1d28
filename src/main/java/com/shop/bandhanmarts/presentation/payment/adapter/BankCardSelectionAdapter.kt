/*
 * Shows a fixed list of bank cards as a single-choice radio list and tracks the choice by card id
 * rather than by position. A row click stores the new id and rebinds the clicked row and the
 * previously checked row, so only one radio stays checked. It then passes the card to
 * onCardSelected.
 */
package com.shop.bandhanmarts.presentation.payment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.data.model.BankCard

/**
 * 银行卡选择列表适配器（单选）
 */
class BankCardSelectionAdapter(
    private val items: List<BankCard>,
    private var selectedCardId: Int,
    private val onCardSelected: (BankCard) -> Unit
) : RecyclerView.Adapter<BankCardSelectionAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_bank_card_selection, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val card = items[position]
        holder.bind(card, card.id == selectedCardId)

        holder.itemView.setOnClickListener {
            // The old index must be found before selectedCardId is overwritten. If no card had the
            // stored id, the index is -1 and only the clicked row is refreshed. Clicking the
            // already-checked row refreshes it once and still fires the callback.
            val previousIndex = items.indexOfFirst { it.id == selectedCardId }
            selectedCardId = card.id
            notifyItemChanged(position)
            if (previousIndex != -1 && previousIndex != position) {
                notifyItemChanged(previousIndex)
            }
            onCardSelected(card)
        }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rbSelect: RadioButton = itemView.findViewById(R.id.rbSelectCard)
        private val tvBankName: TextView = itemView.findViewById(R.id.tvBankName)
        private val tvCardNumber: TextView = itemView.findViewById(R.id.tvCardNumber)

        fun bind(card: BankCard, isSelected: Boolean) {
            // Set on every bind because a recycled row would otherwise keep the radio state of the
            // card it showed before.
            rbSelect.isChecked = isSelected
            tvBankName.text = card.bank_name
            tvCardNumber.text = card.getMaskedCardNumber()
        }
    }
}

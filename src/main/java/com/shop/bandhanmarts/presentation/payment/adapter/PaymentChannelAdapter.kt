/*
 * Shows payment channels as a single-choice list. Tapping a row marks it selected and passes the
 * channel to the constructor callback. The adapter keeps one selected index, with -1 meaning none.
 * A tap rebinds only the old and new selected rows, and each bind reads that index to set the
 * radio button and card styling. When a new list is submitted, the selection moves to the row with
 * the same channel id, so getSelectedChannel keeps returning that channel, or null once it is
 * gone.
 */
package com.shop.bandhanmarts.presentation.payment.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.data.model.PayChannelResponse
import com.shop.bandhanmarts.databinding.ItemPaymentChannelBinding

class PaymentChannelAdapter(
    private val onChannelSelected: (PayChannelResponse) -> Unit
) : ListAdapter<PayChannelResponse, PaymentChannelAdapter.ChannelViewHolder>(ChannelDiffCallback()) {

    /**
     * Index into the current list, or -1 for no selection; onCurrentListChanged keeps it on the
     * same channel across list updates.
     */
    private var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val binding = ItemPaymentChannelBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ChannelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val channel = getItem(position)
        holder.bind(channel, position == selectedPosition)
        
        holder.itemView.setOnClickListener {
            // Read at tap time: a row DiffUtil moved keeps its bind-time position.
            val tapped = holder.bindingAdapterPosition
            if (tapped == RecyclerView.NO_POSITION) return@setOnClickListener
            val previousPosition = selectedPosition
            selectedPosition = tapped
            
            // Skipped on the first tap, when nothing was selected yet, because position -1 has no
            // row to redraw.
            if (previousPosition != -1) {
                notifyItemChanged(previousPosition)
            }
            notifyItemChanged(selectedPosition)
            
            onChannelSelected(getItem(tapped))
        }
    }

    /**
     * The selection follows its channel to the channel's row in the new list, or clears when the
     * channel is gone.
     */
    override fun onCurrentListChanged(previousList: List<PayChannelResponse>, currentList: List<PayChannelResponse>) {
        // With no selection, getOrNull(-1) yields null and no id matches, so the index stays -1;
        // indexOfFirst also gives -1 when the channel is missing from the new list.
        val selectedId = previousList.getOrNull(selectedPosition)?.id
        selectedPosition = currentList.indexOfFirst { it.id == selectedId }
    }

    /**
     * Returns the currently selected payment channel, or null if none is selected.
     */
    fun getSelectedChannel(): PayChannelResponse? {
        return if (selectedPosition != -1) {
            getItem(selectedPosition)
        } else {
            null
        }
    }

    inner class ChannelViewHolder(
        private val binding: ItemPaymentChannelBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(channel: PayChannelResponse, isSelected: Boolean) {
            binding.tvChannelName.text = channel.title
            binding.radioButton.isChecked = isSelected
            
            // Update card appearance based on selection
            updateCardAppearance(isSelected)
            
            // Set channel icon based on channel ID
            setChannelIcon(channel.id)
        }

        /**
         * Selected cards get the primary stroke colour, the wider selected stroke width and a
         * light icon backing. Every other bind resets all three, since a recycled holder may still
         * carry the selected look.
         */
        private fun updateCardAppearance(isSelected: Boolean) {
            if (isSelected) {
                binding.root.strokeColor = ContextCompat.getColor(binding.root.context, R.color.primary)
                binding.root.strokeWidth = binding.root.resources.getDimensionPixelSize(R.dimen.selected_card_stroke_width)
                binding.cardChannelIcon.setCardBackgroundColor(
                    ContextCompat.getColor(binding.cardChannelIcon.context, R.color.primary_light)
                )
            } else {
                binding.root.strokeColor = Color.parseColor("#EEEEEE")
                binding.root.strokeWidth = binding.root.resources.getDimensionPixelSize(R.dimen.default_card_stroke_width)
                binding.cardChannelIcon.setCardBackgroundColor(Color.parseColor("#f5f5f5"))
            }
        }

        /**
         * For example, id 6 leaves remainder 2 and gets the wallet icon; a negative id leaves a
         * negative remainder and falls through to the card icon.
         */
        private fun setChannelIcon(channelId: Int) {
            // Icon cycles through four kinds by channel ID
            val iconResId = when (channelId % 4) {
                0 -> R.drawable.ic_upi
                1 -> R.drawable.ic_bank
                2 -> R.drawable.ic_wallet
                else -> R.drawable.ic_card
            }
            binding.ivChannelIcon.setImageResource(iconResId)
        }
    }

    private class ChannelDiffCallback : DiffUtil.ItemCallback<PayChannelResponse>() {
        /**
         * Rows are matched by id, so a channel whose title changes keeps its row and is rebound
         * instead of being removed and reinserted; equality decides whether that rebind is needed.
         */
        override fun areItemsTheSame(oldItem: PayChannelResponse, newItem: PayChannelResponse): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: PayChannelResponse, newItem: PayChannelResponse): Boolean {
            return oldItem == newItem
        }
    }
}

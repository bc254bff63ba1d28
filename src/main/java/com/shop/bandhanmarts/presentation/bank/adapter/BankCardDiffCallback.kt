/*
 * Tells a list differ how to compare bank cards. Two cards are the same row when their ids match,
 * and the row needs rebinding when equals() finds any difference.
 */
package com.shop.bandhanmarts.presentation.bank.adapter

import androidx.recyclerview.widget.DiffUtil
import com.shop.bandhanmarts.data.model.BankCard

class BankCardDiffCallback : DiffUtil.ItemCallback<BankCard>() {
    override fun areItemsTheSame(oldItem: BankCard, newItem: BankCard): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: BankCard, newItem: BankCard): Boolean {
        return oldItem == newItem
    }
}

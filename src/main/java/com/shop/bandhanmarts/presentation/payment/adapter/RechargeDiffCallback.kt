/*
 * Tells a list differ that two recharge records are the same row when their ids match, and that a
 * row needs no rebind when equals finds them equal.
 */
package com.shop.bandhanmarts.presentation.payment.adapter

import androidx.recyclerview.widget.DiffUtil
import com.shop.bandhanmarts.data.model.RechargeRecord

class RechargeDiffCallback : DiffUtil.ItemCallback<RechargeRecord>() {
    override fun areItemsTheSame(oldItem: RechargeRecord, newItem: RechargeRecord): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: RechargeRecord, newItem: RechargeRecord): Boolean {
        return oldItem == newItem
    }
}

/*
 * Renders settlement records in a RecyclerView. The ListAdapter compares each submitted list
 * against the previous one using SettlementDiffCallback. It creates one binding-backed holder per
 * visible row and calls bind() with the item at each position. bind() fills in the transaction
 * type, time, amount and a formatted balance, then picks the amount's colour from isIncome.
 */
package com.shop.bandhanmarts.presentation.finance.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.data.model.SettlementRecord
import com.shop.bandhanmarts.databinding.ItemSettlementRecordBinding

/**
 * Adapter for settlement (fund) records
 */
class SettlementRecordAdapter :
    ListAdapter<SettlementRecord, SettlementRecordAdapter.SettlementViewHolder>(SettlementDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettlementViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself. The parent is
        // passed only so the row's layout parameters are resolved against it.
        val binding = ItemSettlementRecordBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SettlementViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SettlementViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class SettlementViewHolder(private val binding: ItemSettlementRecordBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(record: SettlementRecord) {
            binding.apply {
                tvTransactionType.text = record.transactionTypeName
                tvTransactionTime.text = record.created_at
                tvAmount.text = record.formattedAmount
                // The balance is rounded to two decimals before it is placed into balance_format.
                // For example, 1234.5 becomes "1234.50" and 7 becomes "7.00".
                tvBalance.text = root.context.getString(
                    R.string.balance_format,
                    String.format("%.2f", record.balanceAsDouble)
                )

                // Income in green, anything else in red.
                val colorRes = if (record.isIncome) R.color.profit_positive else R.color.profit_negative
                tvAmount.setTextColor(ContextCompat.getColor(root.context, colorRes))
            }
        }
    }

    class SettlementDiffCallback : DiffUtil.ItemCallback<SettlementRecord>() {
        /**
         * Rows are matched by id, so a record with the same id but changed fields keeps its row
         * and is only rebound.
         */
        override fun areItemsTheSame(oldItem: SettlementRecord, newItem: SettlementRecord): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: SettlementRecord, newItem: SettlementRecord): Boolean {
            // This relies on SettlementRecord's equals(). Any difference it reports causes
            // onBindViewHolder to run again for that row.
            return oldItem == newItem
        }
    }
}

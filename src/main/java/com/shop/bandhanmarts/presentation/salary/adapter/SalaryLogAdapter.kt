/*
 * Shows salary log entries in a RecyclerView. Each submitted list is diffed by
 * SalaryLogDiffCallback, and each row is inflated from ItemSalaryLogBinding and bound with the
 * entry's formatted time and amount.
 */
package com.shop.bandhanmarts.presentation.salary.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.shop.bandhanmarts.data.model.SalaryLog
import com.shop.bandhanmarts.databinding.ItemSalaryLogBinding
import com.shop.bandhanmarts.utils.DateTimeUtils
import java.text.NumberFormat
import java.util.Locale

class SalaryLogAdapter :
    ListAdapter<SalaryLog, SalaryLogAdapter.ViewHolder>(SalaryLogDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSalaryLogBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class ViewHolder(private val binding: ItemSalaryLogBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SalaryLog) {
            // The raw created_at value goes to DateTimeUtils unchanged, so its parsing and output
            // format are decided there.
            binding.tvDate.text = DateTimeUtils.formatDateTime(item.created_at)
            // English-India currency formatting, so an amount of 1234.5 shows as ₹1,234.50; a new
            // formatter is built on each bind.
            val format = NumberFormat.getCurrencyInstance(Locale("en", "IN"))
            binding.tvAmount.text = format.format(item.Amount)
        }
    }

    private class SalaryLogDiffCallback : DiffUtil.ItemCallback<SalaryLog>() {
        /**
         * Rows match by id, and equals then decides whether a matched row must be rebound, so a
         * change to any field it compares redraws that row.
         */
        override fun areItemsTheSame(oldItem: SalaryLog, newItem: SalaryLog): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: SalaryLog, newItem: SalaryLog): Boolean = oldItem == newItem
    }
}

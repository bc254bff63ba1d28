/*
 * Shows salary withdrawals in a RecyclerView, one row per item, with its date, its amount as
 * Indian rupee currency and a coloured status tag. Each holder binds the item that getItem returns
 * for its position. When a new list is submitted, the diff callback decides which rows are moved,
 * changed or kept.
 */
package com.shop.bandhanmarts.presentation.salary.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.data.model.SalaryWithdrawal
import com.shop.bandhanmarts.data.model.SalaryWithdrawalStatus
import com.shop.bandhanmarts.databinding.ItemSalaryWithdrawalBinding
import com.shop.bandhanmarts.utils.DateTimeUtils
import java.text.NumberFormat
import java.util.Locale

class SalaryWithdrawalAdapter :
    ListAdapter<SalaryWithdrawal, SalaryWithdrawalAdapter.ViewHolder>(SalaryWithdrawalDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSalaryWithdrawalBinding.inflate(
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

    inner class ViewHolder(private val binding: ItemSalaryWithdrawalBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SalaryWithdrawal) {
            val context = binding.root.context
            binding.tvDate.text = DateTimeUtils.formatDateTime(item.created_at)
            // A new formatter is built on every bind. The en-IN locale picks the rupee as the
            // currency.
            val format = NumberFormat.getCurrencyInstance(Locale("en", "IN"))
            binding.tvAmount.text = format.format(item.amount)
            setStatusView(context, item.status)
        }

        private fun setStatusView(context: Context, status: Int) {
            // Each known status code maps to a label and a colour resource. Any other value falls
            // through to "Unknown" with the secondary text colour, so bad data still shows a tag.
            val (label, colorRes) = when (status) {
                SalaryWithdrawalStatus.SUCCESS -> "Success" to R.color.status_success
                SalaryWithdrawalStatus.PENDING -> "Processing" to R.color.status_pending
                SalaryWithdrawalStatus.REJECTED -> "Failed" to R.color.status_refund
                else -> "Unknown" to R.color.text_secondary
            }
            binding.tvStatus.text = label

            val bgColor = ContextCompat.getColor(context, colorRes)
            // mutate() gives this row its own drawable state, so changing its colour does not
            // recolour tags in other rows that share the resource. If the resource is not a
            // GradientDrawable, the safe cast yields null and the tag is left with no background.
            val tagDrawable = context.getDrawable(R.drawable.bg_status_tag)?.mutate() as? GradientDrawable
            tagDrawable?.setColor(bgColor)
            binding.tvStatus.background = tagDrawable
        }
    }

    /**
     * Rows match by id, so an edited withdrawal keeps its row. Its contents are compared with
     * equals(), and the row is rebound only when equals reports a difference.
     */
    private class SalaryWithdrawalDiffCallback : DiffUtil.ItemCallback<SalaryWithdrawal>() {
        override fun areItemsTheSame(oldItem: SalaryWithdrawal, newItem: SalaryWithdrawal): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: SalaryWithdrawal, newItem: SalaryWithdrawal): Boolean = oldItem == newItem
    }
}

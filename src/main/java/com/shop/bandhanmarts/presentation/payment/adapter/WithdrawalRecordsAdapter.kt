/*
 * Lists withdrawal records in the shared transaction record row layout, binding one
 * WithdrawalRecord per row through the view holder. Time and order number are shown as stored, and
 * the amount is formatted as en-IN currency. The status code picks a label and a colour, which is
 * shared by the status tag background and the amount text. Rows are diffed by id and compared by
 * equality, so only records whose contents changed are rebound.
 */
package com.shop.bandhanmarts.presentation.payment.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.data.model.WithdrawalRecord
import java.text.NumberFormat
import java.util.Locale

/**
 * Adapter for withdrawal records using ListAdapter
 */
class WithdrawalRecordsAdapter : 
    ListAdapter<WithdrawalRecord, WithdrawalRecordsAdapter.WithdrawalViewHolder>(WithdrawalDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WithdrawalViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_transaction_record, parent, false)
        return WithdrawalViewHolder(view)
    }

    override fun onBindViewHolder(holder: WithdrawalViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class WithdrawalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvTransactionTime: TextView = itemView.findViewById(R.id.tv_transaction_time)
        private val tvOrderNumber: TextView = itemView.findViewById(R.id.tv_order_number)
        private val tvAmount: TextView = itemView.findViewById(R.id.tv_amount)
        private val tvStatus: TextView = itemView.findViewById(R.id.tv_status)
        
        /**
         * Created once per holder; the currency formatter itself is fetched anew on every bind.
         */
        private val indianLocale = Locale("en", "IN")

        fun bind(record: WithdrawalRecord) {
            val context = itemView.context
            
            // Transaction time
            tvTransactionTime.text = record.created_at
            
            // Order number
            tvOrderNumber.text = "Order: ${record.order_num}"
            
            // Amount
            tvAmount.text = NumberFormat.getCurrencyInstance(indianLocale).format(record.amount)
            
            // Status
            val drawable = context.resources.getDrawable(
                R.drawable.bg_status_tag, null
            ).mutate() as GradientDrawable
            // White label text on a coloured tag; the drawable was mutated first so each row's
            // setColor leaves other users of bg_status_tag untouched.
            tvStatus.setTextColor(ContextCompat.getColor(context, android.R.color.white))
            
            // Withdrawals use four codes: 0 Waiting, 1 Processing, 2 Failed with the refund
            // colour, and 3 Success. Anything else, such as a negative code, becomes Unknown, with
            // the secondary text colour on the amount.
            val (statusText, statusColorRes, textColorRes) = when (record.status) {
                0 -> Triple("Waiting", R.color.status_pending, R.color.status_pending)
                1 -> Triple("Processing", R.color.status_processing, R.color.status_processing)
                2 -> Triple("Failed", R.color.status_refund, R.color.status_refund)
                3 -> Triple("Success", R.color.status_success, R.color.status_success)
                else -> Triple("Unknown", R.color.status_unknown, R.color.text_secondary)
            }
            
            tvStatus.text = statusText
            drawable.setColor(ContextCompat.getColor(context, statusColorRes))
            tvStatus.background = drawable
            tvAmount.setTextColor(ContextCompat.getColor(context, textColorRes))
        }
    }

    class WithdrawalDiffCallback : DiffUtil.ItemCallback<WithdrawalRecord>() {
        /**
         * The same id means the same withdrawal, so a status update is shown as a change to its
         * existing row.
         */
        override fun areItemsTheSame(oldItem: WithdrawalRecord, newItem: WithdrawalRecord): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: WithdrawalRecord, newItem: WithdrawalRecord): Boolean {
            return oldItem == newItem
        }
    }
}

/*
 * Lists recharge records, inflating each row from the shared transaction record layout and filling
 * it from one RechargeRecord through the view holder. The holder shows the amount as currency in
 * the en-IN locale and the creation time and order number as given. It maps the numeric status to
 * a label and a colour, and that colour is used for both the status tag background and the amount
 * text.
 */
package com.shop.bandhanmarts.presentation.payment.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.data.model.RechargeRecord
import java.text.NumberFormat
import java.util.Locale

/**
 * Adapter for recharge records
 */
class RechargeRecordsAdapter : 
    ListAdapter<RechargeRecord, RechargeRecordsAdapter.RechargeViewHolder>(RechargeDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RechargeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_transaction_record, parent, false)
        return RechargeViewHolder(view)
    }

    override fun onBindViewHolder(holder: RechargeViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class RechargeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvAmount: TextView = itemView.findViewById(R.id.tv_amount)
        private val tvDate: TextView = itemView.findViewById(R.id.tv_transaction_time)
        private val tvStatus: TextView = itemView.findViewById(R.id.tv_status)
        private val tvOrderNum: TextView = itemView.findViewById(R.id.tv_order_number)
        
        /**
         * Built once per holder and reused for every bind of that row.
         */
        private val indianLocale = Locale("en", "IN")

        fun bind(record: RechargeRecord) {
            val context = itemView.context
            
            // Amount
            tvAmount.text = NumberFormat.getCurrencyInstance(indianLocale).format(record.amount)
            
            // Date
            tvDate.text = record.created_at
            
            // Order number
            tvOrderNum.text = "Order: ${record.order_num}"
            
            // Status
            val drawable = context.resources.getDrawable(
                R.drawable.bg_status_tag, null
            ).mutate() as GradientDrawable
            // The label text is white for every status; only the tag background changes colour.
            tvStatus.setTextColor(ContextCompat.getColor(context, android.R.color.white))
            
            // The tag drawable was mutated above so that setColor tints only this row's copy, not
            // the state shared by every view that loads bg_status_tag. Codes 0 to 2 map to Unpaid,
            // Successful and Processing; any other code shows Unknown, with the secondary text
            // colour on the amount.
            val (statusText, statusColorRes, textColorRes) = when (record.status) {
                0 -> Triple("Unpaid", R.color.status_pending, R.color.status_pending)
                1 -> Triple("Successful", R.color.status_success, R.color.status_success)
                2 -> Triple("Processing", R.color.status_processing, R.color.status_processing)
                else -> Triple("Unknown", R.color.status_unknown, R.color.text_secondary)
            }
            
            tvStatus.text = statusText
            drawable.setColor(ContextCompat.getColor(context, statusColorRes))
            tvStatus.background = drawable
            tvAmount.setTextColor(ContextCompat.getColor(context, textColorRes))
        }
    }
}

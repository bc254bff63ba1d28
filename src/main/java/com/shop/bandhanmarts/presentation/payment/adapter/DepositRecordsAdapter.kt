/*
 * Renders deposit records as rows showing time, order number, an amount formatted as Indian rupee
 * currency, and a colored status tag. Records come in through ListAdapter submissions. They are
 * matched by id and rebound when equals reports a difference. On each bind, the integer status
 * code decides the status label, the tag background color and the amount text color together.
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
import com.shop.bandhanmarts.data.model.DepositRecord
import java.text.NumberFormat
import java.util.Locale

/**
 * 充值记录适配器
 * 
 * 用于显示充值记录列表，每条记录包含：
 * - 时间
 * - 交易单号
 * - 金额
 * - 状态标签（带单独背景色）
 */
class DepositRecordsAdapter : ListAdapter<DepositRecord, DepositRecordsAdapter.DepositViewHolder>(DepositDiffCallback()) {
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DepositViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_transaction_record, parent, false)
        return DepositViewHolder(view)
    }
    
    override fun onBindViewHolder(holder: DepositViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
    
    /**
     * 充值记录ViewHolder
     */
    inner class DepositViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvTransactionTime: TextView = itemView.findViewById(R.id.tv_transaction_time)
        private val tvOrderNumber: TextView = itemView.findViewById(R.id.tv_order_number)
        private val tvAmount: TextView = itemView.findViewById(R.id.tv_amount)
        private val tvStatus: TextView = itemView.findViewById(R.id.tv_status)

        // Indian Rupee formatting
        private val indianLocale = Locale("en", "IN")
        
        fun bind(record: DepositRecord) {
            val context = itemView.context
            
            // 绑定时间
            tvTransactionTime.text = record.created_at

            // 绑定订单号
            tvOrderNumber.text = "Order: ${record.order_num}"

            // 绑定金额
            val formatter = NumberFormat.getCurrencyInstance(indianLocale)
            tvAmount.text = formatter.format(record.amount)

            // 绑定状态标签
            val drawable = context.resources.getDrawable(R.drawable.bg_status_tag, null).mutate() as GradientDrawable

            // White text is applied unconditionally because every status branch below gives the
            // tag a colored background.
            tvStatus.setTextColor(ContextCompat.getColor(context, android.R.color.white))

            val statusText = when (record.status) {
                0 -> "Unpaid" // 待支付
                1 -> "Successful" // 已支付
                2 -> "Processing" // 处理中
                else -> "Unknown" // 未知状态
            }
            tvStatus.text = statusText

            // 金额文字颜色与状态标签背景色
            val (textColor, bgColor) = when (record.status) {
                // For example, status 2 shows "Processing" and uses status_processing for both the
                // tag and the amount text. A code such as 5 falls to the else branch: "Unknown",
                // text_secondary for the amount and status_unknown for the tag.
                0 -> R.color.status_pending to R.color.status_pending // 未支付
                1 -> R.color.status_success to R.color.status_success // 成功
                2 -> R.color.status_processing to R.color.status_processing // 处理中
                else -> R.color.text_secondary to R.color.status_unknown
            }

            // 动态设置背景颜色
            drawable.setColor(ContextCompat.getColor(context, bgColor))
            // The drawable was mutate()d before setColor, so each row holds its own copy.
            // Recoloring one tag does not change other views that load bg_status_tag. The cast
            // above requires that drawable to be a GradientDrawable.
            tvStatus.background = drawable

            // 应用文字颜色
            tvAmount.setTextColor(ContextCompat.getColor(context, textColor))
        }
    }
    
    /**
     * DiffUtil回调类
     */
    class DepositDiffCallback : DiffUtil.ItemCallback<DepositRecord>() {
        override fun areItemsTheSame(oldItem: DepositRecord, newItem: DepositRecord): Boolean {
            // Rows are matched by record id, so a record whose status changes is rebound in place.
            // areContentsTheSame uses equals, so a change to any compared field triggers that
            // rebind.
            return oldItem.id == newItem.id
        }
        
        override fun areContentsTheSame(oldItem: DepositRecord, newItem: DepositRecord): Boolean {
            return oldItem == newItem
        }
    }
}

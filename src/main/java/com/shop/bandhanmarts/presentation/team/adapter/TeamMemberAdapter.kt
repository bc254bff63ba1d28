/*
 * Binds TeamMember rows into ItemTeamMemberBinding views for a RecyclerView, and ListAdapter diffs
 * each submitted list through MemberDiffCallback. Each holder fills in the name, the code, a
 * reformatted registration date, the deposit and withdrawal amounts as Indian-English currency,
 * and a status tag whose color follows the payed flag.
 */
package com.shop.bandhanmarts.presentation.team.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.data.model.TeamMember
import com.shop.bandhanmarts.databinding.ItemTeamMemberBinding
import java.text.NumberFormat
import java.util.Locale

class TeamMemberAdapter : ListAdapter<TeamMember, TeamMemberAdapter.MemberViewHolder>(MemberDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val binding = ItemTeamMemberBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MemberViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class MemberViewHolder(private val binding: ItemTeamMemberBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(member: TeamMember) {
            val context = binding.root.context

            binding.tvMemberName.text = member.name
            binding.tvMemberCode.text = "ID: ${member.code}"

            // 格式化注册时间
            val formattedRegisterTime = formatDateString(member.created_at)
            binding.tvRegisterTime.text = "Registered: $formattedRegisterTime"

            // Locale en-IN sets the currency symbol and the digit grouping. The formatter is
            // created again on every bind rather than kept in the holder.
            val currencyFormatter = NumberFormat.getCurrencyInstance(Locale("en", "IN"))
            binding.tvDepositAmount.text = currencyFormatter.format(member.pay_in) // 存入金额
            binding.tvWithdrawalAmount.text = currencyFormatter.format(member.pay_out) // 提取金额

            // 状态标签
            val statusBgDrawable = context.getDrawable(R.drawable.bg_status_tag)?.mutate() as? GradientDrawable
            // The background drawable was mutated before tinting, so the color set here stays on
            // this view and is not shared with other views that use the same drawable resource. A
            // payed value of 1 means Deposited, and any other value means Not Deposited.
            val statusColor = if (member.payed == 1) {
                binding.tvStatus.text = "Deposited"
                ContextCompat.getColor(context, R.color.status_success)
            } else {
                binding.tvStatus.text = "Not Deposited"
                ContextCompat.getColor(context, R.color.status_pending)
            }
            // If the drawable is missing or is not a GradientDrawable, the safe cast yields null,
            // the tint is skipped and the status background is set to null.
            statusBgDrawable?.setColor(statusColor)
            binding.tvStatus.background = statusBgDrawable
        }

        /**
         * 取 dateString 中以空格分隔的第二段（格式为 "dd-MM-yy"），转换为 "d MMM yyyy"
         *
         * @param dateString API返回的日期字符串
         * @return 转换后的日期字符串；格式不符或转换失败时返回原始字符串
         */
        private fun formatDateString(dateString: String): String {
            // Example: "X 05-03-24" splits on its one space into two parts, then on "-" into 05,
            // 03 and 24. That gives day 5, month index 2 ("Mar") and year 2024, so the result is
            // "5 Mar 2024". Input with no space or with several spaces is returned unchanged.
            return try {
                // 将字符串按空格分割，取第二段
                val parts = dateString.split(" ")
                if (parts.size != 2) {
                    return dateString
                }
                val datePart = parts[1]

                // 将日期字符串按'-'分割成日、月、年数组
                val dateParts = datePart.split("-")

                // 确保分割结果正确
                if (dateParts.size == 3) {
                    // 月份数字到英文缩写的映射
                    val monthNames = arrayOf("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")

                    // A non-numeric field throws NumberFormatException, and a month outside 1 to
                    // 12 indexes past monthNames. Both land in the catch and return the input as
                    // is. The day is not range-checked, and "05" prints as 5.
                    val day = dateParts[0].toInt()
                    val month = dateParts[1].toInt() - 1 // 减1是因为数组索引从0开始
                    val year = ("20" + dateParts[2]).toInt() // 年份是两位数字，补全前缀“20”

                    "$day ${monthNames[month]} $year" // 返回 "d MMM yyyy" 格式的字符串
                } else {
                    dateString // 如果格式不对，返回原始字符串
                }
            } catch (e: Exception) {
                // 如果转换过程中出现任何异常，返回原始字符串
                dateString
            }
        }
    }

    private class MemberDiffCallback : DiffUtil.ItemCallback<TeamMember>() {
        override fun areItemsTheSame(oldItem: TeamMember, newItem: TeamMember): Boolean {
            // The member code is the row identity, so a changed code counts as a removed row plus
            // an inserted row rather than an update.
            return oldItem.code == newItem.code
        }

        override fun areContentsTheSame(oldItem: TeamMember, newItem: TeamMember): Boolean {
            // Uses TeamMember's equals to decide whether a matched row needs rebinding.
            return oldItem == newItem
        }
    }
}

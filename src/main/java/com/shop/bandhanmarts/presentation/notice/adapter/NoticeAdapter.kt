/*
 * Shows notices in a RecyclerView list. Each row gets the title, the summary with markup tags
 * removed, and the creation date reformatted for reading. A tap on the row or on its details
 * button hands that notice to onItemClick. DiffUtil matches rows by id and redraws a row only when
 * the notice differs by equality.
 */
package com.shop.bandhanmarts.presentation.notice.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.shop.bandhanmarts.data.model.NoticeItem
import com.shop.bandhanmarts.databinding.ItemNoticeBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class NoticeAdapter(
    private val onItemClick: (NoticeItem) -> Unit
) : ListAdapter<NoticeItem, NoticeAdapter.NoticeViewHolder>(NoticeDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoticeViewHolder {
        val binding = ItemNoticeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NoticeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NoticeViewHolder, position: Int) {
        val notice = getItem(position)
        holder.bind(notice)
    }

    inner class NoticeViewHolder(private val binding: ItemNoticeBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(notice: NoticeItem) {
            binding.tvTitle.text = notice.title
            
            // Strip HTML for summary display
            val summary = notice.summary
            if (!summary.isNullOrEmpty()) {
                // The lazy match removes each tag on its own, so "<b>Sale</b> today" becomes "Sale
                // today" and the text between tags is kept.
                val cleanSummary = summary.replace(Regex("<.*?>"), "")
                binding.tvSummary.text = cleanSummary
            } else {
                binding.tvSummary.text = "No summary available"
            }

            // Format date to a more readable format "MMM d, yyyy"
            try {
                val dateStr = notice.createdAt
                if (!dateStr.isNullOrEmpty()) {
                    // Patterns are tried in order and the first one that fits the text exactly
                    // wins. A time with the 'Z' suffix is read as UTC, the others in the device's
                    // default zone.
                    val formats = listOf(
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        "yyyy-MM-dd'T'HH:mm:ss'Z'",
                        "yyyy-MM-dd HH:mm:ss",
                        "yyyy/MM/dd HH:mm:ss",
                        "dd-MM-yyyy HH:mm:ss",
                        "HH:mm:ss dd-MM-yy"
                    )
                    var parsedDate: Date? = null
                    for (pattern in formats) {
                        try {
                            val inputFormat = SimpleDateFormat(pattern, Locale.getDefault())
                            // With strict parsing, out-of-range fields such as month 13 fail
                            // instead of rolling over into the next year.
                            inputFormat.isLenient = false
                            if (pattern.endsWith("'Z'")) inputFormat.timeZone = TimeZone.getTimeZone("UTC")
                            // If a pattern does not match, parse throws, and the catch below moves
                            // on to the next pattern. For example, "2026-03-15T08:30:00Z" fails
                            // the first pattern because it has no milliseconds, then matches the
                            // second pattern as UTC.
                            parsedDate = inputFormat.parse(dateStr)
                            if (parsedDate != null) break
                        } catch (e: Exception) {
                            // try next format
                        }
                    }

                    if (parsedDate != null) {
                        // Output format "Mar 15, 2026"
                        val outputFormat = SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH)
                        binding.tvDate.text = outputFormat.format(parsedDate)
                    } else {
                        // Text that no pattern reads is shown unchanged, so the date is still
                        // visible.
                        binding.tvDate.text = dateStr
                    }
                } else {
                    // The text is cleared explicitly because a recycled holder would otherwise
                    // keep the previous row's date.
                    binding.tvDate.text = ""
                }
            } catch (e: Exception) {
                binding.tvDate.text = notice.createdAt ?: ""
            }

            // Listeners are set again on every bind, replacing the old ones, so a recycled holder
            // reports its current notice.
            binding.btnViewDetails.setOnClickListener {
                onItemClick(notice)
            }
            binding.root.setOnClickListener {
                onItemClick(notice)
            }
        }
    }

    private class NoticeDiffCallback : DiffUtil.ItemCallback<NoticeItem>() {
        override fun areItemsTheSame(oldItem: NoticeItem, newItem: NoticeItem): Boolean = oldItem.id == newItem.id
        /**
         * Content equality relies on NoticeItem's equals; two rows with the same id redraw only
         * when this returns false.
         */
        override fun areContentsTheSame(oldItem: NoticeItem, newItem: NoticeItem): Boolean = oldItem == newItem
    }
}

/*
 * Shows a list of ActivityItem entries in a RecyclerView, each with a relative timestamp and its
 * msg body. ListAdapter diffs each submitted list with ActivityDiffCallback, matching rows by id
 * and rebinding only rows whose items are no longer equal. When binding, each holder picks one of
 * two views: a WebView for bodies that look like they contain images, with root-relative image
 * paths made absolute, or a TextView with the HTML rendered as styled text. Exceptions during
 * binding are logged, and the row falls back to a plain-text message instead of failing the whole
 * list.
 */
package com.shop.bandhanmarts.presentation.find.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.shop.bandhanmarts.data.model.ActivityItem
import com.shop.bandhanmarts.databinding.ItemActivityBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Log tag used by every log call in this file.
 */
private const val TAG = "ActivityAdapter"

/**
 * 活动适配器 - 优化的RecyclerView适配器
 */
class ActivityAdapter : ListAdapter<ActivityItem, ActivityAdapter.ActivityViewHolder>(ActivityDiffCallback()) {
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityViewHolder {
        // The third argument, false, leaves attaching the row view to RecyclerView itself.
        val binding = ItemActivityBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ActivityViewHolder(binding)
    }
    
    override fun onBindViewHolder(holder: ActivityViewHolder, position: Int) {
        // Errors from getItem or bind are logged with the position and swallowed, so one bad row
        // does not stop the others from rendering.
        try {
            val item = getItem(position)
            item?.let { 
                holder.bind(it) 
            }
        } catch (e: Exception) {
            Log.e(TAG, "绑定数据时出错: $position", e)
        }
    }
    
    /**
     * 活动项ViewHolder - 支持HTML图文混排
     */
    inner class ActivityViewHolder(private val binding: ItemActivityBinding) : 
        RecyclerView.ViewHolder(binding.root) {
        
        /**
         * Every path through bind sets the visibility of both the TextView and the WebView,
         * because holders are recycled and would otherwise keep the previous item's state.
         */
        fun bind(item: ActivityItem) {
            try {
                // 设置时间 - 相对时间显示
                binding.tvTimestamp.text = getRelativeTimeSpan(item.createdAt)
                
                // 处理HTML内容
                val htmlContent = item.msg
                // Null and empty msg both take the placeholder branch.
                if (!htmlContent.isNullOrEmpty()) {
                    loadHtmlContent(htmlContent)
                } else {
                    binding.tvContent.text = "无内容"
                    binding.webViewContent.visibility = View.GONE
                    binding.tvContent.visibility = View.VISIBLE
                }
                
            } catch (e: Exception) {
                Log.e(TAG, "视图绑定时出错", e)
                binding.tvContent.text = "加载内容时出错"
                binding.webViewContent.visibility = View.GONE
                binding.tvContent.visibility = View.VISIBLE
            }
        }
        
        /**
         * 加载HTML内容
         */
        private fun loadHtmlContent(htmlContent: String) {
            try {
                // 检查是否包含图片
                val hasImages = htmlContent.contains("<img") || htmlContent.contains("src=")
                
                // This is a plain substring test: any body containing "<img" or "src=" anywhere,
                // including a src attribute on a non-image tag or those characters in the text,
                // goes to the WebView.
                if (hasImages) {
                    // 包含图片时，使用WebView
                    binding.tvContent.visibility = View.GONE
                    binding.webViewContent.visibility = View.VISIBLE
                    
                    // 构建完整的HTML页面
                    val fullHtml = """
                        <html>
                        <head>
                            <meta name="viewport" content="width=device-width, initial-scale=1.0">
                            <style>
                                body {
                                    font-family: Arial, sans-serif;
                                    font-size: 18px;
                                    line-height: 1.6;
                                    color: #333333;
                                    margin: 0;
                                    padding: 0;
                                }
                                img {
                                    max-width: 100%;
                                    height: auto;
                                    margin: 10px 0;
                                    border-radius: 8px;
                                }
                                p {
                                    margin: 12px 0;
                                }
                                h1, h2, h3, h4, h5, h6 {
                                    color: #222222;
                                    margin: 16px 0 8px 0;
                                }
                                a {
                                    color: #0066CC;
                                    text-decoration: none;
                                }
                            </style>
                        </head>
                        <body>
                            ${fixImageUrls(htmlContent)}
                        </body>
                        </html>
                    """.trimIndent()
                    
                    // 配置WebView
                    binding.webViewContent.apply {
                        // Settings are applied again on every bind because a recycled holder
                        // reuses the same WebView.
                        settings.javaScriptEnabled = false
                        settings.loadWithOverviewMode = true
                        settings.useWideViewPort = true
                        settings.builtInZoomControls = false
                        settings.displayZoomControls = false
                        settings.loadsImagesAutomatically = true
                        settings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                        settings.domStorageEnabled = true
                        // A default of 18 matches the body CSS, and a minimum of 16 keeps smaller
                        // markup from rendering below that size.
                        settings.defaultFontSize = 18
                        settings.minimumFontSize = 16
                        
                        // 加载HTML内容，以站点根地址为 baseUrl
                        loadDataWithBaseURL("https://shop.example/", fullHtml, "text/html", "UTF-8", null)
                    }
                } else {
                    // 纯文本时，使用TextView
                    binding.webViewContent.visibility = View.GONE
                    binding.tvContent.visibility = View.VISIBLE
                    
                    // 解析HTML为带格式的文本
                    val styledText = HtmlCompat.fromHtml(htmlContent, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    binding.tvContent.text = styledText
                    // This setter takes sp units, so plain-text rows use 16sp, below the WebView's
                    // 18px body size.
                    binding.tvContent.textSize = 16f
                }
                
            } catch (e: Exception) {
                Log.e(TAG, "加载HTML内容时出错", e)
                // 失败时，使用纯文本
                binding.webViewContent.visibility = View.GONE
                binding.tvContent.visibility = View.VISIBLE
                // The fallback shows the raw markup, tags included, as text.
                binding.tvContent.text = htmlContent
                binding.tvContent.textSize = 16f
            }
        }
        
        /**
         * 修复图片URL，将相对路径转换为完整的URL
         */
        private fun fixImageUrls(html: String): String {
            // Only double-quoted src values that start with "/" are rewritten to point at the site
            // root. Single-quoted, unquoted or already absolute values pass through unchanged.
            return html.replace("src=\"/", "src=\"https://shop.example/")
        }
        
        /**
         * 获取相对时间显示
         */
        private fun getRelativeTimeSpan(dateString: String?): String {
            // Null or empty input shows no timestamp.
            if (dateString.isNullOrEmpty()) return ""
            
            return try {
                // Input must follow this pattern. If parsing throws ParseException, the catch
                // below returns the raw string.
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                val date = format.parse(dateString) ?: return dateString
                
                val now = Date()
                // Each step uses truncating integer division: 119 seconds gives 1 minute, and 47
                // hours gives 1 day. A timestamp in the future gives a negative difference, which
                // is below 60 and lands in the first branch.
                val diffInMillis = now.time - date.time
                val diffInSeconds = diffInMillis / 1000
                val diffInMinutes = diffInSeconds / 60
                val diffInHours = diffInMinutes / 60
                val diffInDays = diffInHours / 24
                
                when {
                    diffInSeconds < 60 -> "刚刚"
                    diffInMinutes < 60 -> "${diffInMinutes}分钟前"
                    diffInHours < 24 -> "${diffInHours}小时前"
                    diffInDays < 7 -> "${diffInDays}天前"
                    // From 7 to 29 days, whole weeks are shown: 13 days gives 1 week, and 29 days
                    // gives 4 weeks.
                    diffInDays < 30 -> "${diffInDays / 7}周前"
                    else -> {
                        // 超过一个月显示具体日期
                        val sameYear = now.year == date.year
                        // Beyond 30 days an absolute date is shown, and the year is left out only
                        // when it matches the current year.
                        val displayFormat = if (sameYear) {
                            SimpleDateFormat("MM月dd日", Locale.getDefault())
                        } else {
                            SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
                        }
                        displayFormat.format(date)
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "日期解析错误: $dateString", e)
                // Any failure shows the stored string unchanged rather than an empty timestamp.
                dateString
            }
        }
    }
    
    /**
     * 差异比较回调
     */
    private class ActivityDiffCallback : DiffUtil.ItemCallback<ActivityItem>() {
        override fun areItemsTheSame(oldItem: ActivityItem, newItem: ActivityItem): Boolean {
            // Identity is the id alone, so an item that keeps its id while other fields change is
            // rebound in place rather than removed and inserted.
            return oldItem.id == newItem.id
        }
        
        override fun areContentsTheSame(oldItem: ActivityItem, newItem: ActivityItem): Boolean {
            // Whatever ActivityItem's equals reports as different triggers a rebind of that row.
            return oldItem == newItem
        }
    }
}

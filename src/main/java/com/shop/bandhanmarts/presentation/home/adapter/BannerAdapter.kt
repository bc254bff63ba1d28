/*
 * Shows banner images in a RecyclerView and reports taps on them. updateBanners swaps in a new
 * list and redraws every row. onBindViewHolder picks a local drawable resource or a Glide network
 * load for each item. The click callback is read at tap time, so it may be set before or after
 * binding.
 */
package com.shop.bandhanmarts.presentation.home.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.data.model.BannerItem

class BannerAdapter(
    private var banners: List<BannerItem> = emptyList()
) : RecyclerView.Adapter<BannerAdapter.BannerViewHolder>() {

    /**
     * 事件点击回调
     */
    private var onItemClickListener: ((BannerItem) -> Unit)? = null

    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.iv_banner)
    }

    /**
     * 创建ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_banner, parent, false)
        return BannerViewHolder(view)
    }

    /**
     * 绑定数据
     */
    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        // position comes from RecyclerView and is below getItemCount, the size of the current
        // banners list.
        val banner = banners[position]
        
        if (banner.imageUrl.startsWith("drawable://")) {
            // 本地资源图片，解析失败时使用默认图
            try {
                val resourceId = banner.imageUrl.removePrefix("drawable://").toInt()
                holder.imageView.setImageResource(resourceId)
            } catch (e: Exception) {
                holder.imageView.setImageResource(R.drawable.img_banner_fotojet)
            }
        } else {
            // 网络图片，使用Glide加载
            val fullImageUrl = if (banner.imageUrl.startsWith("http")) {
                // 已经是完整URL
                banner.imageUrl
            } else {
                // 相对路径，补全域名
                val baseUrl = "https://shop.example/api/".replace("api/", "")
                // Drops a leading slash so "/img/a.png" joins the host root as "img/a.png" without
                // a doubled slash.
                if (banner.imageUrl.startsWith("/")) {
                    baseUrl + banner.imageUrl.substring(1)
                } else {
                    baseUrl + banner.imageUrl
                }
            }
            
            // The placeholder shows while loading, and the same image replaces a failed download.
            Glide.with(holder.imageView.context)
                .load(fullImageUrl)
                .placeholder(R.drawable.img_banner_fotojet)
                .error(R.drawable.img_banner_fotojet)
                .into(holder.imageView)
            
            Log.d("BannerAdapter", "加载轮播图: $fullImageUrl")
        }
        
        // 点击事件
        holder.itemView.setOnClickListener {
            // The listener is read only when tapped, so while it is null taps do nothing.
            onItemClickListener?.invoke(banner)
        }
    }

    override fun getItemCount(): Int = banners.size

    fun updateBanners(newBanners: List<BannerItem>) {
        banners = newBanners
        // Replaces the list by reference and redraws all rows without per-item diffing.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (BannerItem) -> Unit) {
        onItemClickListener = listener
    }
}

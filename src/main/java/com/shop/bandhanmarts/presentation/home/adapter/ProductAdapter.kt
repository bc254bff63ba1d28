/*
 * Binds ProductResponse items into home-screen product cards. As a ListAdapter, it diffs each new
 * list against the previous one with ProductDiffCallback and rebinds only the changed rows. Each
 * bind fills the text and badges, loads the image with Coil and wires the card tap to the
 * onItemClick passed to the constructor.
 */
package com.shop.bandhanmarts.presentation.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.data.model.ProductResponse
import com.shop.bandhanmarts.databinding.ItemProductBinding

// 首页商品列表适配器
class ProductAdapter(
    private val onItemClick: (ProductResponse) -> Unit
) : ListAdapter<ProductResponse, ProductAdapter.ProductViewHolder>(ProductDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val binding = ItemProductBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ProductViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        // getItem reads from the list most recently diffed in rather than from a list held by this
        // class.
        val product = getItem(position)
        holder.bind(product, onItemClick)
    }

    class ProductViewHolder(
        private val binding: ItemProductBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(product: ProductResponse, onItemClick: (ProductResponse) -> Unit) {
            binding.apply {
                // 商品标题
                tvProductName.text = product.title
                
                // 售价
                tvPrice.text = itemView.context.getString(R.string.price, product.price)
                
                // 原价
                if (product.originalPrice != null && product.originalPrice > product.price) {
                    // Shown only for a real markdown: price 80 with originalPrice 100 shows 100,
                    // while 100 with 100, or a null original, hides it.
                    tvOriginalPrice.visibility = View.VISIBLE
                    tvOriginalPrice.text = itemView.context.getString(R.string.price, product.originalPrice)
                } else {
                    // Both branches set visibility because a recycled card keeps the state left by
                    // the product it showed last.
                    tvOriginalPrice.visibility = View.GONE
                }
                
                // 评分
                ratingBar.rating = product.rating?.toFloat() ?: 5f
                // A missing rating shows five stars; missing counts show as 0, for example "(0)"
                // and "Sold 0".
                tvRatingCount.text = "(${product.ratingCount ?: 0})"
                
                // 销量
                tvSoldCount.text = "Sold ${product.soldCount ?: 0}"
                
                // 标签
                tvHotTag.visibility = if (product.isHot == true) View.VISIBLE else View.GONE
                // A null flag counts as false, so the tag stays hidden.
                tvNewTag.visibility = if (product.isNew == true) View.VISIBLE else View.GONE
                
                // 加载商品图片 (使用Coil)
                val imageUrl = product.getImageUrl()
                // The logo shows while loading and replaces a failed load; corners are rounded
                // with an 8 pixel radius.
                ivProduct.load(imageUrl) {
                    crossfade(true)
                    placeholder(R.drawable.ic_splash_logo) // 占位图
                    error(R.drawable.ic_splash_logo) // 错误图
                    transformations(RoundedCornersTransformation(8f))
                }
                
                // 点击事件
                root.setOnClickListener {
                    // The listener is reset on every bind so a tap reports the product now shown
                    // in this recycled view, not an earlier one.
                    onItemClick(product)
                }
                
                // 收藏按钮
                btnLike.setOnClickListener {
                    // 暂无操作
                }
                
                // 加入购物车按钮
                btnAddToCart.setOnClickListener {
                    // 暂无操作
                }
            }
        }
    }

    class ProductDiffCallback : DiffUtil.ItemCallback<ProductResponse>() {
        override fun areItemsTheSame(oldItem: ProductResponse, newItem: ProductResponse): Boolean {
            // A matching id marks the same product, so DiffUtil keeps the row and moves or updates
            // it instead of removing and inserting it.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ProductResponse, newItem: ProductResponse): Boolean {
            // Compares with equals on ProductResponse; differing contents under the same id cause
            // that row to be rebound.
            return oldItem == newItem
        }
    }
}

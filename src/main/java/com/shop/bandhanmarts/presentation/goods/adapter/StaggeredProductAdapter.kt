/*
 * Shows products in a staggered grid. Each product id gets a random image aspect ratio the first
 * time it is bound, and that ratio is cached in imageRatios, so rebinding while scrolling keeps
 * the same card height. The holder fills the text, price, rating and badge views and loads the
 * image with Coil. DiffUtil matches items by id, then compares their full contents.
 */
package com.shop.bandhanmarts.presentation.goods.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.data.model.ProductResponse
import com.shop.bandhanmarts.databinding.ItemProductStaggeredBinding
import kotlin.random.Random

class StaggeredProductAdapter(
    private val onItemClick: (ProductResponse) -> Unit
) : ListAdapter<ProductResponse, StaggeredProductAdapter.ProductViewHolder>(ProductDiffCallback()) {

    // Store random aspect ratios for each product
    private val imageRatios = mutableMapOf<Int, Float>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val binding = ItemProductStaggeredBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ProductViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val product = getItem(position)
        // A ratio is generated only for an id seen for the first time. The cache is never cleared,
        // so it grows with each distinct id.
        val ratio = imageRatios[product.id] ?: generateRandomRatio(product.id)
        holder.bind(product, ratio, onItemClick)
    }

    /**
     * Random.nextFloat() is in [0, 1), so a draw of 0.4 gives 0.4 * 0.5 + 0.8 = 1.0, a square
     * image. The value is stored before it is returned.
     */
    private fun generateRandomRatio(productId: Int): Float {
        // Generate a random ratio between 0.8 (wide) and 1.3 (tall)
        val ratio = Random.nextFloat() * 0.5f + 0.8f
        imageRatios[productId] = ratio
        return ratio
    }

    class ProductViewHolder(
        private val binding: ItemProductStaggeredBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(product: ProductResponse, imageRatio: Float, onItemClick: (ProductResponse) -> Unit) {
            // Set random aspect ratio
            binding.ivProduct.doOnLayout { image ->
                val layoutParams = image.layoutParams
                // Height comes from the image's width, read once the view is laid out, so a
                // fresh view does not get a height of 0.
                layoutParams.height = (image.width * imageRatio).toInt()
                // Assigning layoutParams back, rather than only changing its height, is what makes
                // the view lay out again with the new height.
                image.layoutParams = layoutParams
            }
            // Product title
            binding.tvProductName.text = product.title
            // Product code
            binding.tvProductCode.text = product.code ?: "N/A"
            // Price
            binding.tvPrice.text = itemView.context.getString(R.string.price, product.price)

            // Original price, shown only when above the current price
            if (
                product.originalPrice != null &&
                product.originalPrice > product.price
            ) {
                binding.tvOriginalPrice.isVisible = true
                binding.tvOriginalPrice.text = itemView.context.getString(
                    R.string.price,
                    product.originalPrice
                )
            } else {
                // Both branches set visibility because holders are reused, so a price shown for a
                // previous product would otherwise stay visible.
                binding.tvOriginalPrice.isGone = true
            }

            // Rating, defaults to 5.0 when missing
            binding.ratingBar.rating = product.rating?.toFloat() ?: 5.0f
            binding.tvRatingCount.text = "(${product.ratingCount ?: 0})"
            binding.tvSoldCount.text = itemView.context.getString(
                R.string.sold_count,
                product.soldCount ?: 0
            )

            // Badges
            binding.tvHotTag.isVisible = product.isHot == true
            // Comparing with true treats a null flag as false, so the badge is hidden.
            binding.tvNewTag.isVisible = product.isNew == true

            // Load image with Coil
            binding.ivProduct.load(product.getImageUrl()) {
                crossfade(true)
                // The same drawable is used for placeholder and error, so a failed load looks the
                // same as one still loading.
                placeholder(R.drawable.ic_splash_logo)
                error(R.drawable.ic_splash_logo)
            }

            // Set click listener
            binding.root.setOnClickListener {
                // The lambda captures this bind's product, so a reused holder reports its current
                // item.
                onItemClick(product)
            }
        }
    }

    class ProductDiffCallback : DiffUtil.ItemCallback<ProductResponse>() {
        override fun areItemsTheSame(oldItem: ProductResponse, newItem: ProductResponse): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ProductResponse, newItem: ProductResponse): Boolean {
            // When the ids match, the item is rebound only if equals reports a difference.
            return oldItem == newItem
        }
    }
}

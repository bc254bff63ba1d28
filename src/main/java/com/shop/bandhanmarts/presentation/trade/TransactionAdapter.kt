/*
 * Shows ProductTransaction rows with the product image, title, code, buy price, quantity, creation
 * time and a holding or completed status tag, diffed by transaction id. A tap on a row passes its
 * item to the constructor's onItemClick callback. Holding rows also show a sell button that opens
 * ProductDetailActivity with the product id.
 */
package com.shop.bandhanmarts.presentation.trade

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.data.model.ProductTransaction
import com.shop.bandhanmarts.databinding.ItemProductTransactionBinding
import com.shop.bandhanmarts.presentation.detail.ProductDetailActivity
import java.text.DecimalFormat

class TransactionAdapter(
    private val onItemClick: (ProductTransaction) -> Unit
) : ListAdapter<ProductTransaction, TransactionAdapter.TransactionViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        val binding = ItemProductTransactionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TransactionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class TransactionViewHolder(private val binding: ItemProductTransactionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * "0.00" always prints two decimals, so 12.5 becomes "12.50", and rounding uses
         * DecimalFormat's default HALF_EVEN mode. Each holder owns its own instance.
         */
        private val decimalFormat = DecimalFormat("0.00")

        init {
            // The row listener is set once per holder and reads bindingAdapterPosition at click
            // time. It therefore reports the item bound now, not the one bound when the holder was
            // created. NO_POSITION, during removal or before layout, is ignored.
            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onItemClick(getItem(position))
            }
        }

        fun bind(transaction: ProductTransaction) {
            val context = binding.root.context

            // 加载产品图片
            binding.imgProduct.load(transaction.imageUrl) {
                // Coil shows the splash logo while the image loads and also when loading fails.
                crossfade(true)
                placeholder(R.drawable.ic_splash_logo)
                error(R.drawable.ic_splash_logo)
            }

            // 产品信息
            binding.tvProductTitle.text = transaction.product.title
            // A null product code is shown as "-" inside the formatted string.
            binding.tvProductCode.text = context.getString(
                R.string.product_code_format,
                transaction.product.code ?: "-"
            )
            binding.tvBuyPrice.text = context.getString(
                R.string.price_format_usd,
                decimalFormat.format(transaction.buyPrice)
            )
            binding.tvQuantity.text = context.getString(
                R.string.quantity_format,
                transaction.quantity
            )
            // createdAt is shown exactly as received, with no reformatting.
            binding.tvCreateTime.text = transaction.createdAt

            // 状态显示
            binding.tvStatus.text = if (transaction.isHolding)
                context.getString(R.string.status_holding)
            else
                context.getString(R.string.status_completed)

            // 状态样式
            binding.tvStatus.setBackgroundResource(
                if (transaction.isHolding) R.drawable.bg_status_holding
                else R.drawable.bg_status_completed
            )

            // 根据持有状态显示/隐藏按钮
            if (transaction.isHolding) {
                // The sell listener captures this bind's transaction and is replaced on every
                // bind, so a recycled holder opens the product of the row it currently shows.
                binding.btnSellAction.visibility = View.VISIBLE

                // 点击进入产品详情页
                binding.btnSellAction.setOnClickListener {
                    val intent = Intent(context, ProductDetailActivity::class.java).apply {
                        putExtra("product_id", transaction.product.id)
                    }
                    context.startActivity(intent)
                }
            } else {
                binding.btnSellAction.visibility = View.GONE
                // Clearing the listener on completed rows keeps a recycled holder from carrying
                // over an earlier holding row's handler, even though the button is hidden.
                binding.btnSellAction.setOnClickListener(null)
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProductTransaction>() {
            override fun areItemsTheSame(oldItem: ProductTransaction, newItem: ProductTransaction): Boolean {
                // 使用交易流水ID作为唯一标识
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ProductTransaction, newItem: ProductTransaction): Boolean {
                // Contents are compared with ProductTransaction's equals, and a mismatch rebinds
                // the row in place.
                return oldItem == newItem
            }
        }
    }
}

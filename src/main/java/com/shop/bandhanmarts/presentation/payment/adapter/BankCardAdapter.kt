/*
 * Lists bank cards as colored cards and marks the one whose id equals the selectedCardId given at
 * construction. Items arrive through ListAdapter submissions, diffed by BankCardDiffCallback. Each
 * bind fills in the bank name, masked number and holder, toggles the check icon and picks a
 * background color from the bank name. Taps are reported through onCardSelected. Because
 * selectedCardId is a fixed val, the highlight changes only when a new adapter is built with
 * another id.
 */
package com.shop.bandhanmarts.presentation.payment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.data.model.BankCard
import com.shop.bandhanmarts.databinding.ItemBankCardBinding
import com.shop.bandhanmarts.presentation.bank.adapter.BankCardDiffCallback

/**
 * 银行卡列表适配器
 *
 * 用于显示银行卡列表，支持：
 * - 卡片背景颜色（根据银行类型显示不同颜色）
 * - 选中状态显示（高亮）
 * - 点击选择功能
 */
class BankCardAdapter(
    /**
     * 当前选中的卡ID
     */
    private val selectedCardId: Int,

    /**
     * 卡片选择回调
     * 当用户点击卡片时触发
     */
    private val onCardSelected: (BankCard) -> Unit
) : ListAdapter<BankCard, BankCardAdapter.BankCardViewHolder>(
    // 使用 DiffUtil 回调优化列表更新
    BankCardDiffCallback()
) {

    /**
     * 创建ViewHolder对象
     *
     * @param parent 父 ViewGroup
     * @param viewType 视图类型
     * @return 创建的ViewHolder实例
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankCardViewHolder {
        val binding = ItemBankCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BankCardViewHolder(binding)
    }

    /**
     * 绑定数据到ViewHolder
     *
     * @param holder ViewHolder实例
     * @param position 数据位置
     */
    override fun onBindViewHolder(holder: BankCardViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * 银行卡ViewHolder
     * 负责将单个银行卡数据绑定到UI
     */
    inner class BankCardViewHolder(
        private val binding: ItemBankCardBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * 初始化点击监听器
         */
        init {
            // The listener is set once per ViewHolder rather than on every bind. The card is
            // looked up at tap time through bindingAdapterPosition, so a recycled or moved row
            // reports the card it currently shows. NO_POSITION, for a row being removed or not yet
            // laid out, is ignored.
            binding.root.setOnClickListener {
                // 获取当前点击位置
                val position = bindingAdapterPosition
                // 确保位置有效
                if (position != RecyclerView.NO_POSITION) {
                    // 触发卡片选择回调
                    onCardSelected(getItem(position))
                }
            }
        }

        /**
         * 绑定银行卡数据到UI
         *
         * @param card 银行卡数据
         */
        fun bind(card: BankCard) {
            with(binding) {
                // 设置银行名称
                tvBankName.text = card.bank_name

                // 设置卡号（已掩码处理）
                tvCardNumber.text = card.getMaskedCardNumber()

                // 设置持卡人姓名
                tvHolderName.text = card.account_holder

                // 设置选中状态显示
                val isSelected = card.id == selectedCardId
                // GONE rather than INVISIBLE, so unselected cards give the icon no layout space.
                ivSelected.visibility = if (isSelected) View.VISIBLE else View.GONE

                // 隐藏默认卡标签
                tvDefaultCard.visibility = View.GONE

                // 根据银行名称获取对应的颜色
                val colorRes = getBankColorRes(card.bank_name)

                // 设置卡片背景颜色
                val cardColor = ContextCompat.getColor(binding.root.context, colorRes)
                // The color is set on every bind because a recycled card view would otherwise keep
                // the previous bank's background.
                cardBackground.setCardBackgroundColor(cardColor)
            }
        }

        /**
         * 根据银行名称获取对应的颜色资源ID
         *
         * 支持的银行：
         * - ICICI
         * - SBI
         * - HDFC
         * - Axis
         * - Kotak
         *
         * @param bankName 银行名称
         * @return 颜色资源ID
         */
        private fun getBankColorRes(bankName: String): Int {
            // Checks are case-insensitive substring matches tried in order, and the first match
            // wins. For example, "icici bank" gets the ICICI color and "State Bank of India (SBI)"
            // gets the SBI color. A name containing none of the five keys falls back to
            // default_bank_color.
            return when {
                bankName.contains("ICICI", true) -> R.color.icici_bank_color
                bankName.contains("SBI", true) -> R.color.sbi_bank_color
                bankName.contains("HDFC", true) -> R.color.hdfc_bank_color
                bankName.contains("Axis", true) -> R.color.axis_bank_color
                bankName.contains("Kotak", true) -> R.color.kotak_bank_color
                else -> R.color.default_bank_color
            }
        }
    }
}

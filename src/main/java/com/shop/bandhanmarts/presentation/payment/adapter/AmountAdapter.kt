/*
 * Shows quick-pick amount strings as checkable MaterialButtons and keeps at most one of them
 * selected, tracked by adapter position in selectedPosition. A tap or a call to selectAmount moves
 * selectedPosition and notifies both the old and the new row, so the next bind repaints their
 * checked state and text color. Only a tap fires onAmountSelected with the tapped string;
 * selectAmount and clearSelection change the look without calling back. Because the selection is
 * an index into currentList, each row's checked state at bind time depends on the list being shown
 * then.
 */
package com.shop.bandhanmarts.presentation.payment.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.shop.bandhanmarts.R

/**
 * 金额建议适配器
 *
 * 用于显示快速选择的金额按钮
 *
 * 功能要点：
 * - 显示金额按钮
 * - 支持选中状态管理（互斥选择）
 * - 提供回调通知用户金额选择
 * - 支持外部调用清除选择状态
 *
 * @param onAmountSelected 金额选择回调
 */
class AmountAdapter(
    private val onAmountSelected: (String) -> Unit
) : ListAdapter<String, AmountAdapter.AmountViewHolder>(AmountDiffCallback()) {

    // 当前选中的位置，-1表示未选中任何金额
    private var selectedPosition: Int = -1
    
    // RecyclerView 引用
    private var recyclerView: androidx.recyclerview.widget.RecyclerView? = null

    /**
     * 当 Adapter 附加到 RecyclerView 时保存引用
     */
    override fun onAttachedToRecyclerView(recyclerView: androidx.recyclerview.widget.RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * 当 Adapter 从 RecyclerView 分离时清除引用
     */
    override fun onDetachedFromRecyclerView(recyclerView: androidx.recyclerview.widget.RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /**
     * 创建 ViewHolder
     * 加载 item_amount_suggestion 布局
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AmountViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_amount_suggestion, parent, false)
        // The cast requires item_amount_suggestion to have a MaterialButton as its root view; any
        // other root type throws ClassCastException here.
        return AmountViewHolder(view as MaterialButton)
    }

    /**
     * 绑定数据到 ViewHolder
     */
    override fun onBindViewHolder(holder: AmountViewHolder, position: Int) {
        val amountText = getItem(position)
        // Selection is compared by index, so a row is drawn checked only when its current position
        // equals selectedPosition; with nothing selected (-1), every row binds unchecked.
        val isSelected = position == selectedPosition
        holder.bind(amountText, isSelected)
        
        // 设置点击监听器
        holder.button.setOnClickListener {
            // Read at tap time: a row DiffUtil moved keeps its bind-time position.
            val tapped = holder.bindingAdapterPosition
            // 如果点击的是已经选中的按钮，不做任何操作
            if (tapped == RecyclerView.NO_POSITION || tapped == selectedPosition) {
                return@setOnClickListener
            }
            
            // The old index is kept so both rows get rebound: moving the selection from 2 to 0
            // notifies row 2, which repaints unchecked, then row 0, which repaints checked.
            val previousSelection = selectedPosition
            selectedPosition = tapped
            
            // 更新之前选中项的 UI（取消选中）
            if (previousSelection != -1) {
                notifyItemChanged(previousSelection)
            }
            
            // 更新当前点击项的 UI（选中）
            notifyItemChanged(selectedPosition)
            
            // 通知金额选择回调
            onAmountSelected(getItem(tapped))
        }
    }
    
    /**
     * 选中指定金额
     *
     * @param amount 要选中的金额字符串
     */
    fun selectAmount(amount: String) {
        // indexOf uses String equality, so the amount must match the displayed text exactly, and
        // with duplicate strings the first occurrence wins. Asking for the amount that is already
        // selected does nothing. An amount not in the list clears the selection.
        val position = currentList.indexOf(amount)
        if (position != -1 && position != selectedPosition) {
            val previousSelection = selectedPosition
            selectedPosition = position
            
            // 更新之前选中项的 UI
            if (previousSelection != -1) {
                notifyItemChanged(previousSelection)
            }
            
            // 更新新选中项的 UI
            notifyItemChanged(selectedPosition)
        } else if (position == -1) {
            // 未找到对应金额，清除选择
            clearSelection()
        }
    }
    
    /**
     * 清除选择状态
     * 
     * 外部可调用此方法来清除金额按钮的选中状态
     */
    fun clearSelection() {
        val previousSelection = selectedPosition
        selectedPosition = -1
        
        // Only a row that was actually selected is notified, so clearing an empty selection causes
        // no rebind.
        if (previousSelection != -1) {
            notifyItemChanged(previousSelection)
        }
    }
    
    /**
     * 获取当前是否有选中的金额
     */
    fun hasSelection(): Boolean {
        return selectedPosition != -1
    }

    /**
     * ViewHolder 类
     * 持有金额按钮控件并提供绑定方法
     */
    inner class AmountViewHolder(val button: MaterialButton) :
        RecyclerView.ViewHolder(button) {

        fun bind(amount: String, isSelected: Boolean) {
            button.text = amount
            // The checked state is set on every bind because a recycled button would otherwise
            // keep the state of the row it showed before.
            button.isChecked = isSelected
            // 选中时文字为白色（-1），否则为主色
            val textColorRes = if (isSelected) {
                -1
            } else {

                R.color.primary
            }

            // -1 is a sentinel rather than a color resource, so it is turned into Color.WHITE
            // directly. Only other values go through ContextCompat.getColor.
            button.setTextColor(if (textColorRes == -1) Color.WHITE else ContextCompat.getColor(button.context, textColorRes))
        }
    }

    /**
     * DiffUtil 回调类
     * 用于计算列表差异
     */
    private class AmountDiffCallback : DiffUtil.ItemCallback<String>() {
        /**
         * Amounts carry no separate id, so identity and content are both the string itself; a
         * changed amount is diffed as a removal plus an insertion, not an in-place change.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }
}

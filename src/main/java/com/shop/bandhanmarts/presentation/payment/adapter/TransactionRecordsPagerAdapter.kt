package com.shop.bandhanmarts.presentation.payment.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.shop.bandhanmarts.presentation.payment.DepositRecordsFragment
import com.shop.bandhanmarts.presentation.payment.RechargeRecordsFragment
import com.shop.bandhanmarts.presentation.payment.WithdrawalRecordsFragment

/**
 * Adapter for ViewPager2 to manage deposit and withdrawal records fragments
 */
class TransactionRecordsPagerAdapter(
    activity: FragmentActivity
) : FragmentStateAdapter(activity) {

    /**
     * TAB_COUNT must match the number of positions createFragment handles.
     */
    override fun getItemCount(): Int = TAB_COUNT

    /**
     * Position 0 gives deposits, 1 withdrawals and 2 recharges. Any other position throws, but ViewPager2
     * only asks for positions below getItemCount.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            DEPOSIT_TAB -> DepositRecordsFragment.newInstance()
            WITHDRAWAL_TAB -> WithdrawalRecordsFragment.newInstance()
            RECHARGE_TAB -> RechargeRecordsFragment()
            else -> throw IllegalArgumentException("Invalid tab position: $position")
        }
    }

    companion object {
        private const val TAB_COUNT = 3
        private const val DEPOSIT_TAB = 0
        private const val WITHDRAWAL_TAB = 1
        private const val RECHARGE_TAB = 2
    }
}

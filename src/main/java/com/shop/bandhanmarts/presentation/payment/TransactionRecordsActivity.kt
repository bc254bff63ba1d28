package com.shop.bandhanmarts.presentation.payment

import android.os.Bundle
import com.google.android.material.tabs.TabLayoutMediator
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.databinding.FragmentTransactionRecordsBinding
import com.shop.bandhanmarts.presentation.payment.adapter.TransactionRecordsPagerAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the deposit, withdrawal and recharge record tabs. The tab fragments share this activity's
 * TransactionRecordsViewModel through activityViewModels().
 */
@AndroidEntryPoint
class TransactionRecordsActivity : Hilt_TransactionRecordsActivity() {

    private lateinit var binding: FragmentTransactionRecordsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentTransactionRecordsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        setupViewPager()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    private fun setupViewPager() {
        binding.viewPager.adapter = TransactionRecordsPagerAdapter(this)

        // Tab 0 is deposits, 1 withdrawals and 2 recharges, the same order as the pager adapter.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = when (position) {
                0 -> getString(R.string.deposit_records)
                1 -> getString(R.string.withdrawal_records)
                else -> getString(R.string.recharge_records)
            }
        }.attach()
    }
}

/*
 * Shows the withdrawal screen by inflating its view binding and making the toolbar's navigation
 * button close the screen.
 */
package com.shop.bandhanmarts.presentation.finance

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.shop.bandhanmarts.databinding.ActivityWithdrawBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * 提现Activity
 */
@AndroidEntryPoint
class WithdrawActivity : Hilt_WithdrawActivity() {

    private lateinit var binding: ActivityWithdrawBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before setupUI reads the toolbar, since reading the
        // lateinit field earlier throws.
        binding = ActivityWithdrawBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupUI()
    }

    /**
     * 设置UI界面
     */
    private fun setupUI() {
        // 设置工具栏
        binding.toolbar.setNavigationOnClickListener {
            // Closes this activity and returns to the previous screen.
            finish()
        }
    }
}

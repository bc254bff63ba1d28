/*
 * Hosts a bank card binding screen that inflates its layout and only wires the toolbar's
 * navigation button to close the activity.
 */
package com.shop.bandhanmarts.presentation.bank

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.shop.bandhanmarts.databinding.ActivityBindBankCardBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BindBankCardActivity : Hilt_BindBankCardActivity() {

    private lateinit var binding: ActivityBindBankCardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBindBankCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        setupUI()
    }

    private fun setupUI() {
        // Setup toolbar
        binding.toolbar.setNavigationOnClickListener {
            // finish() returns to whichever screen launched this one.
            finish()
        }
    }
}

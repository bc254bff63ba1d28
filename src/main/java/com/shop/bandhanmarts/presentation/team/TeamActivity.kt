/*
 * Shows the team screen from its inflated layout, and the toolbar's navigation button closes the
 * activity; its fields are injected through the Hilt_TeamActivity base.
 */
package com.shop.bandhanmarts.presentation.team

import android.os.Bundle
import com.shop.bandhanmarts.databinding.ActivityTeamBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TeamActivity : Hilt_TeamActivity() {

    private lateinit var binding: ActivityTeamBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTeamBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }
}

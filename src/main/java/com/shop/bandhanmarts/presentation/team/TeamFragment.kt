/*
 * Shows a team screen with two parts, an overview card of counts, a deposit share and currency
 * amounts, and a member list for the level chosen in a tab row. The view model exposes flows of
 * Resource states for the overview and members, plus the current level. This fragment collects
 * those flows for the life of its view and turns each state into loading visuals, a toast or a
 * session-expired dialog. Tabs and the level flow are kept in step both ways. A fresh load is
 * asked for only when the last successful overview is older than the cache window.
 */
package com.shop.bandhanmarts.presentation.team

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.data.model.TeamMember
import com.shop.bandhanmarts.data.model.TeamOverview
import com.shop.bandhanmarts.databinding.FragmentTeamBinding
import com.shop.bandhanmarts.presentation.team.adapter.TeamMemberAdapter
import dagger.hilt.android.AndroidEntryPoint
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TeamFragment : Hilt_TeamFragment() {

    private var _binding: FragmentTeamBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, when the backing field is null.
     */
    private val binding get() = _binding!!

    private val viewModel: TeamViewModel by viewModels()

    private lateinit var teamMemberAdapter: TeamMemberAdapter
    /**
     * Stays at 0 until an overview arrives with Success, and only that flow sets it. Because it
     * lives on the fragment and not the view, it outlasts a view rebuilt while the fragment
     * instance lives on.
     */
    private var lastUpdateTime: Long = 0
    private val cacheTimeMinutes = 20

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTeamBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must exist before the collectors start, since a member list reaching
        // updateMembersUI reads the lateinit adapter.
        setupUI()
        setupListeners()
        observeViewModel()
        loadData()
    }

    private fun setupUI() {
        teamMemberAdapter = TeamMemberAdapter()
        binding.rvTeamMembers.adapter = teamMemberAdapter

        // Tab position maps to a 1-based team level
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val level = tab.position + 1
                viewModel.setLevel(level)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun setupListeners() {
        // Pull to refresh
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.refreshTeamData()
        }

        // Back button
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun observeViewModel() {
        // Observe team overview
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.teamOverview.collectLatest { resource ->
                when (resource) {
                    is Resource.Loading -> {
                        showOverviewLoading(true)
                    }
                    is Resource.Success -> {
                        showOverviewLoading(false)
                        updateOverviewUI(resource.data)
                        lastUpdateTime = System.currentTimeMillis()
                    }
                    is Resource.Error -> {
                        showOverviewLoading(false)
                        Toast.makeText(requireContext(), resource.errorMessage, Toast.LENGTH_SHORT).show()
                    }
                    is Resource.TokenError -> {
                        showOverviewLoading(false)
                        handleTokenError()
                    }
                    is Resource.Initial -> {}
                }
            }
        }

        // Observe team members
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.teamMembers.collectLatest { resource ->
                when (resource) {
                    is Resource.Loading -> {
                        showMembersLoading(true)
                    }
                    is Resource.Success -> {
                        showMembersLoading(false)
                        updateMembersUI(resource.data)
                    }
                    is Resource.Error -> {
                        showMembersLoading(false)
                        Toast.makeText(requireContext(), resource.errorMessage, Toast.LENGTH_SHORT).show()
                    }
                    is Resource.TokenError -> {
                        showMembersLoading(false)
                        handleTokenError()
                    }
                    is Resource.Initial -> {}
                }
                // Runs after every members emission, whatever its state, so the pull-to-refresh
                // spinner is cleared whenever this flow emits.
                binding.swipeRefresh.isRefreshing = false
            }
        }

        // Observe current level
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.currentLevel.collectLatest { level ->
                if (binding.tabLayout.selectedTabPosition != level - 1) {
                    binding.tabLayout.getTabAt(level - 1)?.select()
                }
            }
        }
    }

    private fun loadData() {
        val currentTime = System.currentTimeMillis()
        // Integer division rounds down to whole minutes: 19 minutes 59 seconds counts as 19, which
        // is under 20, so the load is skipped, while 20 minutes or more reloads.
        val minutesSinceLastUpdate = (currentTime - lastUpdateTime) / (1000 * 60)

        // A value of 0 means no overview has loaded yet, so the first call always loads.
        if (minutesSinceLastUpdate < cacheTimeMinutes && lastUpdateTime != 0L) {
            // Data is fresh, no need to reload
            return
        }

        // Load fresh data
        viewModel.loadTeamData()
    }

    private fun updateOverviewUI(data: TeamOverview) {
        binding.tvMembersCount.text = data.people_num.toString()
        binding.tvDepositedCount.text = data.people_deposited.toString()

        // Update progress
        val depositPercentage = if (data.people_num > 0) {
            (data.people_deposited * 100) / data.people_num
        } else 0
        binding.progressDeposited.progress = depositPercentage

        // Update amounts
        val currencyFormat = NumberFormat.getCurrencyInstance(Locale("en", "IN"))
        binding.tvDepositAmount.text = currencyFormat.format(data.deposit_amount)
        binding.tvPayoutAmount.text = currencyFormat.format(data.payout_amount)
    }

    private fun updateMembersUI(data: List<TeamMember>) {
        // The list and count are set before visibility is chosen, so an empty list shows "(0)" and
        // the empty view in place of the list.
        teamMemberAdapter.submitList(data)
        binding.tvMembersSubtitle.text = "(${data.size})"

        if (data.isEmpty()) {
            binding.rvTeamMembers.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.rvTeamMembers.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
        }
    }

    private fun showOverviewLoading(show: Boolean) {
        binding.cardTeamOverview.alpha = if (show) 0.5f else 1f
    }

    private fun showMembersLoading(show: Boolean) {
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
        binding.rvTeamMembers.visibility = if (show) View.GONE else View.VISIBLE
        // The empty view is hidden in every loading state, and updateMembersUI later decides
        // whether to show it again.
        binding.emptyView.visibility = View.GONE
    }

    private fun handleTokenError() {
        // The dialog cannot be cancelled, so the Login button is the only way to close it. Each
        // flow that reports TokenError shows its own dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Session Expired")
            .setMessage("Your session has expired. Please login again.")
            .setCancelable(false)
            .setPositiveButton("Login") { _, _ ->
                navigateToLogin()
            }
            .show()
    }

    private fun navigateToLogin() {
        // If the view is already destroyed, there is no view lifecycle to launch in, so no
        // navigation happens.
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
            // Navigation runs inside the view's lifecycle scope, so it is cancelled if the view is
            // destroyed before it runs.
            findNavController().navigate(R.id.action_global_loginFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding means this fragment no longer references the destroyed views. Any
        // later binding access throws until onCreateView runs again.
        _binding = null
    }
}

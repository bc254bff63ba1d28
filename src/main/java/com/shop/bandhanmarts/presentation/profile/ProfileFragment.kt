/*
 * Shows the signed-in user's profile and asset summary, and sends taps on its buttons to other
 * screens or to the clipboard. onViewCreated runs setupUI, setupListeners and observeViewModel in
 * that order: placeholders are written first, then three collectors on ProfileViewModel's
 * userInfo, positionValue and isAssetsExpanded flows overwrite them. Total assets need both user
 * info and position data, so whichever flow succeeds second reads the other flow's current value
 * and calls updateTotalAssets. Every view access goes through binding, which exists only between
 * onCreateView and onDestroyView.
 */
package com.shop.bandhanmarts.presentation.profile

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.data.model.PositionValueData
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.data.model.UserInfoResponse
import com.shop.bandhanmarts.databinding.FragmentProfileBinding
import com.shop.bandhanmarts.presentation.auth.AuthActivity
import com.shop.bandhanmarts.presentation.bank.BankCardListActivity
import com.shop.bandhanmarts.presentation.debug.DebugLogActivity
import com.shop.bandhanmarts.presentation.finance.FundRecordsActivity
import com.shop.bandhanmarts.presentation.payment.TransactionRecordsActivity
import com.shop.bandhanmarts.presentation.payment.WithdrawalActivity
import com.shop.bandhanmarts.presentation.salary.SalaryActivity
import com.shop.bandhanmarts.presentation.trade.ProductTradeRecordsActivity
import dagger.hilt.android.AndroidEntryPoint
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Profile Fragment
 * Displays user info, assets, and navigation to various sections.
 */
@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment() {

    /**
     * Backing field for the view binding, set in onCreateView and cleared in onDestroyView,
     * because a fragment can outlive its view while it sits on the back stack.
     */
    private var _binding: FragmentProfileBinding? = null
    /**
     * Non-null accessor that throws if read while no view exists, so every method that touches the
     * UI must run between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * The ViewModel is scoped to this fragment, so its flows and state outlive view recreation,
     * such as after a configuration change.
     */
    private val viewModel: ProfileViewModel by viewModels()

    // Launcher for bank card management activity result
    private val bankCardManagementLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK shows this toast, and any other result code is ignored. The launcher
            // is registered as a field initializer because registration has to happen before the
            // fragment is started.
            Toast.makeText(requireContext(), "Bank card management completed", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupUI writes placeholders before the collectors start, so the loaded values overwrite
        // the placeholders and not the other way round.
        setupUI()
        setupListeners()
        observeViewModel()
    }

    private fun setupUI() {
        // Fade in the cards
        val fadeIn = AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_in)
        // Overrides the platform fade-in length to 500 ms. The same animation instance is then
        // started on both cards.
        fadeIn.duration = 500
        binding.cardUserInfo.startAnimation(fadeIn)
        binding.cardAssets.root.startAnimation(fadeIn)

        // Set up expand/collapse button
        binding.cardAssets.btnToggleExpand.setOnClickListener {
            // The click only flips state in the ViewModel. The details section and the arrow
            // change in the isAssetsExpanded collector.
            viewModel.toggleAssetsExpanded()
        }

        // Initialize asset values with placeholders
        val formatter = NumberFormat.getCurrencyInstance(Locale("en", "IN"))
        // Total assets use the en-IN currency formatter, which is also used in updateTotalAssets.
        // The other amounts are built from a literal rupee sign plus a %.2f number.
        binding.cardAssets.tvTotalAssets.text = formatter.format(0.0)
        // These zero texts stay on screen until the matching flow emits Success.
        binding.cardAssets.tvTotalPoints.text = "0.00"
        binding.cardAssets.tvBalance.text = "₹0.00"
        binding.cardAssets.tvSalaryBalance.text = "₹0.00"
        binding.cardAssets.tvPositionValue.text = "₹0.00"
        binding.cardAssets.tvPositionPoints.text = "0.00"
    }

    private fun setupListeners() {
        // Logout button
        binding.btnLogout.setOnClickListener {
            // Logout is requested before the login screen starts. Finishing the host activity
            // afterwards means Back does not return to this profile.
            viewModel.logout()
            startActivity(Intent(requireContext(), AuthActivity::class.java))
            requireActivity().finish()
        }

        // A long press on the avatar opens the debug log screen. Returning true consumes the
        // event.
        binding.ivAvatar.setOnLongClickListener {
            DebugLogActivity.start(requireActivity())
            true
        }

        // Function card listeners
        binding.btnDeposit.setOnClickListener {
            // Navigate to deposit fragment directly using Navigation Component
            findNavController().navigate(R.id.action_my_to_deposit)
        }

        // Plain activity starts with no result expected. Only bank card management goes through
        // the result launcher.
        binding.btnWithdraw.setOnClickListener {
            // Navigate to WithdrawalActivity
            val intent = Intent(requireContext(), WithdrawalActivity::class.java)
            startActivity(intent)
        }

        binding.btnTransactionRecords.setOnClickListener {
            // Navigate to TransactionRecordsActivity
            val intent = Intent(requireContext(), TransactionRecordsActivity::class.java)
            startActivity(intent)
        }

        binding.btnFundRecords.setOnClickListener {
            // Navigate to FundRecordsActivity
            val intent = Intent(requireContext(), FundRecordsActivity::class.java)
            startActivity(intent)
        }

        binding.btnSalaryRecords.setOnClickListener {
            // Navigate to SalaryActivity
            val intent = Intent(requireContext(), SalaryActivity::class.java)
            startActivity(intent)
        }

        binding.btnProductTradeRecords.setOnClickListener {
            // Navigate to ProductTradeRecordsActivity
            val intent = Intent(requireContext(), ProductTradeRecordsActivity::class.java)
            startActivity(intent)
        }

        binding.btnBankCardManagement.setOnClickListener {
            // Navigate to BankCardListActivity with result launcher
            val intent = Intent(requireContext(), BankCardListActivity::class.java)
            // Launched through the registered launcher so that the returned result code reaches
            // the callback declared on the field.
            bankCardManagementLauncher.launch(intent)
        }

        // SecuritySettingsActivity has no import, so it is resolved from this same package.
        binding.btnSecuritySettings.setOnClickListener {
            // Navigate to SecuritySettingsActivity
            val intent = Intent(requireContext(), SecuritySettingsActivity::class.java)
            startActivity(intent)
        }

        binding.btnTeam.setOnClickListener {
            // Navigate to TeamFragment directly using Navigation Component
            findNavController().navigate(R.id.action_my_to_team)
        }

        // Copy invitation code to clipboard
        binding.tvInvitationCode.setOnClickListener {
            // Reads the label text written by the userInfo collector. The stripped prefix must
            // match that text exactly: "Invitation Code: AB12" becomes "AB12".
            val codeWithLabel = binding.tvInvitationCode.text.toString()
            // If user info never loaded, the prefix is absent, replace changes nothing, and the
            // layout's own text is copied.
            val code = codeWithLabel.replace("Invitation Code: ", "")

            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // "Invitation Code" is only the clip's label. The copied content is code.
            val clip = ClipData.newPlainText("Invitation Code", code)
            clipboard.setPrimaryClip(clip)

            Toast.makeText(requireContext(), "Invitation code copied to clipboard", Toast.LENGTH_SHORT).show()

            // Add a subtle animation to indicate copied action
            val fadeIn = AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_in)
            // A shorter 300 ms fade, used as feedback for the copy.
            fadeIn.duration = 300
            binding.tvInvitationCode.startAnimation(fadeIn)
        }
    }

    private fun observeViewModel() {
        // Observe user info
        viewLifecycleOwner.lifecycleScope.launch {
            // Each collector runs in the view lifecycle's scope, so it is cancelled when the view
            // is destroyed, before binding is nulled.
            viewModel.userInfo.collect { resource ->
                when (resource) {
                    is Resource.Loading -> {
                        // The cards become INVISIBLE, not GONE, so they keep their space while the
                        // progress indicator shows.
                        showLoading(true)
                    }
                    is Resource.Success -> {
                        showLoading(false)
                        val userInfo = resource.data

                        // Update user info UI
                        binding.tvUserName.text = userInfo.name
                        // Add label to invitation code
                        binding.tvInvitationCode.text = "Invitation Code: ${userInfo.code}"
                        // Balance and salary show two decimals (1234.5 becomes ₹1234.50), while
                        // points show one decimal (12.34 becomes 12.3).
                        binding.tvBalance.text = "₹${"%.2f".format(userInfo.balance)}"
                        binding.tvPoints.text = "%.1f".format(userInfo.integral)
                        binding.tvSalary.text = "₹${"%.2f".format(userInfo.salary)}"

                        // Update assets section
                        binding.cardAssets.tvBalance.text = "₹${"%.2f".format(userInfo.balance)}"
                        binding.cardAssets.tvSalaryBalance.text = "₹${"%.2f".format(userInfo.salary)}"

                        // Update total assets with the current position data, if loaded
                        if (viewModel.positionValue.value is Resource.Success) {
                            val positionData = (viewModel.positionValue.value as Resource.Success).data
                            updateTotalAssets(userInfo, positionData)
                        } else {
                            // Position data is not yet loaded
                            updateTotalAssets(userInfo, null)
                        }

                        // Set default avatar
                        loadDefaultAvatar()
                    }
                    is Resource.Error -> {
                        showLoading(false)
                        // In this collector, TokenError and any other state fall into the empty
                        // else branch and do nothing.
                        Toast.makeText(requireContext(), resource.errorMessage, Toast.LENGTH_SHORT).show()

                        // Try to load default avatar
                        loadDefaultAvatar()
                    }
                    else -> {}
                }
            }
        }

        // Observe position value
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.positionValue.collect { resource ->
                when (resource) {
                    is Resource.Success -> {
                        val positionValue = resource.data

                        // Update position value UI
                        binding.cardAssets.tvPositionValue.text = "₹${String.format("%.2f", positionValue.total_balance_return)}"
                        binding.cardAssets.tvPositionPoints.text = String.format("%.2f", positionValue.total_integral_return)

                        // Update total assets to include position value
                        if (viewModel.userInfo.value is Resource.Success) {
                            val userInfo = (viewModel.userInfo.value as Resource.Success).data
                            updateTotalAssets(userInfo, positionValue)
                        }
                    }
                    is Resource.Error -> {
                        // Set position value to default on error
                        binding.cardAssets.tvPositionValue.text = "₹0.00"
                        binding.cardAssets.tvPositionPoints.text = "0.00"

                        if (viewModel.userInfo.value is Resource.Success) {
                            val userInfo = (viewModel.userInfo.value as Resource.Success).data
                            updateTotalAssets(userInfo, null)
                        }

                        Toast.makeText(requireContext(), "Failed to load position data", Toast.LENGTH_SHORT).show()
                    }
                    is Resource.TokenError -> {
                        // A session error only shows a toast. It leaves the displayed values
                        // unchanged and does not navigate anywhere.
                        Toast.makeText(requireContext(), "Session expired. Please login again.", Toast.LENGTH_SHORT).show()
                    }
                    else -> {}
                }
            }
        }

        // Observe assets expanded state
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isAssetsExpanded.collect { isExpanded ->
                binding.cardAssets.layoutExpandedDetails.visibility = if (isExpanded) View.VISIBLE else View.GONE
                binding.cardAssets.btnToggleExpand.rotation = if (isExpanded) 270f else 90f
            }
        }

    }

    /**
     * Load default avatar when no user avatar is available
     */
    private fun loadDefaultAvatar() {
        try {
            // If setting this resource throws, the catch block falls back to ic_my and skips the
            // fade-in.
            binding.ivAvatar.setImageResource(R.drawable.avatar_rajasthan_man)

            // Add a subtle fade-in animation
            val fadeIn = AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_in)
            fadeIn.duration = 500
            binding.ivAvatar.startAnimation(fadeIn)
        } catch (e: Exception) {
            // If resource can't be found, use a drawable from resources
            val placeholderDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_my)
            binding.ivAvatar.setImageDrawable(placeholderDrawable)
        }
    }

    /**
     * Update total assets and points based on user info and position value
     */
    private fun updateTotalAssets(userInfo: UserInfoResponse, positionValue: PositionValueData?) {
        // Both sums come from the ViewModel, and positionValue may be null when position data is
        // missing or failed. How null is counted is decided there.
        val totalAssets = viewModel.calculateTotalAssets(userInfo, positionValue)
        val totalPoints = viewModel.calculateTotalPoints(userInfo, positionValue)

        // Format currency
        val formatter = NumberFormat.getCurrencyInstance(Locale("en", "IN"))

        // Set the values
        binding.cardAssets.tvTotalAssets.text = formatter.format(totalAssets)
        // Total points use two decimals, unlike the one-decimal points field in the user card.
        binding.cardAssets.tvTotalPoints.text = "%.2f".format(totalPoints)

        // Debug logs
        println("总资产: $totalAssets, 总积分: $totalPoints")
        // Prints the texts as they appear on screen, after the raw totals printed on the line
        // before. Both lines run on every recompute.
        println("显示值: ${binding.cardAssets.tvTotalAssets.text}, ${binding.cardAssets.tvTotalPoints.text}")
    }

    private fun showLoading(isLoading: Boolean) {
        // The progress indicator is GONE when hidden, while the three cards only swap between
        // INVISIBLE and VISIBLE, so the layout does not jump when loading ends.
        binding.progressIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.cardUserInfo.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        binding.cardAssets.root.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        binding.cardFunctions.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so that later binding reads fail fast instead of holding on to views
        // that are already destroyed.
        _binding = null
    }
}

/*
 * Lets a user recover a password by mobile number. Send OTP validates the typed number and asks
 * AuthViewModel to check it, and two collectors react to the check and OTP-request states. A
 * successful check triggers the OTP request, and that request's success starts a 60-second resend
 * lockout and enables Next. Next moves to password reset only when the check passed for exactly
 * the number now in the field. The binding, timer and collectors live only as long as the view,
 * while checkedMobile survives recreation through the saved state.
 */
package com.shop.bandhanmarts.presentation.auth

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.databinding.FragmentForgotPasswordBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ForgotPasswordFragment : Hilt_ForgotPasswordFragment() {

    private var _binding: FragmentForgotPasswordBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so every use, including the timer
     * callbacks, must fall within the view's lifetime.
     */
    private val binding get() = _binding!!

    private val viewModel: AuthViewModel by viewModels()

    private var countDownTimer: CountDownTimer? = null
    /**
     * Set on a check Success and cleared on Error; it gates both the Next click and Next's enabled
     * state in showLoading, and it is not saved across recreation.
     */
    private var isMobileValid = false
    /**
     * The number last sent for a check; Next passes on only that number. Kept across recreation.
     */
    private var checkedMobile: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentForgotPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restored before setupUI, so Next compares the field against the number checked before
        // recreation.
        savedInstanceState?.getString(KEY_CHECKED_MOBILE)?.let { checkedMobile = it }
        setupUI()
        observeViewModel()
    }

    private fun setupUI() {
        binding.ivBack.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.btnSendOtp.setOnClickListener {
            val mobile = binding.etMobile.text.toString().trim()
            if (mobile.isBlank()) {
                binding.etMobile.error = getString(R.string.enter_mobile_number)
                return@setOnClickListener
            }
            // Trimming comes first, so outer spaces pass but inner ones fail: "98765 43210" stays
            // 11 characters and is rejected.
            if (mobile.length != 10 || !mobile.all { it.isDigit() }) {
                binding.etMobile.error = getString(R.string.invalid_mobile_number)
                return@setOnClickListener
            }
            showLoading(true)
            // Recorded before the check starts, so editing the field afterwards makes Next refuse
            // until the new number is checked.
            checkedMobile = mobile
            viewModel.checkMobile(mobile)
        }

        binding.btnNext.setOnClickListener {
            val mobile = binding.etMobile.text.toString().trim()
            // Both conditions are needed, because a number edited after a successful check would
            // pass on isMobileValid alone: after checking 9876543210, typing 9876543211 fails the
            // equality.
            if (!isMobileValid || mobile != checkedMobile) {
                Toast.makeText(requireContext(), getString(R.string.please_verify_mobile), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            
            // Navigate to the Reset Password Fragment with Mobile Number payload
            val bundle = Bundle().apply {
                putString("mobile", mobile)
            }
            findNavController().navigate(R.id.action_forgotPasswordFragment_to_resetPasswordFragment, bundle)
        }

    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Set once this collector sees a check start, so a Success replayed to a recreated
            // view requests no OTP the user did not ask for.
            var checking = false
            viewModel.checkMobileState.collectLatest { resource ->
                when (resource) {
                    is Resource.Success -> {
                        showLoading(false)
                        isMobileValid = true
                        // The OTP is requested only after a mobile check this view saw start
                        // succeeds, re-reading the current field text.
                        if (checking) sendOtp()
                    }
                    is Resource.Error -> {
                        showLoading(false)
                        isMobileValid = false
                        Toast.makeText(requireContext(), resource.errorMessage, Toast.LENGTH_SHORT).show()
                    }
                    is Resource.Loading -> {
                        // Only Loading arms the flag, so the OTP request depends on this collector
                        // seeing Loading before Success.
                        checking = true
                        showLoading(true)
                    }
                    else -> {}
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.sendOtpState.collectLatest { resource ->
                when (resource) {
                    is Resource.Success -> {
                        showLoading(false)
                        Toast.makeText(requireContext(), getString(R.string.otp_sent_successfully), Toast.LENGTH_SHORT).show()
                        startCountDown()
                        // Enables Next directly rather than through showLoading, but the Next
                        // click still re-checks isMobileValid and checkedMobile.
                        binding.btnNext.isEnabled = true
                    }
                    is Resource.Error -> {
                        showLoading(false)
                        Toast.makeText(requireContext(), resource.errorMessage, Toast.LENGTH_SHORT).show()
                    }
                    is Resource.Loading -> {
                        showLoading(true)
                    }
                    else -> {}
                }
            }
        }

    }

    private fun sendOtp() {
        val mobile = binding.etMobile.text.toString().trim()
        viewModel.sendOtp(mobile)
    }

    private fun startCountDown() {
        // Send OTP stays disabled until onFinish; cancelling any earlier timer keeps a second OTP
        // success from running two timers on one button.
        binding.btnSendOtp.isEnabled = false
        countDownTimer?.cancel()
        // Runs 60000 ms with a tick every 1000 ms; the integer division in onTick turns 42300 ms
        // left into 42 seconds.
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.btnSendOtp.text = getString(R.string.resend_otp_in_seconds, millisUntilFinished / 1000)
            }

            override fun onFinish() {
                binding.btnSendOtp.isEnabled = true
                binding.btnSendOtp.text = getString(R.string.resend_otp)
            }
        }.start()
    }

    private fun showLoading(isLoading: Boolean) {
        binding.progressBar.isVisible = isLoading
        // Hiding Send OTP while loading blocks repeat taps during a check or OTP request.
        binding.btnSendOtp.isVisible = !isLoading
        // Next stays disabled while loading and until the mobile number is verified
        binding.btnNext.isEnabled = !isLoading && isMobileValid
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only checkedMobile is saved, so isMobileValid starts false again until the check
        // collector sees a Success.
        outState.putString(KEY_CHECKED_MOBILE, checkedMobile)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelled before the binding is cleared, because onTick and onFinish read binding and
        // would throw once _binding is null.
        countDownTimer?.cancel()
        _binding = null
    }

    companion object {
        private const val KEY_CHECKED_MOBILE = "checked_mobile"
    }
}

/*
 * Sign-up screen with three panels in one layout, switched by showStep. Step 1's Continue
 * validates phone and email, then calls checkMobile; a Success on that flow means the mobile is
 * taken, while an Error chains checkEmail, whose Error opens step 2. Step 2's Continue validates
 * the details and calls sendOtp, whose Success opens step 3. Register sends all six fields and, on
 * Success, navigates to VerifyAccountFragment. Values are read back from the edit texts on every
 * use, so no field is copied between steps.
 */
package com.shop.bandhanmarts.presentation.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.core.util.ValidationUtil
import com.shop.bandhanmarts.data.model.Resource
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * Three steps: phone and email (both checked as not yet registered), then name, invitation code
 * and password, then the SMS code sent to the phone, which register sends as ver_code.
 */
class RegisterFragment : Fragment() {

    /**
     * Kept so text and showStep can look views up after onViewCreated; all three panels stay
     * inflated and are only hidden or shown.
     */
    private lateinit var rootView: View
    private lateinit var tilPhone: TextInputLayout
    private lateinit var tilEmail: TextInputLayout
    private lateinit var tilFullName: TextInputLayout
    private lateinit var tilInvitationCode: TextInputLayout
    private lateinit var tilPassword: TextInputLayout
    private lateinit var tilConfirmPassword: TextInputLayout
    private lateinit var tilVerificationCode: TextInputLayout
    private lateinit var btnContinue1: MaterialButton
    private lateinit var btnContinue2: MaterialButton
    private lateinit var btnRegister: MaterialButton
    private lateinit var tvResendCode: TextView

    private val viewModel: AuthViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_register, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
        tilPhone = view.findViewById<TextInputLayout>(R.id.tilPhone)
        tilEmail = view.findViewById<TextInputLayout>(R.id.tilEmail)
        tilFullName = view.findViewById<TextInputLayout>(R.id.tilFullName)
        tilInvitationCode = view.findViewById<TextInputLayout>(R.id.tilInvitationCode)
        tilPassword = view.findViewById<TextInputLayout>(R.id.tilPassword)
        tilConfirmPassword = view.findViewById<TextInputLayout>(R.id.tilConfirmPassword)
        tilVerificationCode = view.findViewById<TextInputLayout>(R.id.tilVerificationCode)
        btnContinue1 = view.findViewById<MaterialButton>(R.id.btnContinue1)
        btnContinue2 = view.findViewById<MaterialButton>(R.id.btnContinue2)
        btnRegister = view.findViewById<MaterialButton>(R.id.btnRegister)
        tvResendCode = view.findViewById<TextView>(R.id.tvResendCode)
        // Runs on every onViewCreated, so a recreated view always starts on step 1 and the
        // previous step is not restored.
        showStep(1)
        setupUI()
        observeViewModel()
    }

    /**
     * Finds the edit text on each call and trims it, so the password and its confirmation are
     * compared and sent trimmed as well.
     */
    private fun text(id: Int): String =
        rootView.findViewById<TextInputEditText>(id).text.toString().trim()

    private fun setupUI() {
        btnContinue1.setOnClickListener {
            // Old errors are cleared first, so only the current first failure is shown.
            tilPhone.error = null
            tilEmail.error = null
            if (!ValidationUtil.isValidPhone(text(R.id.etPhone))) {
                tilPhone.error = getString(R.string.error_invalid_phone)
                return@setOnClickListener
            }
            if (!ValidationUtil.isValidEmail(text(R.id.etEmail))) {
                tilEmail.error = getString(R.string.error_invalid_email)
                return@setOnClickListener
            }
            // Only the phone is sent here; the email check starts later, from the checkMobileState
            // collector.
            viewModel.checkMobile(text(R.id.etPhone))
        }

        btnContinue2.setOnClickListener {
            tilFullName.error = null
            tilInvitationCode.error = null
            tilPassword.error = null
            tilConfirmPassword.error = null
            // Checks run in field order and stop at the first failure; a valid name with a bad
            // invitation code marks only tilInvitationCode.
            if (!ValidationUtil.isValidName(text(R.id.etFullName))) {
                tilFullName.error = getString(R.string.error_empty_name)
                return@setOnClickListener
            }
            if (!ValidationUtil.isValidInvitationCode(text(R.id.etInvitationCode))) {
                tilInvitationCode.error = getString(R.string.error_invalid_invitation_code)
                return@setOnClickListener
            }
            if (!ValidationUtil.isValidPassword(text(R.id.etPassword))) {
                tilPassword.error = getString(R.string.error_invalid_password)
                return@setOnClickListener
            }
            // Both sides come trimmed from text, so 'abc ' and 'abc' count as a match.
            if (text(R.id.etPassword) != text(R.id.etConfirmPassword)) {
                tilConfirmPassword.error = getString(R.string.error_passwords_dont_match)
                return@setOnClickListener
            }
            // The code is requested for the phone still in step 1's field, read again now.
            viewModel.sendOtp(text(R.id.etPhone))
        }

        tvResendCode.setOnClickListener {
            // Resend goes through the same sendOtp flow, so its Success shows the toast again and
            // keeps step 3 open.
            viewModel.sendOtp(text(R.id.etPhone))
        }

        btnRegister.setOnClickListener {
            tilVerificationCode.error = null
            // Only the code is checked here; the other fields were checked when their step's
            // Continue was pressed and are read again from the views.
            if (!ValidationUtil.isValidVerificationCode(text(R.id.etVerificationCode))) {
                tilVerificationCode.error = getString(R.string.error_invalid_verification_code)
                return@setOnClickListener
            }
            viewModel.register(
                phone = text(R.id.etPhone),
                email = text(R.id.etEmail),
                invitationCode = text(R.id.etInvitationCode),
                fullName = text(R.id.etFullName),
                password = text(R.id.etPassword),
                verificationCode = text(R.id.etVerificationCode)
            )
        }

        // Back buttons only switch panels; entered text and the view model's states are left as
        // they are.
        rootView.findViewById<View>(R.id.btnBack2).setOnClickListener { showStep(1) }
        rootView.findViewById<View>(R.id.btnBack3).setOnClickListener { showStep(2) }
    }

    private fun observeViewModel() {
        // The states live in the activity's view model, so each flow's value when this view is
        // created belongs to an earlier visit and is skipped.
        viewLifecycleOwner.lifecycleScope.launch {
            // A registered mobile arrives as Success and is marked on tilPhone; an Error calls
            // checkEmail without clearing loading, since checkEmailState's own Loading and result
            // then set the buttons.
            viewModel.checkMobileState.drop(1).collectLatest { resource ->
                when (resource) {
                    // check_mob answers status 1 for a registered mobile.
                    is Resource.Success -> {
                        showLoading(false)
                        tilPhone.error = getString(R.string.error_phone_exists)
                    }
                    is Resource.Error -> viewModel.checkEmail(text(R.id.etEmail))
                    is Resource.Loading -> showLoading(true)
                    else -> {}
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Success here marks the email as taken; Error is the path that clears loading and
            // opens step 2.
            viewModel.checkEmailState.drop(1).collectLatest { resource ->
                when (resource) {
                    is Resource.Success -> {
                        showLoading(false)
                        tilEmail.error = getString(R.string.error_email_exists)
                    }
                    is Resource.Error -> {
                        showLoading(false)
                        showStep(2)
                    }
                    is Resource.Loading -> showLoading(true)
                    else -> {}
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Success opens step 3 whether the code was requested from step 2 or resent from step
            // 3.
            viewModel.sendOtpState.drop(1).collectLatest { resource ->
                when (resource) {
                    is Resource.Success -> {
                        showLoading(false)
                        Toast.makeText(requireContext(), getString(R.string.otp_sent_successfully), Toast.LENGTH_SHORT).show()
                        showStep(3)
                    }
                    is Resource.Error -> {
                        showLoading(false)
                        Toast.makeText(requireContext(), resource.errorMessage, Toast.LENGTH_SHORT).show()
                    }
                    is Resource.Loading -> showLoading(true)
                    else -> {}
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Success leaves for VerifyAccountFragment through the nav action; Error keeps step 3
            // open so the code can be corrected or resent.
            viewModel.registerState.drop(1).collectLatest { resource ->
                when (resource) {
                    is Resource.Success -> {
                        showLoading(false)
                        Toast.makeText(requireContext(), getString(R.string.register_success), Toast.LENGTH_SHORT).show()
                        findNavController().navigate(R.id.action_registerFragment_to_verifyAccountFragment)
                    }
                    is Resource.Error -> {
                        showLoading(false)
                        Toast.makeText(requireContext(), resource.errorMessage, Toast.LENGTH_SHORT).show()
                    }
                    is Resource.Loading -> showLoading(true)
                    else -> {}
                }
            }
        }
    }

    /**
     * Worked example: showStep(2) shows only layoutStep2, sets the progress bar to 2, and gives
     * ivStep2 full alpha while ivStep3 stays at 0.4.
     */
    private fun showStep(step: Int) {
        rootView.findViewById<View>(R.id.layoutStep1).isVisible = step == 1
        rootView.findViewById<View>(R.id.layoutStep2).isVisible = step == 2
        rootView.findViewById<View>(R.id.layoutStep3).isVisible = step == 3
        rootView.findViewById<ProgressBar>(R.id.stepProgressBar).progress = step
        rootView.findViewById<ImageView>(R.id.ivStep2).alpha = if (step >= 2) 1f else 0.4f
        rootView.findViewById<ImageView>(R.id.ivStep3).alpha = if (step >= 3) 1f else 0.4f
    }

    /**
     * Every control that starts a request is disabled, so requests from this screen do not
     * overlap; the back buttons stay active.
     */
    private fun showLoading(isLoading: Boolean) {
        btnContinue1.isEnabled = !isLoading
        btnContinue2.isEnabled = !isLoading
        btnRegister.isEnabled = !isLoading
        tvResendCode.isEnabled = !isLoading
    }
}

/*
 * Password reset form. The mobile number comes in through the fragment arguments, and the user
 * adds the code and the new password twice. AuthViewModel.resetPassword is called only once all
 * four fields pass their checks. Unlike the other auth screens it is a Hilt entry point, and
 * viewModels() gives it a view model of its own. A collector tied to the view's lifecycle turns
 * Loading, Success and Error into the progress bar, a toast and navigation back to login.
 */
package com.shop.bandhanmarts.presentation.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.core.util.ValidationUtil
import com.shop.bandhanmarts.data.model.Resource
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ResetPasswordFragment : Hilt_ResetPasswordFragment() {

    private lateinit var btnResetPassword: MaterialButton
    private lateinit var progressResetPassword: ProgressBar

    /**
     * Scoped to this fragment, so state held by AuthActivity's instance from the login or register
     * screens never reaches it.
     */
    private val viewModel: AuthViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_reset_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the button and progress bar are fields, because showLoading needs them; the inputs
        // are used only inside the click listener.
        val etMobile = view.findViewById<TextInputEditText>(R.id.et_mobile)
        val etOtp = view.findViewById<TextInputEditText>(R.id.et_otp)
        val etNewPassword = view.findViewById<TextInputEditText>(R.id.et_new_password)
        val etConfirmPassword = view.findViewById<TextInputEditText>(R.id.et_confirm_password)
        val tilMobile = view.findViewById<TextInputLayout>(R.id.til_mobile)
        val tilOtp = view.findViewById<TextInputLayout>(R.id.til_otp)
        val tilNewPassword = view.findViewById<TextInputLayout>(R.id.til_new_password)
        val tilConfirmPassword = view.findViewById<TextInputLayout>(R.id.til_confirm_password)
        btnResetPassword = view.findViewById<MaterialButton>(R.id.btn_reset_password)
        progressResetPassword = view.findViewById<ProgressBar>(R.id.progress_reset_password)

        // Put in the Bundle by ForgotPasswordFragment under "mobile".
        etMobile.setText(arguments?.getString("mobile"))

        btnResetPassword.setOnClickListener {
            // The new password is not trimmed, unlike the mobile and the code, so its spaces count
            // for both isValidPassword and the match check.
            val mobile = etMobile.text.toString().trim()
            val otp = etOtp.text.toString().trim()
            val newPassword = etNewPassword.text.toString()
            // All errors are cleared before the checks, so a corrected field loses its old
            // message.
            tilMobile.error = null
            tilOtp.error = null
            tilNewPassword.error = null
            tilConfirmPassword.error = null
            if (!ValidationUtil.isValidPhone(mobile)) {
                tilMobile.error = getString(R.string.invalid_mobile_number)
                return@setOnClickListener
            }
            if (!ValidationUtil.isValidVerificationCode(otp)) {
                tilOtp.error = getString(R.string.error_invalid_verification_code)
                return@setOnClickListener
            }
            if (!ValidationUtil.isValidPassword(newPassword)) {
                tilNewPassword.error = getString(R.string.error_invalid_password)
                return@setOnClickListener
            }
            // Compared as typed: 'pass1' and 'pass1 ' differ and show passwords_do_not_match.
            if (newPassword != etConfirmPassword.text.toString()) {
                tilConfirmPassword.error = getString(R.string.passwords_do_not_match)
                return@setOnClickListener
            }
            viewModel.resetPassword(mobile, otp, newPassword)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // No drop here: the fragment's own view model has no state left from another screen,
            // so the first value is handled too; anything other than Loading, Success or Error is
            // ignored.
            viewModel.resetPasswordState.collectLatest { resource ->
                when (resource) {
                    is Resource.Success -> {
                        showLoading(false)
                        Toast.makeText(requireContext(), getString(R.string.password_reset_successful), Toast.LENGTH_SHORT).show()
                        // Leaves through the nav action to the login screen once the reset
                        // succeeds.
                        findNavController().navigate(R.id.action_resetPasswordFragment_to_loginFragment)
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

    /**
     * Bar and button flip together, so no second reset is sent while one is pending.
     */
    private fun showLoading(isLoading: Boolean) {
        progressResetPassword.isVisible = isLoading
        btnResetPassword.isEnabled = !isLoading
    }
}

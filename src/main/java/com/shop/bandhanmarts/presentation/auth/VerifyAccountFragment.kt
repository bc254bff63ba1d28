/*
 * Account verification form, built in code, that checks the mobile and the code and then calls
 * AuthViewModel.verifyOtp. The view model is AuthActivity's, the same instance RegisterFragment
 * uses before navigating here. A collector on verifyOtpState, tied to the view's lifecycle, shows
 * progress, toasts errors and returns to login on success.
 */
package com.shop.bandhanmarts.presentation.auth

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.core.util.ValidationUtil
import com.shop.bandhanmarts.data.model.Resource
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * R has no layout for this screen, so the view is built here: mobile, code, button, progress.
 */
class VerifyAccountFragment : Fragment() {

    /**
     * Assigned in onCreateView and used by the click listener and showLoading, so they always
     * refer to the views of the latest onCreateView.
     */
    private lateinit var etMobile: TextInputEditText
    private lateinit var etOtp: TextInputEditText
    private lateinit var btnVerify: MaterialButton
    private lateinit var progress: ProgressBar

    private val viewModel: AuthViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        // activity_margin pads all four sides of the column built below.
        val padding = resources.getDimensionPixelSize(R.dimen.activity_margin)
        etMobile = TextInputEditText(context).apply {
            hint = getString(R.string.mobile_number)
            // TYPE_CLASS_PHONE brings up a phone keypad; the code field below uses
            // TYPE_CLASS_NUMBER for plain digits.
            inputType = InputType.TYPE_CLASS_PHONE
        }
        etOtp = TextInputEditText(context).apply {
            hint = getString(R.string.enter_otp)
            inputType = InputType.TYPE_CLASS_NUMBER
        }
        btnVerify = MaterialButton(context).apply { text = getString(R.string.verify_account) }
        // Hidden until a Loading state arrives.
        progress = ProgressBar(context).apply { isVisible = false }
        // A vertical LinearLayout stacks the four views in the order added, each full width with
        // its own height.
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(etMobile)
            addView(etOtp)
            addView(btnVerify)
            addView(progress)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnVerify.setOnClickListener {
            // Both values are trimmed; only the first failing one gets an error, set on the edit
            // text itself because there is no TextInputLayout here.
            val mobile = etMobile.text.toString().trim()
            val code = etOtp.text.toString().trim()
            if (!ValidationUtil.isValidPhone(mobile)) {
                etMobile.error = getString(R.string.error_invalid_phone)
                return@setOnClickListener
            }
            if (!ValidationUtil.isValidVerificationCode(code)) {
                etOtp.error = getString(R.string.error_invalid_verification_code)
                return@setOnClickListener
            }
            viewModel.verifyOtp(mobile, code)
        }

        // The state lives in the activity's view model; its value from an earlier visit is skipped.
        viewLifecycleOwner.lifecycleScope.launch {
            // Error toasts and leaves the fields in place for another try; Loading locks the
            // button.
            viewModel.verifyOtpState.drop(1).collectLatest { resource ->
                when (resource) {
                    is Resource.Success -> {
                        showLoading(false)
                        // Success moves straight to login through the nav action, with no toast.
                        findNavController().navigate(R.id.action_verifyAccountFragment_to_loginFragment)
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
     * Bar and button flip together, so no second verify is sent while one is pending.
     */
    private fun showLoading(isLoading: Boolean) {
        progress.isVisible = isLoading
        btnVerify.isEnabled = !isLoading
    }
}

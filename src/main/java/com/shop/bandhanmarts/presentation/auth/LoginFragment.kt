/*
 * Login screen inside AuthActivity. A click checks the phone and that the password is not blank,
 * then calls AuthViewModel.login. A coroutine tied to the view's lifecycle collects loginState and
 * drives the progress bar, the toasts and the hand-off to AuthActivity.navigateToMainActivity. The
 * view model is shared with the activity, so its state outlives this view. Two links open the
 * register and forgot-password screens through the navigation graph.
 */
package com.shop.bandhanmarts.presentation.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.core.util.ValidationUtil
import com.shop.bandhanmarts.data.model.Resource
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

class LoginFragment : Fragment() {

    private lateinit var etPhone: TextInputEditText
    private lateinit var etPassword: TextInputEditText
    private lateinit var btnLogin: MaterialButton
    private lateinit var progressLogin: ProgressBar

    // Not a Hilt entry point, so the view model is the one AuthActivity holds.
    private val viewModel: AuthViewModel by activityViewModels()

    /**
     * fragment_login supplies the four views looked up in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        etPhone = view.findViewById<TextInputEditText>(R.id.et_phone)
        etPassword = view.findViewById<TextInputEditText>(R.id.et_password)
        btnLogin = view.findViewById<MaterialButton>(R.id.btn_login)
        progressLogin = view.findViewById<ProgressBar>(R.id.progress_login)

        btnLogin.setOnClickListener {
            // The phone is trimmed, but the password goes to login exactly as typed, spaces
            // included.
            val phone = etPhone.text.toString().trim()
            val password = etPassword.text.toString()
            // Only the first failing field gets an error, and login is not called until both
            // checks pass.
            if (!ValidationUtil.isValidPhone(phone)) {
                etPhone.error = getString(R.string.error_invalid_phone)
                return@setOnClickListener
            }
            if (password.isBlank()) {
                // A blank password shows the password hint text as its error.
                etPassword.error = getString(R.string.password_hint)
                return@setOnClickListener
            }
            viewModel.login(phone, password)
        }
        view.findViewById<TextView>(R.id.tv_register).setOnClickListener {
            findNavController().navigate(R.id.action_loginFragment_to_registerFragment)
        }
        view.findViewById<TextView>(R.id.tv_forgot_password).setOnClickListener {
            findNavController().navigate(R.id.action_loginFragment_to_forgotPasswordFragment)
        }

        // The state lives in the activity's view model, so the value held when this view is
        // created belongs to an earlier screen and is skipped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loginState.drop(1).collectLatest { resource ->
                when (resource) {
                    is Resource.Success -> {
                        // requireActivity must be an AuthActivity here, or the cast throws
                        // ClassCastException.
                        showLoading(false)
                        Toast.makeText(requireContext(), getString(R.string.login_success), Toast.LENGTH_SHORT).show()
                        (requireActivity() as AuthActivity).navigateToMainActivity()
                    }
                    is Resource.Error -> {
                        showLoading(false)
                        // The toast shows errorMessage from the Resource as it came from the login
                        // call.
                        Toast.makeText(requireContext(), resource.errorMessage, Toast.LENGTH_SHORT).show()
                    }
                    is Resource.Loading -> {
                        // Loading disables the button, so a second tap cannot start another login
                        // while one is pending.
                        showLoading(true)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Bar and button always flip together: a visible bar means a disabled button.
     */
    private fun showLoading(isLoading: Boolean) {
        progressLogin.isVisible = isLoading
        btnLogin.isEnabled = !isLoading
    }
}

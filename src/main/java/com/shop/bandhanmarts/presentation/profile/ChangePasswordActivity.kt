/*
 * Lets the user change their login password, or set or change a fund password, with the mode taken
 * from an intent extra in onCreate. In fund mode it first asks the server whether a fund password
 * exists and keeps the answer in hasFundPassword. That flag then decides which fields are shown,
 * which checks run, which endpoint is called and what the submit button says. Submit validates the
 * fields, then a lifecycleScope coroutine gets the access token from AuthRepository and calls
 * UserApiService. A reply counts as success only when it is HTTP 2xx and the body status equals 1,
 * and showLoading wraps every request.
 */
package com.shop.bandhanmarts.presentation.profile

import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputType
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.shop.bandhanmarts.data.api.UserApiService
import com.shop.bandhanmarts.data.model.BaseResponse
import com.shop.bandhanmarts.data.model.CheckFundPasswordResponse
import com.shop.bandhanmarts.data.model.SetFundPasswordRequest
import com.shop.bandhanmarts.data.model.UpdateFundPasswordRequest
import com.shop.bandhanmarts.databinding.ActivityChangePasswordBinding
import com.shop.bandhanmarts.domain.repository.AuthRepository
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit

@AndroidEntryPoint
class ChangePasswordActivity : Hilt_ChangePasswordActivity() {

    @Inject
    lateinit var retrofit: Retrofit

    /**
     * Assigned in onCreate before any other method runs; every UI method below reads it, so none
     * may be called earlier.
     */
    private lateinit var binding: ActivityChangePasswordBinding
    @Inject lateinit var userApiService: UserApiService
    @Inject lateinit var authRepository: AuthRepository
    private val TAG = "ChangePasswordActivity"

    /**
     * The intent extra also defaults to true, so a caller must pass false explicitly to reach the
     * fund-password flow.
     */
    private var isChangingLoginPassword: Boolean = true
    /**
     * Set only from a successful status response; until then it stays false, which selects the
     * set-password branch in validation, submission and the button label.
     */
    private var hasFundPassword: Boolean = false

    companion object {
        /**
         * The Boolean under this key is read in onCreate: false opens the fund-password flow,
         * while true or a missing extra opens the login-password flow.
         */
        const val EXTRA_IS_LOGIN_PASSWORD = "extra_is_login_password"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        isChangingLoginPassword = intent.getBooleanExtra(EXTRA_IS_LOGIN_PASSWORD, true)

        setupToolbar()
        setupListeners()

        // Fund mode leaves the layout as inflated until the status request resolves; login mode
        // reconfigures the fields at once with no network call.
        if (!isChangingLoginPassword) {
            checkFundPasswordStatus()
        } else {
            updateUiForLoginPassword()
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    private fun setupListeners() {
        binding.btnSendOtp.setOnClickListener { sendOtp() }
        binding.btnSubmit.setOnClickListener { validateAndSubmit() }
    }

    private fun checkFundPasswordStatus() {
        showLoading(true)
        Log.d(TAG, "Attempting to check fund password status...")

        lifecycleScope.launch {
            var response: Response<BaseResponse<CheckFundPasswordResponse>>? = null
            try {
                // 1. Get Access Token (using AuthRepository)
                val accessToken = authRepository.getAccessToken()
                // Stops before any request; the error UI hides the whole form, so the user can
                // only leave the screen.
                if (accessToken.isNullOrEmpty()) {
                    Log.e(TAG, "Token is null or empty, cannot proceed.")
                    Toast.makeText(this@ChangePasswordActivity, "Authentication error. Please log in again.", Toast.LENGTH_LONG).show()
                    updateUiForError()
                    return@launch
                }
                Log.d(TAG, "Using access token")

                // 2. Execute API Call
                response = userApiService.checkFundPassword(accessToken)
                // The reply is kept in the outer var so the catch block can still read its error
                // body if handling throws; if the call itself throws, it stays null and no body is
                // read.
                Log.d(TAG, "API call executed. Response code: ${response.code()}")


                // 3. Handle Response
                handleCheckStatusResponse(response)

            }
            // 4. Catch Exceptions (Network Errors, etc.)
            catch (e: Exception) {
                // Cleared here because handleCheckStatusResponse, which normally hides the loading
                // state, may not have run.
                showLoading(false)

                Log.e(TAG, "Exception during checkFundPasswordStatus API call: ${e.message}", e)

                // Read the error body if available.
                // Note: For Retrofit, an error body can only be read once.
                val errorBody = response?.errorBody()?.let { body ->
                    try {
                        // stringSuspending already returns null on IOException, so this catch only
                        // guards the read; a null result is logged as the text "null".
                        body.stringSuspending()
                    } catch (io: IOException) {
                        Log.e(TAG, "Error reading error body in catch block", io)
                        null
                    }
                }

                Log.e(TAG, "Error Body: $errorBody")

                Toast.makeText(this@ChangePasswordActivity, "Error checking status: ${e.message}", Toast.LENGTH_SHORT).show()
                updateUiForError()
            }
        }
    }

    // Handles the fund password status response
    private suspend fun handleCheckStatusResponse(response: Response<BaseResponse<CheckFundPasswordResponse>>) {
        // Suspend only because the non-2xx branch reads the error body through stringSuspending;
        // loading is cleared first so each branch starts with the progress bar hidden.
        showLoading(false)

        // Check for network success (2xx code)
        if (response.isSuccessful) {
            // Network call was successful, now check the API's internal status
            val responseBody = response.body()
            // Both a status of 1 and non-null data are required; for example, HTTP 200 with status
            // 0 and info "Denied" toasts "Denied" and shows the error UI, and a missing info falls
            // back to a message naming the status.
            Log.d(TAG, "Successful response body: $responseBody")

            // 1. Check for body presence, status code, and non-null data object
            if (responseBody?.status == 1 && responseBody.data != null) {
                // Success! Data is present.
                hasFundPassword = responseBody.data.hasFundPassword
                Log.d(TAG, "Fund password status resolved: hasFundPassword = $hasFundPassword")
                updateUiForFundPassword()
            } else {

                // 2. Capture and log the API's specific error message
                val errorMessage = responseBody?.info ?: "Unknown server error (status=${responseBody?.status})"

                // 3. Log what we received
                Log.e(TAG, "API returned unsuccessful status: $errorMessage, Body: $responseBody")

                // 4. Push the message to the Toast
                Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show()

                updateUiForError()
            }
        } else {
            // API call failed (4xx, 5xx errors)
            val errorBody = response.errorBody()?.stringSuspending()
            // The error body is consumed here, so it cannot be read a second time from this
            // response.
            Log.e(TAG, "Request failed. Code: ${response.code()}, Message: ${response.message()}, Error Body: $errorBody")
            Toast.makeText(this, "Request failed: ${response.code()}", Toast.LENGTH_SHORT).show()
            updateUiForError()
        }
    }

// Reads the response body once on the IO dispatcher; null if reading fails
    suspend fun ResponseBody.stringSuspending(): String? {
    // Runs the blocking string() on Dispatchers.IO so the main thread is not held while the body
    // is read; only IOException is turned into null, and any other exception reaches the caller.
    return try {
        withContext(Dispatchers.IO) {
            string() // Consumes byte stream once
        }
    } catch (e: IOException) {
        Log.e("ResponseBodyExt", "Error reading error body", e)
        null
    }
}

    /**
     * With an existing fund password the form asks for the current fund password plus an OTP;
     * without one it asks for the login password instead and hides the OTP row. The new and
     * confirm fields keep their inflated settings.
     */
    private fun updateUiForFundPassword() {
        if (hasFundPassword) {
            binding.toolbar.title = "Change Fund Password"
            binding.tilLoginPassword.visibility = View.GONE
            binding.tilCurrentFundPassword.visibility = View.VISIBLE
            binding.layoutOtp.visibility = View.VISIBLE
            binding.tvTipsTitle.text = "Fund Password Tips"
            binding.tvTipsContent.text = "• Fund password must be 6 digits\n• Used for financial operations"
        } else {
            binding.toolbar.title = "Set Fund Password"
            binding.tilLoginPassword.visibility = View.VISIBLE
            binding.tilCurrentFundPassword.visibility = View.GONE
            binding.layoutOtp.visibility = View.GONE
            binding.tvTipsTitle.text = "Fund Password Tips"
            binding.tvTipsContent.text = "• Fund password must be 6 digits\n• Used for financial operations\n• Requires current login password for verification"
        }
    }

    /**
     * The login flow reuses the fund-password fields for the new and confirm inputs, retitling
     * them and making them plain-text password inputs.
     */
    private fun updateUiForLoginPassword() {
        binding.toolbar.title = "Change Login Password"
        binding.tilLoginPassword.visibility = View.VISIBLE
        binding.tilLoginPassword.hint = "Current Login Password"
        binding.tilCurrentFundPassword.visibility = View.GONE

        // Update password fields for login password
        binding.tilNewFundPassword.hint = "New Login Password"
        binding.etNewFundPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.tilNewFundPassword.isCounterEnabled = false
        // An empty array removes whatever input filters the field had, so length limits for login
        // passwords are enforced only in validateAndSubmitLoginPassword.
        binding.etNewFundPassword.filters = arrayOf()
        binding.tilNewFundPassword.counterMaxLength = 50 // Allow longer passwords for login

        binding.tilConfirmFundPassword.hint = "Confirm New Login Password"
        binding.etConfirmFundPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.tilConfirmFundPassword.isCounterEnabled = false
        binding.etConfirmFundPassword.filters = arrayOf()
        binding.tilConfirmFundPassword.counterMaxLength = 50 // Allow longer passwords for login

        binding.layoutOtp.visibility = View.GONE // No OTP for login password change

        binding.tvTipsTitle.text = "Login Password Tips"
        binding.tvTipsContent.text = "• Password should be 6-20 characters long\n• Use a combination of letters, numbers, and symbols"
    }

    /**
     * Hides every input and the submit button; nothing here shows them again, so the screen stays
     * like this until it is recreated.
     */
    private fun updateUiForError() {
        binding.toolbar.title = "Error"
        binding.tilLoginPassword.visibility = View.GONE
        binding.tilCurrentFundPassword.visibility = View.GONE
        binding.tilNewFundPassword.visibility = View.GONE
        binding.tilConfirmFundPassword.visibility = View.GONE
        binding.layoutOtp.visibility = View.GONE
        binding.btnSubmit.visibility = View.GONE
    }

    /**
     * Disabled at once to block repeated taps; it is enabled again on a failure path or by the
     * countdown's onFinish.
     */
    private fun sendOtp() {
        binding.btnSendOtp.isEnabled = false
        showLoading(true)

        lifecycleScope.launch {
            try {
                // A missing token is sent as an empty string rather than stopping the request.
                val accessToken = authRepository.getAccessToken() ?: ""
                val response = userApiService.sendFundPasswordOtp(accessToken)
                handleOtpResponse(response)
            } catch (e: Exception) {
                showLoading(false)
                binding.btnSendOtp.isEnabled = true
                Log.e(TAG, "Error sending OTP: ${e.message}")
                Toast.makeText(this@ChangePasswordActivity, "Error sending OTP: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The button stays disabled only on HTTP 2xx with status 1, where the countdown takes over;
     * every other outcome enables it immediately.
     */
    private fun handleOtpResponse(response: Response<BaseResponse<Any>>) {
        showLoading(false)

        if (response.isSuccessful) {
            val responseBody = response.body()
            if (responseBody?.status == 1) {
                Toast.makeText(this, responseBody.info ?: "OTP sent successfully", Toast.LENGTH_SHORT).show()
                startOtpCountdown()
            } else {
                // OTP failed, re-enable button immediately
                binding.btnSendOtp.isEnabled = true
                Toast.makeText(this, responseBody?.info ?: "Failed to send OTP", Toast.LENGTH_LONG).show()
            }
        } else {
            // Request failed, re-enable button immediately
            binding.btnSendOtp.isEnabled = true
            Toast.makeText(this, "Request failed: ${response.code()}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Kept so a running countdown can be cancelled when a new one starts and when the activity is
     * destroyed.
     */
    private var otpCountDownTimer: CountDownTimer? = null
    private fun startOtpCountdown() {
        // Cancelling the previous timer stops two countdowns from writing the button label at the
        // same time.
        otpCountDownTimer?.cancel()

        // Runs 60000 ms with a tick every 1000 ms; 42300 ms left shows "Resend in 42s", because
        // toSeconds truncates.
        otpCountDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.btnSendOtp.text = "Resend in ${TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)}s"
            }

            override fun onFinish() {
                binding.btnSendOtp.text = "Send OTP"
                binding.btnSendOtp.isEnabled = true
            }
        }.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ticks from touching the binding after the activity is gone.
        otpCountDownTimer?.cancel()
    }

    /**
     * Errors are cleared first so a message from an earlier attempt does not stay on a field that
     * is now valid.
     */
    private fun validateAndSubmit() {
        clearErrors()

        if (isChangingLoginPassword) {
            validateAndSubmitLoginPassword()
        } else {
            validateAndSubmitFundPassword()
        }
    }

    /**
     * All checks run before returning so every bad field is flagged together; the inputs are
     * trimmed, so " abc123 " counts as 6 characters.
     */
    private fun validateAndSubmitLoginPassword() {
        val currentPassword = binding.etLoginPassword.text.toString().trim()
        val newPassword = binding.etNewFundPassword.text.toString().trim()
        val confirmPassword = binding.etConfirmFundPassword.text.toString().trim()

        var isValid = true

        if (currentPassword.isEmpty()) {
            binding.tilLoginPassword.error = "Please enter current login password"
            isValid = false
        }

        if (newPassword.isEmpty()) {
            binding.tilNewFundPassword.error = "Please enter new login password"
            isValid = false
        } else if (newPassword.length < 6 || newPassword.length > 20) {
            binding.tilNewFundPassword.error = "Password should be 6-20 characters long"
            isValid = false
        }

        if (confirmPassword.isEmpty()) {
            binding.tilConfirmFundPassword.error = "Please confirm new login password"
            isValid = false
        } else if (newPassword != confirmPassword) {
            binding.tilConfirmFundPassword.error = "Passwords do not match"
            isValid = false
        }

        // Reported as a toast rather than a field error; it is skipped when the current password
        // is empty, because that field is already flagged.
        if (currentPassword == newPassword && currentPassword.isNotEmpty()) {
            Toast.makeText(this, "New password cannot be the same as current password", Toast.LENGTH_SHORT).show()
            isValid = false
        }

        if (!isValid) return

        // Loading starts here; handleApiResponse or handleApiError clears it when the request
        // ends.
        showLoading(true)
        submitLoginPasswordChange(currentPassword, newPassword)
    }

    /**
     * The required fields depend on hasFundPassword: an existing password needs the current fund
     * password and an OTP, while a first-time set needs only the login password.
     */
    private fun validateAndSubmitFundPassword() {
        val loginPassword = binding.etLoginPassword.text.toString().trim()
        val currentFundPassword = binding.etCurrentFundPassword.text.toString().trim()
        val newFundPassword = binding.etNewFundPassword.text.toString().trim()
        val confirmFundPassword = binding.etConfirmFundPassword.text.toString().trim()
        val otpCode = binding.etOtpCode.text.toString().trim()

        var isValid = true

        if (hasFundPassword) {
            if (currentFundPassword.isEmpty()) {
                binding.tilCurrentFundPassword.error = "Please enter current fund password"
                isValid = false
            } else if (currentFundPassword.length != 6 || !currentFundPassword.all { it.isDigit() }) {
                binding.tilCurrentFundPassword.error = "Fund password must be 6 digits"
                isValid = false
            }

            if (otpCode.isEmpty()) {
                binding.tilOtpCode.error = "Please enter OTP code"
                isValid = false
            }
        } else {
            if (loginPassword.isEmpty()) {
                binding.tilLoginPassword.error = "Please enter current login password"
                isValid = false
            }
        }

        if (newFundPassword.isEmpty()) {
            binding.tilNewFundPassword.error = "Please enter new fund password"
            isValid = false
        } else if (newFundPassword.length != 6 || !newFundPassword.all { it.isDigit() }) {
            binding.tilNewFundPassword.error = "New fund password must be 6 digits"
            isValid = false
        }

        if (confirmFundPassword.isEmpty()) {
            binding.tilConfirmFundPassword.error = "Please confirm new fund password"
            isValid = false
        } else if (newFundPassword != confirmFundPassword) {
            binding.tilConfirmFundPassword.error = "Passwords do not match"
            isValid = false
        }

        // Only applies when updating, because a first-time set has no current fund password to
        // compare against.
        if (hasFundPassword && currentFundPassword == newFundPassword && currentFundPassword.isNotEmpty()) {
            Toast.makeText(this, "New password cannot be the same as current password", Toast.LENGTH_SHORT).show()
            isValid = false
        }

        if (!isValid) return

        showLoading(true)
        // All four values are passed on; submitFundPasswordChange uses only the ones its
        // hasFundPassword branch needs.
        submitFundPasswordChange(loginPassword, currentFundPassword, newFundPassword, otpCode)
    }

    /**
     * Any exception from the token lookup or the call is routed to handleApiError, which clears
     * loading.
     */
    private fun submitLoginPasswordChange(oldPassword: String, newPassword: String) {
        lifecycleScope.launch {
            try {
                val accessToken = authRepository.getAccessToken() ?: ""
                val response: Response<BaseResponse<Any>> = userApiService.resetLoginPassword(
                    authToken = accessToken,
                    oldPass = oldPassword,
                    newPass = newPassword
                )
                handleApiResponse(response, "Login password changed successfully")
            } catch (e: Exception) {
                handleApiError(e)
            }
        }
    }

    private fun submitFundPasswordChange(loginPwd: String, currentFundPwd: String, newFundPwd: String, otp: String) {
        lifecycleScope.launch {
            try {
                // As when sending an OTP, a missing token becomes an empty string.
                val accessToken = authRepository.getAccessToken() ?: ""

                val response: Response<BaseResponse<Any>>
                val successMessage: String

                // hasFundPassword is read when the request is sent, so it reflects the last
                // successful status check.
                if (hasFundPassword) {
                    // --- Logic for UPDATING an existing fund password ---
                    val request = UpdateFundPasswordRequest(
                        currentFundPassword = currentFundPwd,
                        newFundPassword = newFundPwd,
                        otpCode = otp
                    )
                    Log.d(TAG, "Calling updateFundPassword")
                    response = userApiService.updateFundPassword(accessToken, request)
                    successMessage = "Fund password updated successfully"
                } else {
                    // --- Logic for SETTING a new fund password ---
                    val request = SetFundPasswordRequest(
                        currentPassword = loginPwd, // User's current *login* password for verification
                        newFundPassword = newFundPwd  // *New* fund password
                    )
                    Log.d(TAG, "Calling setFundPassword")
                    response = userApiService.setFundPassword(accessToken, request)
                    successMessage = "Fund password set successfully"
                }

                handleApiResponse(response, successMessage)
            } catch (e: Exception) {
                handleApiError(e)
            }
        }
    }

    /**
     * Shared by every submit path; only HTTP 2xx with status 1 closes the screen, and any other
     * result keeps the entered values so the user can retry.
     */
    private fun handleApiResponse(response: Response<BaseResponse<Any>>, successMsgDefault: String) {
        showLoading(false)

        if (response.isSuccessful) {
            val responseBody = response.body()
            if (responseBody?.status == 1) {
                Toast.makeText(this, responseBody.info ?: successMsgDefault, Toast.LENGTH_LONG).show()
                finish()
            } else {
                Toast.makeText(this, responseBody?.info ?: "Operation failed", Toast.LENGTH_LONG).show()
            }
        } else {
            Toast.makeText(this, "Request failed: ${response.code()}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Handles exceptions thrown before or during a submit request; loading is cleared so the user
     * can submit again.
     */
    private fun handleApiError(e: Exception) {
        showLoading(false)
        Log.e(TAG, "API error: ${e.message}")
        Toast.makeText(this, "Network error: ${e.message}", Toast.LENGTH_SHORT).show()
    }

    /**
     * Covers all five field layouts that validation may mark.
     */
    private fun clearErrors() {
        binding.tilLoginPassword.error = null
        binding.tilCurrentFundPassword.error = null
        binding.tilNewFundPassword.error = null
        binding.tilConfirmFundPassword.error = null
        binding.tilOtpCode.error = null
    }

    /**
     * While loading, the button label is emptied so only the progress bar shows; once loading
     * ends, the label is rebuilt from the current mode.
     */
    private fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.progressBar.visibility = View.VISIBLE
            binding.btnSubmit.isEnabled = false
            binding.btnSubmit.text = ""
        } else {
            binding.progressBar.visibility = View.GONE
            binding.btnSubmit.isEnabled = true
            // For example, fund mode with no existing fund password shows "Set Password", and
            // every other case shows "Confirm Change".
            binding.btnSubmit.text = when {
                !isChangingLoginPassword -> if (hasFundPassword) "Confirm Change" else "Set Password"
                else -> "Confirm Change"
            }
        }
    }
}

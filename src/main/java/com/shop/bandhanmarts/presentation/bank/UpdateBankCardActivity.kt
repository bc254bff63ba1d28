/*
 * Lets the user edit one bank card, chosen by an id passed in the intent, with an OTP required to
 * save. onCreate reads the id, then loadBankCardDetails fetches the user's card list and fills the
 * form with the matching card. Requesting an OTP first validates every field except the OTP, then
 * starts a 60-second countdown on the Get OTP button. Submitting validates again, this time
 * including the OTP, sends all fields to updateBankCard, and finishes with RESULT_OK when the body
 * status is 1. countDownTimer is shared state that showLoading reads, so the OTP button stays
 * disabled while a countdown runs.
 */
package com.shop.bandhanmarts.presentation.bank

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.shop.bandhanmarts.data.api.UserApiService
import com.shop.bandhanmarts.data.model.BankCard
import com.shop.bandhanmarts.data.model.BaseResponse
import com.shop.bandhanmarts.databinding.ActivityUpdateBankCardBinding
import com.shop.bandhanmarts.domain.repository.AuthRepository

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

import retrofit2.Response

import javax.inject.Inject

@AndroidEntryPoint
class UpdateBankCardActivity : Hilt_UpdateBankCardActivity() {

    companion object {
        const val EXTRA_BANK_CARD_ID = "extra_bank_card_id"
        const val EXTRA_FUND_PASSWORD = "extra_fund_password"
    }

    @Inject
    lateinit var userApiService: UserApiService

    @Inject
    lateinit var authRepository: AuthRepository

    private lateinit var binding: ActivityUpdateBankCardBinding
    /**
     * Non-null only while a countdown runs. onFinish resets it to null, and showLoading reads it
     * to decide whether Get OTP may be enabled.
     */
    private var countDownTimer: CountDownTimer? = null
    private val TAG = "UpdateBankCardActivity"

    /**
     * -1 marks a missing id, because getIntExtra returns this default when the extra is absent;
     * onCreate finishes on it.
     */
    private var bankCardId: Int = -1
    /**
     * Holds the card matched from the server list. It is set only by loadBankCardDetails and stays
     * null if no card has bankCardId.
     */
    private var currentCard: BankCard? = null

    private val OTP_COUNTDOWN_TIME = 60000L // 60 seconds
    private val OTP_INTERVAL = 1000L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpdateBankCardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Get card ID from intent
        bankCardId = intent.getIntExtra(EXTRA_BANK_CARD_ID, -1)

        // finish() does not end onCreate by itself, so the return keeps setup and loading from
        // running for an invalid id.
        if (bankCardId == -1) {
            Toast.makeText(this, "Invalid bank card", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        setupToolbar()
        setupListeners()
        loadBankCardDetails()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    private fun setupListeners() {
        binding.btnGetOtp.setOnClickListener {
            requestOtp()
        }

        binding.btnSubmit.setOnClickListener {
            validateAndSubmit()
        }
    }

    private fun loadBankCardDetails() {
        showLoading(true)

        lifecycleScope.launch {
            try {
                val accessToken = authRepository.getAccessToken() ?: ""

                val response = userApiService.getBankCards(accessToken)

                // Success needs both an HTTP 2xx and a body status of 1; in any other case the
                // server's info text is shown when present.
                if (response.isSuccessful && response.body()?.status == 1) {
                    val cards = response.body()?.data ?: emptyList()
                    // The API returns all the user's cards, so the one to edit is picked by id; if
                    // ids repeat, the first match wins.
                    currentCard = cards.firstOrNull { it.id == bankCardId }

                    currentCard?.let { card ->
                        populateCardDetails(card)
                    } ?: run {
                        // The screen stays open with empty fields, and the user can still fill
                        // them in and submit for bankCardId.
                        showError("Bank card not found")
                    }

                    showLoading(false)
                } else {
                    val errorMessage = response.body()?.info ?: "Failed to load bank card details"
                    showError(errorMessage)
                    showLoading(false)
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error loading bank card details: ${e.message}")
                showError("Network error: ${e.message}")
                showLoading(false)
            }
        }
    }

    private fun populateCardDetails(card: BankCard) {
        binding.etBankName.setText(card.bank_name)
        binding.etAccountNumber.setText(card.bank_account)
        binding.etAccountHolder.setText(card.account_holder)
        binding.etIfscCode.setText(card.ifsc)
    }

    private fun requestOtp() {
        // The OTP field is skipped here because no code has been sent yet, but every other field
        // must pass before an OTP is requested.
        if (!validateFields(checkOtp = false)) return

        showOtpLoading(true)

        lifecycleScope.launch {
            try {
                val accessToken = authRepository.getAccessToken() ?: ""

                val response = userApiService.getBankOtp(accessToken)

                if (response.isSuccessful && response.body()?.status == 1) {
                    Toast.makeText(
                        this@UpdateBankCardActivity,
                        response.body()?.info ?: "OTP sent successfully!",
                        Toast.LENGTH_SHORT
                    ).show()
                    // showOtpLoading(false) is not called on this path; the countdown takes over
                    // the button, disabling it and replacing the Sending... text with the seconds
                    // left.
                    startOtpCountdown()
                } else {
                    val errorMessage = response.body()?.info ?: "Failed to send OTP"
                    showError(errorMessage)
                    showOtpLoading(false)
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error requesting OTP: ${e.message}")
                showError("Network error: ${e.message}")
                showOtpLoading(false)
            }
        }
    }

    private fun startOtpCountdown() {
        // Cancelling any earlier timer keeps two timers from writing to the same button.
        countDownTimer?.cancel()
        binding.btnGetOtp.isEnabled = false

        countDownTimer = object : CountDownTimer(OTP_COUNTDOWN_TIME, OTP_INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the remaining time, so 59,400 ms shows as 59s.
                val secondsLeft = millisUntilFinished / 1000
                binding.btnGetOtp.text = "${secondsLeft}s"
            }

            override fun onFinish() {
                // Clearing the field lets later showLoading calls enable Get OTP again once the
                // countdown is over.
                countDownTimer = null
                binding.btnGetOtp.isEnabled = true
                binding.btnGetOtp.text = "Get OTP"
            }
        }.start()
    }

    private fun validateAndSubmit() {
        if (!validateFields(checkOtp = true)) return
        updateBankCardData()
    }

    private fun validateFields(checkOtp: Boolean): Boolean {
        val accountNumber = binding.etAccountNumber.text.toString().trim()
        val accountHolder = binding.etAccountHolder.text.toString().trim()
        val ifscCode = binding.etIfscCode.text.toString().trim()
        val bankName = binding.etBankName.text.toString().trim()
        val otpCode = binding.etOtpCode.text.toString().trim()

        // Every field is checked even after one fails, so all errors show together and errors left
        // from an earlier pass are cleared.
        var isValid = true

        if (accountNumber.isEmpty()) {
            binding.tilAccountNumber.error = "Please enter account number"
            isValid = false
        } else if (accountNumber.length < 6 || accountNumber.length > 18) {
            binding.tilAccountNumber.error = "Account number must be 6-18 digits"
            isValid = false
        } else {
            binding.tilAccountNumber.error = null
        }

        if (accountHolder.isEmpty()) {
            binding.tilAccountHolder.error = "Please enter account holder name"
            isValid = false
        } else {
            binding.tilAccountHolder.error = null
        }

        if (ifscCode.isEmpty()) {
            binding.tilIfscCode.error = "Please enter IFSC code"
            isValid = false
        } else if (ifscCode.length != 11 || ifscCode[4] != '0') {
            binding.tilIfscCode.error = "IFSC must be 11 characters with 5th character as '0'"
            isValid = false
        } else {
            binding.tilIfscCode.error = null
        }

        if (bankName.isEmpty()) {
            binding.tilBankName.error = "Please enter bank name"
            isValid = false
        } else {
            binding.tilBankName.error = null
        }

        // When checkOtp is false, the OTP field's error is left as it was, neither set nor
        // cleared.
        if (checkOtp) {
            if (otpCode.isEmpty()) {
                binding.tilOtpCode.error = "Please enter OTP verification code"
                isValid = false
            } else {
                binding.tilOtpCode.error = null
            }
        }

        return isValid
    }

    private fun updateBankCardData() {
        showLoading(true)

        // Values are read before the coroutine starts, so the request carries the form exactly as
        // it was at submit time.
        val accountNumber = binding.etAccountNumber.text.toString().trim()
        val accountHolder = binding.etAccountHolder.text.toString().trim()
        val ifscCode = binding.etIfscCode.text.toString().trim()
        val bankName = binding.etBankName.text.toString().trim()
        val otpCode = binding.etOtpCode.text.toString().trim()

        lifecycleScope.launch {
            try {
                val accessToken = authRepository.getAccessToken() ?: ""

                val response = userApiService.updateBankCard(
                    accessToken,
                    bankCardId,
                    accountNumber,
                    accountHolder,
                    ifscCode,
                    bankName,
                    otpCode
                )

                handleResponse(response)
            } catch (e: Exception) {
                showLoading(false)
                Log.e(TAG, "Error updating bank card: ${e.message}")
                showError("Network error: ${e.message}")
            }
        }
    }

    /**
     * Runs on the main thread, because lifecycleScope dispatches on Main, so updating views and
     * finishing here is allowed. On failure, loading is cleared but the activity stays open for
     * another attempt.
     */
    private fun handleResponse(response: Response<BaseResponse<Any>>) {
        showLoading(false)

        if (response.isSuccessful && response.body()?.status == 1) {
            Toast.makeText(
                this,
                response.body()?.info ?: "Bank card updated successfully",
                Toast.LENGTH_SHORT
            ).show()

            // Lets a caller that started this screen for a result see that the update succeeded.
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            val errorMessage = response.body()?.info ?: "Failed to update bank card"
            showError(errorMessage)
        }
    }

    private fun showLoading(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.btnSubmit.isEnabled = !isLoading
        // A running OTP countdown keeps the button disabled until its onFinish.
        binding.btnGetOtp.isEnabled = !isLoading && countDownTimer == null
    }

    private fun showOtpLoading(isLoading: Boolean) {
        // Unlike showLoading, this ignores countDownTimer. It is called with false only on failure
        // paths, where no countdown was started, to undo the Sending... label.
        binding.btnGetOtp.isEnabled = !isLoading
        if (isLoading) {
            binding.btnGetOtp.text = "Sending..."
        } else {
            binding.btnGetOtp.text = "Get OTP"
        }
    }

    private fun showError(message: String?) {
        // Server info text, exception messages and fixed messages all surface through this same
        // short toast.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further onTick calls from writing to the binding after destruction;
        // coroutines in lifecycleScope are cancelled by the lifecycle itself.
        countDownTimer?.cancel()
    }
}

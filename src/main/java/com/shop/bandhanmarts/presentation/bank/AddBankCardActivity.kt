/*
 * Collects a bank account number, holder name, IFSC code and bank name, checks that each is
 * non-empty, and sends them to the user API's add-bank-card call along with the fund password
 * passed in through the launching intent. onCreate reads that extra and wires up the toolbar and
 * submit button. A tap runs validateAndSubmit, which on valid input calls submitBankCardData,
 * whose coroutine hands the Retrofit response to handleResponse. showLoading wraps the request so
 * the button stays disabled while a call is pending. On success the screen returns RESULT_OK to
 * its caller and closes.
 */
package com.shop.bandhanmarts.presentation.bank

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.shop.bandhanmarts.data.api.UserApiService
import com.shop.bandhanmarts.data.model.BaseResponse
import com.shop.bandhanmarts.databinding.ActivityAddBankCardBinding
import com.shop.bandhanmarts.domain.repository.AuthRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import retrofit2.Response

@AndroidEntryPoint
class AddBankCardActivity : Hilt_AddBankCardActivity() {

    companion object {
        const val EXTRA_FUND_PASSWORD = "extra_fund_password"
        const val REQUEST_CODE_ADD_BANK_CARD = 1001
    }

    private lateinit var binding: ActivityAddBankCardBinding

    @Inject
    lateinit var userApiService: UserApiService

    @Inject
    lateinit var authRepository: AuthRepository

    private var fundPassword: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddBankCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra becomes an empty string, which is still sent as the fund password.
        fundPassword = intent.getStringExtra(EXTRA_FUND_PASSWORD) ?: ""

        setupToolbar()
        setupListeners()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    private fun setupListeners() {
        binding.btnSubmit.setOnClickListener {
            validateAndSubmit()
        }
    }

    private fun validateAndSubmit() {
        val bankAccount = binding.etAccountNumber.text.toString().trim()
        val accountHolder = binding.etAccountHolder.text.toString().trim()
        val ifscCode = binding.etIfscCode.text.toString().trim()
        val bankName = binding.etBankName.text.toString().trim()

        // Validate inputs
        if (bankAccount.isEmpty()) {
            // Fields are checked in the order account, holder, IFSC, bank name, and only the first
            // empty one gets an error before returning. For example, if the holder and IFSC fields
            // are both empty, only the holder message appears.
            binding.tilAccountNumber.error = "Please enter account number"
            return
        }

        if (accountHolder.isEmpty()) {
            binding.tilAccountHolder.error = "Please enter account holder name"
            return
        }

        if (ifscCode.isEmpty()) {
            binding.tilIfscCode.error = "Please enter IFSC code"
            return
        }

        if (bankName.isEmpty()) {
            binding.tilBankName.error = "Please enter bank name"
            return
        }

        // Clear previous errors
        binding.tilAccountNumber.error = null
        binding.tilAccountHolder.error = null
        binding.tilIfscCode.error = null
        binding.tilBankName.error = null

        // Errors are cleared only once all four fields pass, so a message from an earlier attempt
        // stays visible until then.
        submitBankCardData(bankAccount, accountHolder, ifscCode, bankName)
    }

    private fun submitBankCardData(
        bankAccount: String,
        accountHolder: String,
        ifscCode: String,
        bankName: String
    ) {
        showLoading(true)

        // lifecycleScope resumes on the main thread, so handleResponse and the toasts can update
        // views directly.
        lifecycleScope.launch {
            try {
                // A missing token is sent as an empty string rather than stopping the request.
                val token = authRepository.getAccessToken() ?: ""
                val response = userApiService.addBankCard(
                    authToken = token,
                    bankAccount = bankAccount,
                    accountHolder = accountHolder,
                    ifscCode = ifscCode,
                    bankName = bankName,
                    fundPassword = fundPassword
                )

                handleResponse(response)
            } catch (e: Exception) {
                // handleResponse is never reached on this path, so the loading state has to be
                // undone here.
                showLoading(false)
                Toast.makeText(this@AddBankCardActivity, "Network error: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun handleResponse(response: Response<BaseResponse<Any>>) {
        showLoading(false)

        // Success needs both an HTTP 2xx and a body status of 1. An HTTP 200 with status 0 goes to
        // the else branch and shows the body's info text.
        if (response.isSuccessful && response.body()?.status == 1) {
            Toast.makeText(this, "Bank card added successfully", Toast.LENGTH_SHORT).show()
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            // The fixed message covers a null body, as Retrofit gives for non-2xx replies, and a
            // null info field.
            val error = response.body()?.info ?: "Failed to add bank card"
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
        }
    }

    private fun showLoading(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        // Disabling the button while loading blocks duplicate submissions.
        binding.btnSubmit.isEnabled = !isLoading
    }
}

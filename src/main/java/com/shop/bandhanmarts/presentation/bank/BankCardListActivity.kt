/*
 * Shows the user's bank cards in a swipe-refreshable list and routes to screens for adding or
 * editing a card. onCreate sets up the toolbar, list and listeners, then starts the first load.
 * Each load fetches cards with the stored access token, then handleBankCardsResponse shows one of
 * three panels: list, empty or error. Adding a card first needs a six-digit fund password, which
 * is forwarded to the add screen. The add and edit screens, the retry button and the swipe gesture
 * all lead back to loadBankCards.
 */
package com.shop.bandhanmarts.presentation.bank

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.shop.bandhanmarts.data.model.BankCard
import com.shop.bandhanmarts.data.model.BankCardListResponse
import com.shop.bandhanmarts.data.api.UserApiService
import com.shop.bandhanmarts.databinding.ActivityBankCardListBinding
import com.shop.bandhanmarts.domain.repository.AuthRepository
import com.shop.bandhanmarts.presentation.bank.adapter.BankCardManagementAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
class BankCardListActivity : Hilt_BankCardListActivity() {

    private lateinit var binding: ActivityBankCardListBinding

    @Inject
    lateinit var userApiService: UserApiService

    @Inject
    lateinit var authRepository: AuthRepository

    private lateinit var adapter: BankCardManagementAdapter

    companion object {
        const val REQUEST_CODE_BANK_CARD_MANAGEMENT = 1002
    }


    /**
     * The launchers are created as property initializers because the Activity Result API requires
     * registration before the activity is started. Registering later, for example from a click,
     * throws.
     */
    private val addBankCardLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // Refresh bank cards list when card is added
            loadBankCards()
        }
    }

    private val editBankCardLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // Refresh bank cards list when card is updated
            loadBankCards()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBankCardListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        setupRecyclerView()
        setupListeners()
        loadBankCards()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    private fun setupRecyclerView() {
        // Tapping a row opens the edit screen for that card; unlike adding, editing asks for no
        // fund password.
        adapter = BankCardManagementAdapter { bankCard ->
            navigateToEditCard(bankCard)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    private fun setupListeners() {
        binding.fabAddCard.setOnClickListener {
            showFundPasswordDialog { password ->
                navigateToAddCard(password)
            }
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            loadBankCards()
        }
    }

    private fun loadBankCards() {
        // Hides all three panels so a stale list or error does not stay on screen while the
        // request runs.
        showLoading(true)

        // The request is tied to lifecycleScope, so it is cancelled if the activity is destroyed.
        // Views are updated on the main thread once the call resumes.
        lifecycleScope.launch {
            try {
                val token = authRepository.getAccessToken()
                val response = userApiService.getBankCards(token ?: "")
                handleBankCardsResponse(response)
            } catch (e: Exception) {
                showLoading(false)
                showError("Network error: ${e.message}")
            }
        }
    }

    private fun handleBankCardsResponse(response: retrofit2.Response<BankCardListResponse>) {
        showLoading(false)

        // Success needs both an HTTP success code and a body status of 1. For example, HTTP 200
        // with status 0 falls to the else branch and shows the server's info text.
        if (response.isSuccessful && response.body()?.status == 1) {
            // A null data field is treated the same as an empty list.
            val bankCards = response.body()?.data ?: emptyList()
            if (bankCards.isEmpty()) {
                showEmptyState()
            } else {
                showBankCards(bankCards)
            }
        } else {
            val errorMessage = response.body()?.info ?: "Failed to load bank cards"
            showError(errorMessage)
        }
    }

    private fun showLoading(isLoading: Boolean) {
        binding.swipeRefreshLayout.isRefreshing = isLoading

        // Only the loading case touches panel visibility. With false, just the spinner stops, and
        // the caller decides which panel to show.
        if (isLoading) {
            binding.recyclerView.visibility = android.view.View.GONE
            binding.layoutEmpty.visibility = android.view.View.GONE
            binding.layoutError.visibility = android.view.View.GONE
        }
    }

    private fun showEmptyState() {
        binding.recyclerView.visibility = android.view.View.GONE
        binding.layoutEmpty.visibility = android.view.View.VISIBLE
        binding.layoutError.visibility = android.view.View.GONE
    }

    private fun showError(errorMessage: String) {
        binding.recyclerView.visibility = android.view.View.GONE
        binding.layoutEmpty.visibility = android.view.View.GONE
        binding.layoutError.visibility = android.view.View.VISIBLE

        binding.tvErrorMessage.text = errorMessage
        // The listener is reset on every error, so retry always reruns the full load.
        binding.btnRetry.setOnClickListener {
            loadBankCards()
        }
    }

    private fun showBankCards(bankCards: List<BankCard>) {
        binding.recyclerView.visibility = android.view.View.VISIBLE
        binding.layoutEmpty.visibility = android.view.View.GONE
        binding.layoutError.visibility = android.view.View.GONE

        adapter.submitList(bankCards)
    }

    private fun navigateToAddCard(fundPassword: String) {
        val intent = Intent(this, AddBankCardActivity::class.java)
        // The confirmed fund password is carried to the add screen as an intent extra.
        intent.putExtra(AddBankCardActivity.EXTRA_FUND_PASSWORD, fundPassword)
        addBankCardLauncher.launch(intent)
    }

    private fun navigateToEditCard(bankCard: BankCard) {
        val intent = Intent(this, UpdateBankCardActivity::class.java)
        // Only the card id is passed, so the edit screen gets no other card fields from here.
        intent.putExtra(UpdateBankCardActivity.EXTRA_BANK_CARD_ID, bankCard.id)
        editBankCardLauncher.launch(intent)
    }

    private fun showFundPasswordDialog(onPasswordConfirmed: (String) -> Unit) {
        val dialog = android.app.Dialog(this)
        val dialogBinding = com.shop.bandhanmarts.databinding.DialogFundPasswordBinding.inflate(layoutInflater)

        dialog.setContentView(dialogBinding.root)
        // Stretches the dialog to the full screen width, with height fitted to its content.
        dialog.window?.setLayout(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        )

        dialogBinding.btnSubmit.setOnClickListener {
            val password = dialogBinding.etPassword.text.toString()
            // Accepts exactly six characters that are all digits. For example, "123456" passes,
            // while "12345" or "12a456" shows the field error and keeps the dialog open.
            if (password.length == 6 && password.all { it.isDigit() }) {
                // The dialog is dismissed before the callback runs, so it is already gone when the
                // add screen launches.
                dialog.dismiss()
                onPasswordConfirmed(password)
            } else {
                dialogBinding.tilPassword.error = "Please enter a valid 6-digit fund password"
            }
        }

        dialogBinding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }
}

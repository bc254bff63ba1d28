/*
 * Drives the withdrawal screen, where the user picks a balance or salary source, types an amount,
 * picks a bank card and enters a fund password, and each choice is passed to WithdrawalViewModel.
 * Data moves one way: listeners call view-model methods, and coroutines started in
 * observeViewModel collect the view model's flows and redraw the labels, fee text, total and card
 * summary from each flow's current value. A card choice goes out to BankCardSelectionBottomSheet
 * and comes back as a fragment result. Adding a card goes through an activity result that reloads
 * the card list. Submission is checked locally first, and the activity finishes once the view
 * model reports success.
 */
package com.shop.bandhanmarts.presentation.payment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.databinding.ActivityWithdrawalBinding
import com.shop.bandhanmarts.presentation.bank.AddBankCardActivity
import com.shop.bandhanmarts.presentation.payment.dialog.BankCardSelectionBottomSheet
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class WithdrawalActivity : Hilt_WithdrawalActivity() {

    /**
     * Assigned in onCreate. Every setup and update method reads it, so none of them may run before
     * inflation.
     */
    private lateinit var binding: ActivityWithdrawalBinding
    /**
     * Scoped to this activity by viewModels(), so its flows and current selection outlive a
     * configuration change while the activity is recreated around them.
     */
    private val viewModel: WithdrawalViewModel by viewModels()
    
    // 当前提现类型：0-余额，1-工资
    private var currentWithdrawalType = 0
    
    // 金额格式化器
    private val decimalFormat = DecimalFormat("###,##0.00")
    
    // 处理添加银行卡结果
    private val addBankCardLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // 银行卡添加成功，重新加载银行卡列表
            viewModel.loadBankCards()
            // Runs only for RESULT_OK. A cancelled add-card screen leaves the list and the
            // selection untouched, and the reload reaches the card summary through the bankCards
            // collector.
            Toast.makeText(this, "Bank card added successfully", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The binding must exist before the toolbar, tabs and listeners are wired. Collection starts
     * last, so the first emissions find every view and listener already in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWithdrawalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        setupTabs()
        setupListeners()
        observeViewModel()
    }

    /**
     * The back arrow is tinted white after setSupportActionBar has created it, and tapping it
     * simply finishes the activity.
     */
    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        
        // 设置返回按钮颜色为白色
        binding.toolbar.navigationIcon?.setTint(ContextCompat.getColor(this, android.R.color.white))
        
        // 设置返回按钮点击事件
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }
    
    /**
     * Marks the balance tab selected at start, which matches the initial type 0. Each click
     * handler acts only when its tab is not already selected, so tapping the active tab neither
     * resets the type nor recomputes the fee.
     */
    private fun setupTabs() {
        // Set default tab state
        binding.tvBalanceWithdrawal.isSelected = true
        binding.tvSalaryWithdrawal.isSelected = false
        
        // Tab click listeners
        binding.tvBalanceWithdrawal.setOnClickListener {
            if (!binding.tvBalanceWithdrawal.isSelected) {
                binding.tvBalanceWithdrawal.isSelected = true
                binding.tvSalaryWithdrawal.isSelected = false
                updateWithdrawalType(0)
            }
        }
        
        binding.tvSalaryWithdrawal.setOnClickListener {
            if (!binding.tvSalaryWithdrawal.isSelected) {
                binding.tvBalanceWithdrawal.isSelected = false
                binding.tvSalaryWithdrawal.isSelected = true
                updateWithdrawalType(1)
            }
        }
    }

    /**
     * Wires all user input. setupTabSelection sets the tab handlers again, and setOnClickListener
     * keeps only the last listener, so its handlers are the ones left on the tabs.
     */
    private fun setupListeners() {
        // 设置提现类型选择
        setupTabSelection()
        
        // 设置金额变化监听
        setupAmountInputListener()
        
        // 选择银行卡按钮
        binding.cardSelectBankCard.setOnClickListener {
            showBankCardSelectionDialog()
        }
        // Set on every create, so a picker the fragment manager restores still reaches the view model.
        supportFragmentManager.setFragmentResultListener(BankCardSelectionBottomSheet.REQUEST_KEY, this) { _, result ->
            viewModel.selectBankCard(BankCardSelectionBottomSheet.cardOf(result))
        }
        
        // 提交按钮
        binding.btnSubmit.setOnClickListener {
            validateAndSubmit()
        }
    }
    
    /**
     * Uses the same default state and handlers as setupTabs: type 0 (balance) starts selected, and
     * a click on the inactive tab swaps the selection and calls updateWithdrawalType with 0 or 1.
     */
    private fun setupTabSelection() {
        // 设置默认选中余额提现
        binding.tvBalanceWithdrawal.isSelected = true
        binding.tvSalaryWithdrawal.isSelected = false
        
        // Tab click listeners
        binding.tvBalanceWithdrawal.setOnClickListener {
            if (!binding.tvBalanceWithdrawal.isSelected) {
                binding.tvBalanceWithdrawal.isSelected = true
                binding.tvSalaryWithdrawal.isSelected = false
                updateWithdrawalType(0)
            }
        }
        
        binding.tvSalaryWithdrawal.setOnClickListener {
            if (!binding.tvSalaryWithdrawal.isSelected) {
                binding.tvBalanceWithdrawal.isSelected = false
                binding.tvSalaryWithdrawal.isSelected = true
                updateWithdrawalType(1)
            }
        }
    }

    /**
     * Keeps the local type and the view model's type in step, relabels the available figure and
     * refreshes it from getAvailableAmount. The fee is then recomputed for the text already typed.
     * Input that toInt rejects, such as "12.5", is skipped, and the old fee text stays.
     */
    private fun updateWithdrawalType(type: Int) {
        currentWithdrawalType = type
        viewModel.setWithdrawalType(type)
        
        // Update available balance/salary display
        binding.tvAvailableLabel.text = if (type == 0) "Available Balance" else "Available Salary"
        updateAvailableAmount()
        
        // Recalculate fees
        val amountStr = binding.etAmount.text.toString()
        if (amountStr.isNotEmpty()) {
            try {
                val amount = amountStr.toInt()
                viewModel.calculateFee(amount.toDouble())
            } catch (e: Exception) {
                // Ignore invalid amount
            }
        }
    }

    /**
     * Recomputes the fee after every edit. Amounts are parsed with toInt, so "1500" asks for the
     * fee on 1500.0, while "15.5" or an empty field clears the fee and total texts. Clearing sets
     * the text only; the total's visibility stays as updateTotalAmount last left it.
     */
    private fun setupAmountInputListener() {
        binding.etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            
            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty()) {
                    try {
                        val amount = s.toString().toInt()
                        viewModel.calculateFee(amount.toDouble())
                        // The fee flow stays silent when the fee equals the last one, so the texts
                        // are redrawn here for the new amount.
                        updateFeeInfo(viewModel.calculatedFee.value)
                        updateTotalAmount()
                    } catch (e: Exception) {
                        // Ignore invalid amount
                        binding.tvFeeInfo.text = ""
                        binding.tvTotalAmount.text = ""
                    }
                } else {
                    binding.tvFeeInfo.text = ""
                    binding.tvTotalAmount.text = ""
                }
            }
        })
    }

    /**
     * Starts one collector per view-model flow in lifecycleScope. Each runs until the activity is
     * destroyed, and collectLatest drops unfinished handling when a newer value arrives. Loading
     * states of the user-info, card and rate flows are ignored.
     */
    private fun observeViewModel() {
        // Observe user info
        lifecycleScope.launch {
            viewModel.userInfo.collectLatest { resource ->
                when (resource) {
                    is Resource.Success -> {
                        updateAvailableAmount()
                    }
                    is Resource.Error -> {
                        Toast.makeText(this@WithdrawalActivity, "Failed to get user info: ${resource.errorMessage}", Toast.LENGTH_SHORT).show()
                    }
                    else -> {}
                }
            }
        }
        
        // Observe bank cards
        lifecycleScope.launch {
            viewModel.bankCards.collectLatest { resource ->
                when (resource) {
                    is Resource.Success -> {
                        updateSelectedBankCard()
                    }
                    is Resource.Error -> {
                        Toast.makeText(this@WithdrawalActivity, "Failed to get bank cards: ${resource.errorMessage}", Toast.LENGTH_SHORT).show()
                    }
                    else -> {}
                }
            }
        }
        
        // Observe fee rate
        lifecycleScope.launch {
            viewModel.feeRate.collectLatest { resource ->
                when (resource) {
                    is Resource.Success -> {
                        // 如果已经有输入金额，重新计算费用
                        val amountStr = binding.etAmount.text.toString()
                        // A newly loaded rate changes the fee for an amount already typed, so it
                        // is recomputed here. The redraw then arrives through the calculatedFee
                        // collector.
                        if (amountStr.isNotEmpty()) {
                            try {
                                val amount = amountStr.toInt()
                                viewModel.calculateFee(amount.toDouble())
                            } catch (e: Exception) {
                                // Ignore invalid amount
                            }
                        }
                    }
                    is Resource.Error -> {
                        Toast.makeText(this@WithdrawalActivity, "Failed to get fee rate: ${resource.errorMessage}", Toast.LENGTH_SHORT).show()
                    }
                    else -> {}
                }
            }
        }
        
        // Observe calculated fee
        lifecycleScope.launch {
            // Fee and total are redrawn together, since the total reads the same calculatedFee
            // value.
            viewModel.calculatedFee.collectLatest { fee ->
                updateFeeInfo(fee)
                updateTotalAmount()
            }
        }
        
        // Observe selected bank card
        lifecycleScope.launch {
            viewModel.selectedBankCard.collectLatest {
                updateSelectedBankCard()
            }
        }
        
        // Observe withdrawal result
        lifecycleScope.launch {
            // Loading disables submit, so the button can't be tapped again while a request is
            // pending. Success shows the order number and closes the screen. Error re-enables the
            // form and shows the message.
            viewModel.withdrawalResult.collectLatest { resource ->
                when (resource) {
                    is Resource.Loading -> {
                        showLoading(true)
                    }
                    is Resource.Success -> {
                        showLoading(false)
                        Toast.makeText(this@WithdrawalActivity, "Withdrawal request submitted successfully, Order: ${resource.data.order_num}", Toast.LENGTH_LONG).show()
                        finish() // Return to previous page
                    }
                    is Resource.Error -> {
                        showLoading(false)
                        Toast.makeText(this@WithdrawalActivity, resource.errorMessage, Toast.LENGTH_SHORT).show()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Formats with decimalFormat: 1234.5 shows as "₹ 1,234.50" and 0 as "₹ 0.00". The grouping and
     * decimal marks follow the default locale.
     */
    private fun updateAvailableAmount() {
        val amount = viewModel.getAvailableAmount()
        binding.tvAvailableAmount.text = "₹ ${decimalFormat.format(amount)}"
    }
    
    /**
     * A fee of zero or less clears the text. A positive fee includes the rate only once the rate
     * has loaded: fee 25.0 with rate data 2 gives "Fee: ₹ 25.00 (2%)", and without a loaded rate
     * it gives "Fee: ₹ 25.00".
     */
    private fun updateFeeInfo(fee: Double) {
        if (fee > 0) {
            val feeRate = viewModel.feeRate.value
            if (feeRate is Resource.Success) {
                binding.tvFeeInfo.text = "Fee: ₹ ${decimalFormat.format(fee)} (${feeRate.data}%)"
            } else {
                binding.tvFeeInfo.text = "Fee: ₹ ${decimalFormat.format(fee)}"
            }
        } else {
            binding.tvFeeInfo.text = ""
        }
    }
    
    /**
     * The total is the typed integer plus the current fee, so text "1000" with fee 20.0 gives
     * "Total: ₹ 1,020.00". Text that toInt rejects, or an empty field, hides the total instead.
     */
    private fun updateTotalAmount() {
        val amountStr = binding.etAmount.text.toString()
        if (amountStr.isNotEmpty()) {
            try {
                val amount = amountStr.toInt()
                val fee = viewModel.calculatedFee.value
                val total = amount + fee
                binding.tvTotalAmount.text = "Total: ₹ ${decimalFormat.format(total)}"
                binding.tvTotalAmount.visibility = View.VISIBLE
            } catch (e: Exception) {
                binding.tvTotalAmount.visibility = View.GONE
            }
        } else {
            binding.tvTotalAmount.visibility = View.GONE
        }
    }
    
    private fun updateSelectedBankCard() {
        // This reads the current selection, so an emission from either bankCards or
        // selectedBankCard renders the same result.
        val selectedCard = viewModel.selectedBankCard.value
        
        // Always show the bank card selector
        binding.cardSelectBankCard.visibility = View.VISIBLE
        
        // A null selection shows a prompt and blanks the number line. Otherwise the card's bank
        // name and masked number are shown.
        if (selectedCard != null) {
            // Show selected card info
            binding.tvSelectedBankName.text = selectedCard.bank_name
            binding.tvSelectedCardNumber.text = selectedCard.getMaskedCardNumber()
        } else {
            // No card selected
            binding.tvSelectedBankName.text = "Select a bank card"
            binding.tvSelectedCardNumber.text = ""
        }
    }
    
    /**
     * The picker opens only when the card list has loaded successfully and is non-empty. A list
     * that is still loading, has failed or is empty falls through to the add-card prompt. When no
     * card is chosen, -1 is passed as the selected id.
     */
    private fun showBankCardSelectionDialog() {
        val bankCards = viewModel.bankCards.value
        if (bankCards is Resource.Success && bankCards.data.isNotEmpty()) {
            val selectedBankCard = viewModel.selectedBankCard.value
            val selectedCardId = selectedBankCard?.id ?: -1
            
            val bottomSheet = BankCardSelectionBottomSheet.newInstance(
                cards = bankCards.data,
                selectedCardId = selectedCardId
            )
            
            // The choice comes back through the fragment result listener set in setupListeners,
            // not as a return value.
            bottomSheet.show(supportFragmentManager, BankCardSelectionBottomSheet.TAG)
        } else {
            // Show no bank cards dialog
            showNoBankCardsDialog()
        }
    }
    
    /**
     * Cancel just closes the dialog, and the positive button starts the add-card flow.
     */
    private fun showNoBankCardsDialog() {
        AlertDialog.Builder(this)
            .setTitle("No Bank Cards")
            .setMessage("You don't have any bank cards yet. Would you like to add one now?")
            .setPositiveButton("Add Bank Card") { _, _ ->
                startAddBankCardActivity()
            }
            .setNegativeButton("Cancel", null)
            .show()
    }
    
    private fun startAddBankCardActivity() {
        val intent = Intent(this, AddBankCardActivity::class.java)
        // The result lands in addBankCardLauncher, which reloads the cards only on RESULT_OK.
        addBankCardLauncher.launch(intent)
    }

    /**
     * Runs every check before deciding, so all field errors appear at once. The amount must parse
     * as a number above zero and must not exceed getAvailableAmount: with 300 available, "500" is
     * rejected and "300" passes. A card must be selected, and the fund password must be exactly
     * six digits.
     */
    private fun validateAndSubmit() {
        val amountStr = binding.etAmount.text.toString().trim()
        val fundPassword = binding.etFundPassword.text.toString().trim()
        val remark = binding.etRemark.text.toString().trim()
        val selectedCard = viewModel.selectedBankCard.value
        
        var isValid = true
        
        // Validate amount
        if (amountStr.isEmpty()) {
            binding.tilAmount.error = "Please enter amount"
            isValid = false
        } else {
            val amount = amountStr.toDoubleOrNull()
            if (amount == null || amount <= 0) {
                binding.tilAmount.error = "Invalid amount"
                isValid = false
            } else {
                val availableAmount = viewModel.getAvailableAmount()
                if (amount > availableAmount) {
                    binding.tilAmount.error = "Amount exceeds available balance/salary"
                    isValid = false
                } else {
                    binding.tilAmount.error = null
                }
            }
        }
        
        // Validate bank card
        if (selectedCard == null) {
            Toast.makeText(this, "Please select a bank card", Toast.LENGTH_SHORT).show()
            isValid = false
        }
        
        // Validate fund password
        if (fundPassword.isEmpty()) {
            binding.tilFundPassword.error = "Please enter fund password"
            isValid = false
        } else if (fundPassword.length != 6 || !fundPassword.all { it.isDigit() }) {
            binding.tilFundPassword.error = "Fund password must be 6 digits"
            isValid = false
        } else {
            binding.tilFundPassword.error = null
        }
        
        if (isValid) {
            // Sends the trimmed amount text as typed, not the parsed number. The outcome arrives
            // through withdrawalResult.
            viewModel.submitWithdrawal(amountStr, fundPassword, remark)
        }
    }

    /**
     * Called only by the withdrawalResult collector: Loading shows the bar and disables submit,
     * and Success and Error reverse both.
     */
    private fun showLoading(show: Boolean) {
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
        binding.btnSubmit.isEnabled = !show
    }
}

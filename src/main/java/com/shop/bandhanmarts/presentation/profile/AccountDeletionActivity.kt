/*
 * Requires the user to type the confirmation word before the delete button works. It then shows a
 * notice and restarts at the authentication screen with the back stack cleared. The text watcher
 * keeps the button enabled only while the trimmed input equals the word, and the click handler
 * checks the same condition again before acting. Cancel and the toolbar's up arrow both just
 * finish the activity.
 */
package com.shop.bandhanmarts.presentation.profile

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.shop.bandhanmarts.databinding.ActivityAccountDeletionBinding
import com.shop.bandhanmarts.presentation.auth.AuthActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AccountDeletionActivity : Hilt_AccountDeletionActivity()  {

    private lateinit var binding: ActivityAccountDeletionBinding
    /**
     * The check trims the input and is case-sensitive, so "  DELETE " matches but "delete" does
     * not.
     */
    private val CONFIRMATION_TEXT = "DELETE"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountDeletionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        setupListeners()
        // The button starts disabled because the field is empty at first, and the watcher only
        // runs on later edits.
        updateDeleteButtonState(false)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    private fun setupListeners() {
        // 输入框文本变化监听
        binding.etConfirmText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val text = s.toString().trim()
                val isMatch = text == CONFIRMATION_TEXT

                if (isMatch) {
                    binding.tilConfirmText.error = null
                } else if (text.isNotEmpty() && text != CONFIRMATION_TEXT) {
                    binding.tilConfirmText.error = "Please type DELETE exactly as shown"
                }

                updateDeleteButtonState(isMatch)
            }
        })

        // 删除按钮点击
        binding.btnDelete.setOnClickListener {
            // This rechecks the text instead of relying on the disabled state alone.
            if (binding.etConfirmText.text.toString().trim() == CONFIRMATION_TEXT) {
                deleteAccount()
            } else {
                binding.tilConfirmText.error = "Please type DELETE to confirm"
            }
        }

        // 取消按钮点击
        binding.btnCancel.setOnClickListener {
            finish()
        }
    }

    private fun updateDeleteButtonState(enabled: Boolean) {
        binding.btnDelete.isEnabled = enabled
        binding.btnDelete.alpha = if (enabled) 1.0f else 0.6f
    }

    private fun deleteAccount() {
        Toast.makeText(
            this,
            "Account deletion initiated. Your data will be permanently removed after 15 days.",
            Toast.LENGTH_LONG
        ).show()

        // 跳转到登录页并清空任务栈
        val intent = Intent(this, AuthActivity::class.java).apply {
            // NEW_TASK with CLEAR_TASK drops the current task's activities, so back cannot return
            // here or to the profile screens.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
        finish()
    }
}

/*
 * Shows a security settings screen with three cards leading to changing the login password,
 * changing the fund password, or deleting the account. onCreate assigns the view binding first and
 * then sets up the toolbar and the card listeners, so both setup steps depend on binding already
 * being set. Both password cards use one navigation method and differ only in a boolean extra
 * passed under ChangePasswordActivity.EXTRA_IS_LOGIN_PASSWORD. Every touch-down that passes
 * through the activity is also logged with its coordinates.
 */
package com.shop.bandhanmarts.presentation.profile

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.widget.Toast
import com.shop.bandhanmarts.databinding.ActivitySecuritySettingsBinding
import com.shop.bandhanmarts.presentation.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SecuritySettingsActivity : Hilt_SecuritySettingsActivity() {
    
    /**
     * Assigned in onCreate before either setup method runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivitySecuritySettingsBinding
    private val TAG = "SecuritySettings"
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySecuritySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // Must come after setContentView, because both setup methods read views from binding.
        setupToolbar()
        setupListeners()
    }
    
    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        
        // The toolbar's up arrow just finishes this activity and returns to whatever screen is
        // below it in the back stack.
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }
    
    private fun setupListeners() {
        // Any exception while wiring the cards is caught and shown as a toast, so the screen still
        // opens; cards wired before the failure keep their listeners.
        try {
            // Set click listeners for all cards
            binding.cardLoginPassword.apply {
                isClickable = true
                isFocusable = true
                setOnClickListener {
                    Log.d(TAG, "Login password card clicked")
                    // Show toast notification to confirm click event triggered
                    Toast.makeText(this@SecuritySettingsActivity, "Change Login Password", Toast.LENGTH_SHORT).show()
                    // Passing true selects the login password; the fund password card passes false
                    // to the same method.
                    navigateToChangePassword(true)
                }
            }
            
            binding.cardFundPassword.apply {
                isClickable = true
                isFocusable = true
                setOnClickListener {
                    Log.d(TAG, "Fund password card clicked")
                    // Show toast notification to confirm click event triggered
                    Toast.makeText(this@SecuritySettingsActivity, "Change Fund Password", Toast.LENGTH_SHORT).show()
                    navigateToChangePassword(false)
                }
            }
            
            binding.cardDeleteAccount.apply {
                isClickable = true
                isFocusable = true
                setOnClickListener {
                    Log.d(TAG, "Delete account card clicked")
                    navigateToAccountDeletion()
                }
            }
            
            // Show toast notification to confirm setup completion
            Toast.makeText(this, "Security settings page ready", Toast.LENGTH_SHORT).show()
            Log.d(TAG, "Security settings page ready, click listeners set")
        } catch (e: Exception) {
            Log.e(TAG, "Error setting up click listeners: ${e.message}")
            Toast.makeText(this, "Error occurred: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
    
    private fun navigateToChangePassword(isLoginPassword: Boolean) {
        try {
            Log.d(TAG, "Preparing to navigate to change password page, type: ${if (isLoginPassword) "login password" else "fund password"}")
            val intent = Intent(this, ChangePasswordActivity::class.java)
            intent.putExtra(ChangePasswordActivity.EXTRA_IS_LOGIN_PASSWORD, isLoginPassword)
            startActivity(intent)
        } catch (e: Exception) {
            Log.e(TAG, "Error navigating to change password page: ${e.message}")
            Toast.makeText(this, "Cannot navigate: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
    
    /**
     * Sends no extras, and unlike navigateToChangePassword it does not catch a failed
     * startActivity.
     */
    private fun navigateToAccountDeletion() {
        // Navigate to account deletion screen
        val intent = Intent(this, AccountDeletionActivity::class.java)
        startActivity(intent)
    }
    
    // Logs touch-down coordinates for debugging touch events
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A null event gives null here, which never equals ACTION_DOWN, so nothing is logged;
        // moves and releases are also skipped.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            Log.d(TAG, "Touch event: x=${ev.x}, y=${ev.y}")
        }
        // The event is always forwarded, so logging never changes how touches reach the views.
        return super.dispatchTouchEvent(ev)
    }
}

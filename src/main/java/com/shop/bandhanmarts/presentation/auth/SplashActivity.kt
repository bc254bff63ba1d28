/*
 * Shows a branded splash screen. It clears the light status-bar flag, inflates the layout and
 * fades in the logo, app name and tagline one after another. It then reads the login flag from
 * AuthViewModel and schedules a move after 1200 ms: to MainActivity when logged in, to
 * AuthActivity otherwise, then finishes itself. The delayed move sits on a main-looper Handler
 * that onDestroy clears, so leaving early cancels it. If reading the flag or scheduling throws, it
 * goes to AuthActivity at once.
 */
package com.shop.bandhanmarts.presentation.auth

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.databinding.ActivitySplashBinding
import com.shop.bandhanmarts.presentation.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {
    private val TAG = "SplashActivity"
    private val viewModel: AuthViewModel by viewModels()
    private lateinit var binding: ActivitySplashBinding
    
    // 闪屏展示时间
    private val SPLASH_DISPLAY_TIME = 1200L
    
    // Holds the delayed navigation, so onDestroy can drop it
    private val handler = Handler(Looper.getMainLooper())
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "启动SplashActivity")
        
        // 设置状态栏颜色
        window.statusBarColor = ContextCompat.getColor(this, R.color.primary)
        
        // 确保状态栏图标为白色
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and 
            // ANDing with the inverted flag clears only that one bit and keeps every other system
            // UI flag already set.
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        
        // binding must be assigned before playEntranceAnimation, which reads its views.
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // 播放入场动画
        playEntranceAnimation()
        
        // 检查登录状态
        checkLoginStatus()
    }
    
    /**
     * Timeline: the logo fades in over 0–400 ms, the name over 500–900 ms after its 100 ms delay,
     * and the tagline over 1000–1400 ms.
     */
    private fun playEntranceAnimation() {
        // 设置初始状态为透明
        binding.ivLogo.alpha = 0f
        // Each view starts hidden so the name and tagline don't sit at full opacity while waiting
        // for their turn in the set.
        binding.tvAppName.alpha = 0f
        binding.tvTagline.alpha = 0f
        
        // 创建简单的渐入动画
        val logoFadeIn = ObjectAnimator.ofFloat(binding.ivLogo, "alpha", 0f, 1f).apply {
            duration = 400
        }
        
        val textFadeIn = ObjectAnimator.ofFloat(binding.tvAppName, "alpha", 0f, 1f).apply {
            duration = 400
        }
        
        val taglineFadeIn = ObjectAnimator.ofFloat(binding.tvTagline, "alpha", 0f, 1f).apply {
            duration = 400
        }
        
        // 串行播放动画
        AnimatorSet().apply {
            play(logoFadeIn).before(textFadeIn)
            play(textFadeIn).before(taglineFadeIn)
            
            // The delays are set before start(), while the order is already wired, so each fade
            // waits 100 ms after the previous one ends.
            textFadeIn.startDelay = 100
            taglineFadeIn.startDelay = 100
            
            start()
        }
    }
    
    private fun checkLoginStatus() {
        lifecycleScope.launch {
            try {
                // 检查用户是否已登录
                val isLoggedIn = viewModel.isLoggedIn
                
                // 延时后导航
                handler.postDelayed({
                    // isLoggedIn was read once, before the delay, so a change during the 1200 ms
                    // wait is not seen here.
                    if (isLoggedIn) {
                        navigateToMainActivity()
                    } else {
                        navigateToAuthActivity()
                    }
                    
                    // 使用淡入淡出效果平滑过渡
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    // The fade transition above applies to the activity just started, and finish()
                    // drops the splash so Back does not return to it.
                    finish()
                }, SPLASH_DISPLAY_TIME)
                
            } catch (e: Exception) {
                Log.e(TAG, "检查登录状态出错: ${e.message}")
                // The error path navigates immediately, with neither the delay nor the fade
                // transition.
                navigateToAuthActivity()
                finish()
            }
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // A splash left during its delay opens no next screen.
        handler.removeCallbacksAndMessages(null)
    }
    
    private fun navigateToMainActivity() {
        Log.d(TAG, "导航到主界面")
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
    }
    
    private fun navigateToAuthActivity() {
        Log.d(TAG, "导航到登录界面")
        val intent = Intent(this, AuthActivity::class.java)
        startActivity(intent)
    }
}

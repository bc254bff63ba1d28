/*
 * Auth entry screen: it installs the system splash screen and holds it while a started-lifecycle
 * coroutine waits three seconds. It then either opens MainActivity and finishes, when the view
 * model reports a logged-in user, or releases the splash to reveal the login layout. Touch
 * dispatch clears focus and hides the keyboard when a tap or drag lands outside the focused
 * EditText.
 */
package com.shop.bandhanmarts.presentation.auth

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.databinding.ActivityAuthBinding
import com.shop.bandhanmarts.presentation.MainActivity
import com.shop.bandhanmarts.presentation.auth.background.SplashScreenManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay

@AndroidEntryPoint
class AuthActivity : Hilt_AuthActivity() {
    private lateinit var binding: ActivityAuthBinding
    private val viewModel: AuthViewModel by viewModels()
    
    @Inject
    lateinit var splashScreenManager: SplashScreenManager
    
    private val TAG = "AuthActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(TAG, "启动AuthActivity")
        
        // 安装启动动画并获取引用
        val splashScreen = installSplashScreen()
        
        // 记录启动时间用于性能监控
        val startTime = System.currentTimeMillis()
        
        // 启动画面保持显示，直到决定下一步动作
        splashScreen.setKeepOnScreenCondition { true }
        
        // The splash must be installed before this call, and the injected splashScreenManager is
        // only used after it, once Hilt has filled it.
        super.onCreate(savedInstanceState)
        
        // 保持原来的状态栏颜色
        window.statusBarColor = ContextCompat.getColor(this, R.color.primary)
        // AND with the inverted flag clears only the light-status-bar bit and keeps the other
        // flags, so status icons draw light on the primary colour.
        window.decorView.systemUiVisibility = (window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
        
        // 初始化启动画面管理器
        splashScreenManager.initialize(this)
        
        // 初始化视图绑定
        binding = ActivityAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        Log.d(TAG, "初始化完成，准备显示启动动画")
        
        // 请求焦点
        window.decorView.requestFocus()
        
        // 等待启动画面显示一段时间后再决定跳转
        lifecycleScope.launchWhenStarted {
            try {
                // 启动画面显示时间（3秒）
                delay(3000L)
                
                // 记录启动耗时
                splashScreenManager.logPerformanceMetrics(startTime)
                
                // 基于用户状态决定下一步动作
                if (viewModel.isLoggedIn) {
                    // The splash is never released on this path; finishing the activity removes it
                    // along with the screen.
                    navigateToMainActivity()
                } else {
                    // Returning false lets the splash exit and reveals the auth layout set above.
                    splashScreen.setKeepOnScreenCondition { false }
                    Log.d(TAG, "显示登录界面")
                }
            } catch (e: Exception) {
                Log.e(TAG, "启动动画显示出错: ${e.message}")
                // 确保异常情况下也能进入应用
                splashScreen.setKeepOnScreenCondition { false }
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val v = currentFocus
        if (v != null && (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_MOVE)) {
            if (v is EditText) {
                val viewClassName = v.javaClass.name
                // Focused EditText subclasses whose class lives in the webkit package are passed
                // through untouched.
                if (viewClassName.startsWith("android.webkit.")) {
                    return super.dispatchTouchEvent(ev)
                }
                
                val outRect = IntArray(2)
                v.getLocationOnScreen(outRect)
                // Converts screen coordinates into the parent's space used by
                // left/right/top/bottom, e.g. view at screen x 100 with left 20 and rawX 90 gives
                // 90+20-100=10, which is less than 20, so it is outside.
                val x = ev.rawX + v.left - outRect[0]
                val y = ev.rawY + v.top - outRect[1]
                if (x < v.left || x > v.right || y < v.top || y > v.bottom) {
                    v.clearFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        // The event always reaches super, so the touched view still receives it.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Finishing drops this activity, so back from the main screen does not return here.
     */
    fun navigateToMainActivity() {
        Log.d(TAG, "导航到主界面")
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}

/*
 * Hosts the app's bottom-tab screen: it inflates the layout, connects a NavHostFragment's
 * controller to the bottom navigation bar, and tints and animates the tabs. onCreate runs the
 * setup steps in a fixed order, and any exception there is logged, shown as a toast and closes the
 * activity. Tab taps go through a custom listener that animates the item and navigates with the
 * back stack popped to the start tab. A destination listener keeps the checked item in step with
 * the controller. A coroutine scope tied to the activity's lifetime pushes the stored
 * push-notification token to the server when the user is signed in, fetching a fresh one from
 * Firebase if none is stored.
 */
package com.shop.bandhanmarts.presentation

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.core.fcm.FCMTokenManager
import com.shop.bandhanmarts.core.util.NotificationPermissionHelper
import com.shop.bandhanmarts.databinding.ActivityMainBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Main Activity
 * Hosts the main navigation and UI components
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Assigned in onCreate and read by setupNavigation and setGoodsTabSpecialColor, so both of
     * those must run after inflation.
     */
    private lateinit var binding: ActivityMainBinding
    /**
     * Nullable so onDestroy can drop it; it stays null when no NavHostFragment is found, and every
     * later use goes through a safe call.
     */
    private var navController: NavController? = null
    
    // Permission launcher
    private lateinit var notificationPermissionLauncher: ActivityResultLauncher<String>
    
    // 协程作用域
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    
    // FCM令牌管理器
    @Inject
    lateinit var fcmTokenManager: FCMTokenManager

    /**
     * Order matters: the permission launcher is registered while the activity is still being
     * created, as activity-result registration requires, and before the request that reads it; the
     * binding exists before navigation and tint setup touch it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects fcmTokenManager during super.onCreate, so the token sync launched later in
        // this method can use it.
        super.onCreate(savedInstanceState)
        
        try {
            // 移除窗口转场动画效果
            overridePendingTransition(0, 0)
            
            // Initialize View Binding
            binding = ActivityMainBinding.inflate(layoutInflater)
            // The layout must be set before setupNavigation, because the NavHostFragment lookup
            // only finds the fragment once the inflated layout is attached.
            setContentView(binding.root)
            
            // Register for permission result
            registerNotificationPermission()
            
            // Set up navigation
            setupNavigation()
            
            // 为商品标签设置特殊颜色
            setGoodsTabSpecialColor()
            
            // 设置状态栏颜色
            window.statusBarColor = getColor(R.color.primary)
            
            // Request notification permission after UI is ready
            requestNotificationPermissionIfNeeded()
            
            // 同步FCM令牌到服务器
            syncFCMTokenWithServer()
            
        } catch (e: Exception) {
            // Any exception from the steps above ends here; the activity finishes rather than
            // staying open half set up.
            Log.e("MainActivity", "Initialization failed: ${e.message}", e)
            Toast.makeText(this, "App initialization failed, please try again later", Toast.LENGTH_LONG).show()
            finish()
        }
    }
    
    /**
     * 确保FCM令牌已经同步到服务器
     * 本地没有令牌时尝试获取新令牌并同步
     */
    private fun syncFCMTokenWithServer() {
        android.util.Log.d("MainActivity", "☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆")
        android.util.Log.d("MainActivity", "☆☆☆☆☆☆☆☆☆ 开始MainActivity中的FCM令牌同步 ☆☆☆☆☆☆☆☆☆")
        android.util.Log.d("MainActivity", "☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆")
        
        // Runs on the main dispatcher. This try covers the login checks and the stored-token sync,
        // but not the Firebase callback body, which runs later outside it.
        scope.launch {
            try {
                // 获取当前的用户登录状态
                val isLoggedIn = fcmTokenManager.authRepository.isLoggedIn()
                val accessToken = fcmTokenManager.authRepository.getAccessToken()
                android.util.Log.d("MainActivity", "用户登录状态: ${if (isLoggedIn) "已登录" else "未登录"}")
                // Sync goes ahead only when the user is signed in and the access token is neither
                // null nor empty; the log records only whether the token is null, never its value.
                android.util.Log.d("MainActivity", "用户认证令牌: ${if (accessToken == null) "空" else "***"}")
                
                // 仅当用户已登录且有认证令牌时才进行同步
                if (isLoggedIn && !accessToken.isNullOrEmpty()) {
                    // 先尝试同步本地存储的令牌
                    android.util.Log.d("MainActivity", "尝试同步本地存储的FCM令牌")
                    // The stored token is pushed first; a fresh token is requested only when no
                    // local token exists afterwards.
                    fcmTokenManager.syncTokenWithServer()
                    
                    val token = fcmTokenManager.getLocalToken()
                    // Only a null local token leads to a fetch; any stored value ends the work
                    // here.
                    if (token == null) {
                        // 如果未能获取令牌，尝试刷新
                        android.util.Log.d("MainActivity", "尝试获取新的FCM令牌")
                        
                        // 先检查Google Play服务是否可用
                        if (fcmTokenManager.checkGooglePlayServices()) {
                            try {
                                // The request is asynchronous. This try only catches errors thrown
                                // while starting it, and the result arrives in the listener on the
                                // main thread.
                                com.google.firebase.messaging.FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                                    if (task.isSuccessful) {
                                        val newToken = task.result
                                        android.util.Log.d("MainActivity", "FCM令牌获取成功: ${newToken.take(10)}...")
                                        
                                        // 存储并同步新令牌
                                        scope.launch {
                                            // Storing and syncing share one coroutine so they run
                                            // in that order. If onDestroy has already cancelled
                                            // the scope when the callback fires, this coroutine
                                            // starts cancelled and neither call runs.
                                            fcmTokenManager.storeTokenLocally(newToken)
                                            fcmTokenManager.syncTokenWithServer()
                                        }
                                    } else {
                                        val exception = task.exception
                                        android.util.Log.e("MainActivity", "获取FCM令牌失败", exception)
                                        
                                        // 如果是缺少InstanceID服务的错误
                                        exception?.message?.let { message ->
                                            if (message.contains("MISSING_INSTANCEID_SERVICE")) {
                                                android.util.Log.e("MainActivity", "缺少InstanceID服务，请检查Google Play服务")
                                            }
                                        }
                                    }
                                }
                            } catch (ex: Exception) {
                                android.util.Log.e("MainActivity", "获取FCM令牌异常", ex)
                            }
                        } else {
                            android.util.Log.e("MainActivity", "Google Play服务不可用，无法获取FCM令牌")
                        }
                    }
                } else {
                    android.util.Log.d("MainActivity", "用户未登录或无令牌，跳过FCM令牌同步")
                }
            } catch (e: Exception) {
                android.util.Log.e("MainActivity", "FCM令牌同步过程中出错", e)
            }
        }
    }
    
    private fun registerNotificationPermission() {
        // Must run before requestNotificationPermissionIfNeeded, which reads this lateinit
        // launcher.
        notificationPermissionLauncher = NotificationPermissionHelper.registerInActivity(this)
    }
    
    private fun requestNotificationPermissionIfNeeded() {
        // Only request if we don't have permission yet
        if (!NotificationPermissionHelper.hasNotificationPermission(this)) {
            NotificationPermissionHelper.requestNotificationPermission(
                this, notificationPermissionLauncher
            )
        }
    }

    /**
     * Sets up the navigation with bottom navigation view
     */
    private fun setupNavigation() {
        try {
            val navView: BottomNavigationView = binding.navView
            
            // Get NavController from the NavHostFragment
            val navHostFragment = supportFragmentManager
                .findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
            
            // Without the host fragment, navController stays null and
            // setupBottomNavigationAnimation is skipped, so the bar gets neither the custom tap
            // listener nor the destination listener.
            if (navHostFragment == null) {
                Log.e("MainActivity", "NavHostFragment not found")
                return
            }
            
            navController = navHostFragment.navController
            
            // Connect BottomNavigationView with NavController
            navView.setupWithNavController(navController!!)
            
            // 自定义底部导航栏动画效果
            setupBottomNavigationAnimation(navView)
            
        } catch (e: Exception) {
            // Failures here are contained: the activity stays open with a toast instead of
            // finishing, as onCreate's own catch would make it do.
            Log.e("MainActivity", "Navigation setup failed: ${e.message}", e)
            Toast.makeText(this, "Navigation initialization failed", Toast.LENGTH_SHORT).show()
        }
    }
    
    /**
     * 设置底部导航栏动画效果
     */
    private fun setupBottomNavigationAnimation(navView: BottomNavigationView) {
        // The initial home selection is set before the custom listener below is attached, so it
        // goes through the listener installed by setupWithNavController.
        Log.d("MainActivity", "开始设置底部导航栏动画效果")
        
        // 设置初始选中项
        try {
            // 设置为首页标签
            navView.selectedItemId = R.id.navigation_home
            Log.d("MainActivity", "设置初始选中项: home")
        } catch (e: Exception) {
            Log.e("MainActivity", "设置初始选中项出错: ${e.message}", e)
        }
        
        // This replaces the item listener set by setupWithNavController, so tab taps navigate only
        // through the code below, which pops back to the start tab first: a tab replaces the last
        // one instead of stacking on it.
        navView.setOnItemSelectedListener { item ->
            Log.d("MainActivity", "底部导航项被点击: ${item.title}")
            
            try {
                // 获取导航项视图
                val navItemView = navView.findViewById<View>(item.itemId)
                // The lookup relies on each item view carrying its menu item's id; if none is
                // found, only the bounce is skipped and navigation still proceeds.
                if (navItemView != null) {
                    Log.d("MainActivity", "执行动画效果")
                    animateBottomItem(navItemView)
                } else {
                    Log.e("MainActivity", "找不到导航项视图: ${item.itemId}")
                }
                
                // 如果是商品标签，播放动画
                if (item.itemId == R.id.navigation_goods) {
                    Log.d("MainActivity", "播放商品标签特殊动画")
                    // 播放商品标签图标动画
                    playAnimatedIcon(navView, R.id.navigation_goods)
                }
                
                // 导航到目标目的地
                val currentDestination = navController?.currentDestination
                
                // Re-tapping the current tab returns true without navigating, so the tab stays
                // checked and no duplicate destination is pushed.
                if (currentDestination?.id == item.itemId) {
                    Log.d("MainActivity", "已在当前页面，无需导航")
                    true
                } else {
                    Log.d("MainActivity", "导航至: ${item.itemId}")
                    navController?.let {
                        // Example: with the stack home → goods, tapping find pops back to home
                        // (kept, since inclusive is false) and pushes find, giving home → find.
                        // Tapping home pops to the existing home, and single-top prevents a second
                        // copy.
                        it.navigate(item.itemId, null, NavOptions.Builder().setLaunchSingleTop(true)
                            .setPopUpTo(it.graph.startDestinationId, false).build())
                    }
                    // Returning true lets the bar mark the item checked; the false from the catch
                    // leaves the previous item checked.
                    true
                }
            } catch (e: Exception) {
                Log.e("MainActivity", "导航发生错误: ${e.message}", e)
                false
            }
        }
        
        // 监听导航目的地变化，更新导航栏状态
        navController?.addOnDestinationChangedListener { _, destination, _ ->
            Log.d("MainActivity", "导航目的地改变: ${destination.label}")
            // NavController also calls this listener at once for the current destination when one
            // is set, so the bar reflects the start screen as soon as the listener is added.
            updateNavigationBarState(destination, navView)
        }
        
        Log.d("MainActivity", "底部导航栏动画设置完成")
    }
    
    /**
     * 为导航项添加动画效果
     */
    private fun animateBottomItem(view: View) {
        // 简单的上下弹动效果
        val animator = ObjectAnimator.ofFloat(view, "translationY", 0f, -16f, 0f)
        // Moves the item 16 pixels up and back to rest over 300 ms. The property is in pixels, so
        // the distance is not scaled for screen density.
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 300
        animator.start()
    }
    
    /**
     * 更新导航栏状态
     */
    private fun updateNavigationBarState(destination: NavDestination, navView: BottomNavigationView) {
        // 根据当前目的地更新底部导航栏的选中状态
        val itemId = when (destination.id) {
            // Only the four tab destinations map to an item; any other destination yields null and
            // leaves the checked item unchanged.
            R.id.navigation_home -> R.id.navigation_home
            R.id.navigation_goods -> R.id.navigation_goods
            R.id.navigation_find -> R.id.navigation_find
            R.id.navigation_my -> R.id.navigation_my
            else -> null
        }
        
        itemId?.let {
            // 如果是商品菜单且尚未选中，播放图标动画
            if (it == R.id.navigation_goods && !navView.menu.findItem(it).isChecked) {
                // The check runs before the item is marked checked below, so the icon plays only
                // on a switch into goods, not while goods is already checked.
                playAnimatedIcon(navView, it)
            }
            navView.menu.findItem(it).isChecked = true
        }
    }
    
    /**
     * 播放动画图标
     */
    private fun playAnimatedIcon(navView: BottomNavigationView, itemId: Int) {
        try {
            // A missing item view, a missing icon view or a drawable that is not Animatable each
            // mean nothing plays, without an error.
            val menuItemView = navView.findViewById<View>(itemId)
            menuItemView?.let { view ->
                // 直接在图标上播放动画
                val iconView = view.findViewById<ImageView>(com.google.android.material.R.id.navigation_bar_item_icon_view)
                iconView?.let { icon ->
                    (icon.drawable as? Animatable)?.start()
                }
            }
        } catch (e: Exception) {
            Log.e("MainActivity", "Error playing animated icon: ${e.message}")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The controller reference is dropped and the token sync stopped when the activity is
        // destroyed.
        navController = null
        // The scope pairs a SupervisorJob with the main dispatcher, so one failed child never
        // cancelled the others; cancelling it here stops whatever is still running.
        scope.cancel()
    }

    // 为商品标签设置特定颜色
    private fun setGoodsTabSpecialColor() {
        try {
            Log.d("MainActivity", "开始设置商品标签特殊颜色")
            val menu = binding.navView.menu
            val goodsItem = menu.findItem(R.id.navigation_goods)
            
            // If the menu has no goods item, nothing is tinted.
            if (goodsItem != null) {
                Log.d("MainActivity", "找到商品菜单项: ${goodsItem.title}")
                
                // 创建颜色状态列表
                val states = arrayOf(
                    intArrayOf(android.R.attr.state_checked),  // 选中状态
                    intArrayOf(-android.R.attr.state_checked)  // 未选中状态
                )
                
                // 选中状态使用tab_highlight颜色，未选中状态使用半透明
                val colors = intArrayOf(
                    getColor(R.color.tab_highlight),  // 选中时使用tab_highlight颜色
                    getColor(android.R.color.white).and(0x80ffffff.toInt())  // 未选中时使用半透明白色
                )
                
                // The first matching state row wins, so a checked item gets tab_highlight. Worked
                // number for the unchecked color: white 0xFFFFFFFF ANDed with 0x80FFFFFF keeps the
                // RGB and sets alpha to 0x80 (128 of 255), about half-transparent white.
                val colorStateList = ColorStateList(states, colors)
                
                try {
                    // 设置菜单项图标颜色
                    setMenuItemIconTint(goodsItem, colorStateList)
                    Log.d("MainActivity", "成功设置商品标签颜色")
                } catch (e: Exception) {
                    // This fallback tints every icon in the bar plain white, not just goods, and
                    // drops the checked/unchecked difference.
                    Log.e("MainActivity", "设置菜单项颜色失败: ${e.message}", e)
                    
                    // 尝试另一种方式
                    binding.navView.itemIconTintList = ColorStateList.valueOf(getColor(android.R.color.white))
                    Log.d("MainActivity", "使用全局白色作为备选")
                }
            } else {
                Log.e("MainActivity", "找不到商品菜单项")
            }
        } catch (e: Exception) {
            Log.e("MainActivity", "设置商品标签颜色时出错: ${e.message}", e)
        }
    }
    
    // 通过反射设置图标颜色，失败时改用公开API
    private fun setMenuItemIconTint(item: android.view.MenuItem, colorStateList: ColorStateList) {
        try {
            // 尝试通过反射调用
            val method = MenuItem::class.java.getMethod("setIconTintList", ColorStateList::class.java)
            // invoke wraps errors thrown by the target in InvocationTargetException; that, or a
            // missing method, sends control to the direct call below.
            method.invoke(item, colorStateList)
            Log.d("MenuItem", "使用反射设置图标颜色成功")
        } catch (e: Exception) {
            // The direct call can also throw; that exception propagates to
            // setGoodsTabSpecialColor, whose catch applies the white fallback.
            Log.e("MenuItem", "反射设置图标颜色失败: ${e.message}")
            // 最后的方法：直接调用setIconTintList
            item.setIconTintList(colorStateList)
            Log.d("MenuItem", "使用公开API设置图标颜色成功")
        }
    }
}

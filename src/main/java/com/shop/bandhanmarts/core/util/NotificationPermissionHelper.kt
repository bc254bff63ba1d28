/*
 * Handles the notification permission that Android 13+ needs at runtime. An activity or fragment
 * first registers a launcher, and the launcher's callback shows a denial dialog when the user
 * refuses. requestNotificationPermission shows an explanation dialog and starts the system request
 * only when the user taps proceed, with that same launcher passed in. Below API 33,
 * hasNotificationPermission reports the permission as held, and requesting does nothing.
 * Registration must happen while the host is being created, before it starts, as the AndroidX
 * activity result API requires.
 */
package com.shop.bandhanmarts.core.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.shop.bandhanmarts.R

/**
 * 通知权限辅助类
 * Android 13+ (API 33+) 需要运行时权限
 *
 * 用法：
 * 1. 通过 registerInActivity / registerInFragment 创建 requestPermissionLauncher
 * 2. 在需要通知的地方调用 NotificationPermissionHelper.requestNotificationPermission(context, requestPermissionLauncher)
 */
object NotificationPermissionHelper {

    /**
     * 创建权限请求启动器（在 Activity 中使用）
     *
     * @param activity 当前 Activity
     * @return ActivityResultLauncher
     */
    fun registerInActivity(activity: AppCompatActivity): ActivityResultLauncher<String> {
        // Only a refusal gets a response here; when the permission is granted the callback does
        // nothing further.
        return activity.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (!isGranted) {
                // 权限被拒绝，显示说明
                showPermissionDeniedDialog(activity)
            }
        }
    }

    /**
     * 创建权限请求启动器（在 Fragment 中使用）
     *
     * @param fragment 当前 Fragment
     * @return ActivityResultLauncher
     */
    fun registerInFragment(fragment: Fragment): ActivityResultLauncher<String> {
        // The result can arrive after the fragment has lost its context.
        return fragment.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (!isGranted) {
                // If the fragment has no context by then, the denial dialog is skipped without any
                // error.
                fragment.context?.let { context ->
                    showPermissionDeniedDialog(context)
                }
            }
        }
    }

    /**
     * 检查是否拥有通知权限
     */
    fun hasNotificationPermission(context: Context): Boolean {
        // TIRAMISU is API 33, the first version where POST_NOTIFICATIONS has to be granted at
        // runtime.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            // Android 12 及以下版本默认拥有通知权限
            true
        }
    }

    /**
     * 请求通知权限（仅 Android 13+ 生效）
     *
     * @param context 上下文
     * @param launcher 权限请求启动器
     */
    fun requestNotificationPermission(
        context: Context,
        launcher: ActivityResultLauncher<String>
    ) {
        // This method does not call hasNotificationPermission, so the explanation dialog appears
        // even when the permission is already held. On older versions it shows nothing at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 显示权限说明对话框
            showPermissionExplanationDialog(context) {
                // This line runs only from the positive button, so a "not now" answer never
                // reaches the system prompt.
                launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * 显示权限说明对话框
     */
    private fun showPermissionExplanationDialog(
        context: Context,
        onProceed: () -> Unit
    ) {
        // The dialog cannot be cancelled, so back or a tap outside will not close it. Only
        // "proceed", which runs onProceed, or "not now", which just closes it, can dismiss it.
        AlertDialog.Builder(context)
            .setTitle(R.string.notification_permission_title)
            .setMessage(R.string.notification_permission_explanation)
            .setPositiveButton(R.string.proceed) { _, _ ->
                onProceed()
            }
            .setNegativeButton(R.string.not_now, null)
            .setCancelable(false)
            .show()
    }

    /**
     * 显示权限被拒绝对话框
     */
    private fun showPermissionDeniedDialog(context: Context) {
        // This dialog stays cancellable, and its single button only dismisses it.
        AlertDialog.Builder(context)
            .setTitle(R.string.notification_permission_denied_title)
            .setMessage(R.string.notification_permission_denied_message)
            .setPositiveButton(R.string.ok, null)
            .show()
    }
}

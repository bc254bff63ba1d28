package com.shop.bandhanmarts.presentation.auth.background

import android.content.Context
import android.util.Log
import javax.inject.Inject

/**
 * Looks after the launch splash: notes when it is set up and how long the app took from launch until the
 * splash was released.
 */
class SplashScreenManager @Inject constructor() {

    private val TAG = "SplashScreenManager"

    fun initialize(context: Context) {
        Log.d(TAG, "Splash screen initialised for ${context.javaClass.simpleName}")
    }

    fun logPerformanceMetrics(startTime: Long) {
        Log.d(TAG, "Splash shown for ${System.currentTimeMillis() - startTime} ms")
    }
}

/*
 * Base activity that tints the window's status bar with the app's primary colour whenever a
 * subclass is created.
 */
package com.shop.bandhanmarts.presentation.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.shop.bandhanmarts.R

abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set status bar color using the primary color
        setStatusBarColor()
    }

    /**
     * Protected so subclasses can apply the colour again after changing the window themselves.
     */
    protected fun setStatusBarColor() {
        window.statusBarColor = getColor(R.color.primary)
    }
}

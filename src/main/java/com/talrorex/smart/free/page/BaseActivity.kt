/*
 * Base for view-binding screens. onCreate applies window flags, inflates the binding and sets it
 * as content, applies an optional status bar color, then calls initData before initView.
 * Subclasses can therefore use binding in both hooks, but not before onCreate.
 */
package com.talrorex.smart.free.page

import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseActivity<T : ViewBinding> : AppCompatActivity() {

    fun doActionIFResume(action : ()->Unit) {
        // Waits 200 ms on lifecycleScope and runs the action only if the activity is still at
        // least RESUMED. The job is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            delay(200)
            if (lifecycle.currentState >= Lifecycle.State.RESUMED) {
                action.invoke()
            }
        }
    }

    lateinit var binding: T

    abstract fun generateLayoutBinding(): T
    abstract fun initView()
    abstract fun initData()

    @ColorInt
    open fun statusBarColor() = 0x00000000

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (fullscreen()) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        if (this is OcrActivity) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        binding = generateLayoutBinding()
        setContentView(binding.root)

        // The default 0 is treated as "leave the window's color unchanged", so only an override
        // that returns a nonzero ARGB value is applied.
        if (statusBarColor() != 0) {
            window.statusBarColor = statusBarColor()
        }

        initData()
        initView()
    }

    open fun fullscreen() = this is HomeActivity
}

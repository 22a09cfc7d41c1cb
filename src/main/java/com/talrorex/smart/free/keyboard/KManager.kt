package com.talrorex.smart.free.keyboard

import android.view.Window

object KManager {
    /**
     * -1 means no height recorded yet; the first frame with a positive top sets it.
     */
    @JvmField
    var layoutHeight = -1;

    /**
     * Reports keyboard changes of the window's decor view to listener on every global layout.
     */
    fun setKeyboardListener(window: Window, listener: KeyboardChangeListener) {
        val view = window.decorView
        view.viewTreeObserver.addOnGlobalLayoutListener(KManagerGlobalLayoutListener(view, listener))
    }
}

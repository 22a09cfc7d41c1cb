/*
 * On each global layout, compares the window's visible height with the first height stored in the
 * shared KManager.layoutHeight and reports the difference as the keyboard state.
 */
package com.talrorex.smart.free.keyboard

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

class KManagerGlobalLayoutListener(private val view: View, private val listener: KeyboardChangeListener) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val visibleBounds = Rect()
        view.getWindowVisibleDisplayFrame(visibleBounds)
        // Frames whose top is 0 or less are skipped and record nothing.
        if (visibleBounds.top > 0) {
            // 首次记录的可见高度与当前可见高度之差即为键盘高度
            if (KManager.layoutHeight < 0) {
                KManager.layoutHeight = visibleBounds.height()
            }
            // Example: stored 1800, now 1000 gives true and 800; equal heights give false and 0.
            listener.onChange(KManager.layoutHeight - visibleBounds.height() != 0, KManager.layoutHeight - visibleBounds.height())
        }

    }
}

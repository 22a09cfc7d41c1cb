/*
 * Small view helpers: clipping a view to rounded corners, converting dp to pixels with the App's
 * display metrics, and showing a short toast from a string resource.
 */
package com.talrorex.smart.free.utils

import android.content.Context
import android.graphics.Outline
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.Toast
import androidx.annotation.StringRes
import com.talrorex.smart.free.App

inline fun View.corner(radius: Float) {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            // The rect uses the view's current width and height; a null view gives a zero-size
            // outline.
            outline?.setRoundRect(0, 0, view?.width ?: 0, view?.height ?: 0, radius)
        }
    }
}
/**
 * Example: 8 dp on a screen with density 2.0 gives 16f pixels.
 */
fun getDp(dp: Int): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(), App.getInstance().resources.displayMetrics
    )
}

val Int.dp: Float
    @JvmName("dpOf")
    get() = getDp(this)

fun showToast(ctx: Context, @StringRes resId: Int) {
    Toast.makeText(ctx, resId, Toast.LENGTH_SHORT).show()
}

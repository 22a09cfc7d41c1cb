/*
 * Draws a translucent black layer over the whole image, then white text labels on top of it.
 * Setting data stores the label–rectangle pairs and asks for a redraw in a way that works from any
 * thread. onDraw draws the image first, then the cover, then each label whose rectangle is
 * present.
 */
package com.talrorex.smart.free.page.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageView
import com.talrorex.smart.free.App

class OcrImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {
    val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
        .apply {
            // Converts 14sp to pixels using the application's display metrics, not the view's own
            // context.
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 14f,
                App.getInstance().resources.displayMetrics
            )
            color = Color.WHITE
        }

    val coverPaint = Paint()
        .apply {
            style = Paint.Style.FILL
            color = Color.parseColor("#66000000")
        }

    var data: List<Pair<String, Rect?>>? = null
        set(value) {
            field = value
            postInvalidate()
        }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        canvas?.drawRect(
            0f, 0f,
            width.toFloat(), height.toFloat(),
            coverPaint
        )

        data
            ?.forEach {
                val name = it.first
                val rect = it.second

                // Pairs with a null rectangle are skipped and get no text.
                if (rect == null || name == null) {
                    return@forEach
                }

                // Text starts at the rectangle's left edge with its baseline at the vertical
                // middle. For example, Rect(10, 20, 110, 60) puts the text at x = 10 with its
                // baseline at y = 40.
                canvas?.drawText(
                    name, rect.left.toFloat(), rect.top.toFloat() + rect.height()/2f,
                    paint
                )
            }
    }
}

// Stand-in for the Google Mobile Ads SDK: shows a native ad's media content (a still image here).
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.gms.ads.MediaContent

class MediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val imageView = ImageView(context)

    init {
        addView(imageView, MATCH_PARENT, MATCH_PARENT)
    }

    fun setMediaContent(mediaContent: MediaContent?) {
        imageView.setImageDrawable(mediaContent?.mainImage)
    }

    fun setImageScaleType(scaleType: ImageView.ScaleType) {
        imageView.scaleType = scaleType
    }
}

// Stand-in for the Google Mobile Ads SDK: the view a native ad is bound into. A click on its
// call-to-action view is reported to the ad's AdListener.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class NativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var mediaView: MediaView? = null
    var iconView: View? = null
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null

    private var nativeAd: NativeAd? = null

    fun setNativeAd(ad: NativeAd) {
        nativeAd = ad
        callToActionView?.setOnClickListener { nativeAd?.adListener?.onAdClicked() }
    }
}

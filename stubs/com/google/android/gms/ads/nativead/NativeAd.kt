// Stand-in for the Google Mobile Ads SDK: a loaded native ad (see AdLoader for the test ad).
package com.google.android.gms.ads.nativead

import android.graphics.drawable.Drawable
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.MediaContent

class NativeAd internal constructor(
    val headline: String?,
    val body: String?,
    val callToAction: String?,
    val icon: Image?,
    val mediaContent: MediaContent?,
    // told about clicks on the ad's call to action (see NativeAdView)
    internal val adListener: AdListener?
) {

    class Image(val drawable: Drawable?)

    interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}

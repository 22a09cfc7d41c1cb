// Stand-in for the Google Mobile Ads SDK: loads native ads. Every request for a non-empty unit id
// fills with a plain test ad; an empty unit id fails. Results arrive on the main thread.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Builder gathers both listeners for build; loadAd ignores its AdRequest, unlike the SDK, whose
 * request carries it, and hands the test ad to the forNativeAd listener before onAdLoaded.
 */
class AdLoader private constructor(
    private val adUnitId: String,
    private val nativeAdListener: NativeAd.OnNativeAdLoadedListener?,
    private val adListener: AdListener?
) {

    fun loadAd(adRequest: AdRequest) {
        Handler(Looper.getMainLooper()).post {
            if (adUnitId.isEmpty()) {
                adListener?.onAdFailedToLoad(
                    LoadAdError(LoadAdError.ERROR_CODE_INVALID_REQUEST, "Empty ad unit id")
                )
            } else {
                val ad = NativeAd(
                    headline = "Test ad",
                    body = "A test ad for unit $adUnitId",
                    callToAction = "Open",
                    icon = NativeAd.Image(ColorDrawable(Color.rgb(66, 133, 244))),
                    mediaContent = MediaContent(ColorDrawable(Color.LTGRAY)),
                    adListener = adListener
                )
                nativeAdListener?.onNativeAdLoaded(ad)
                adListener?.onAdLoaded()
            }
        }
    }

    class Builder(context: Context, private val adUnitId: String) {
        private var nativeAdListener: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { nativeAdListener = listener }

        fun withAdListener(listener: AdListener) = apply { adListener = listener }

        fun build() = AdLoader(adUnitId, nativeAdListener, adListener)
    }
}

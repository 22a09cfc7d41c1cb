// Stand-in for the Google Mobile Ads SDK: a full-screen ad. Every load for a non-empty unit id
// fills with a test ad, an empty unit id fails; show reports the ad shown and then dismissed, and
// a second show of the same ad fails. All of this happens on the main thread.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

class InterstitialAd private constructor(val adUnitId: String) {

    var fullScreenContentCallback: FullScreenContentCallback? = null
    private var shown = false

    // The test ad has nothing to show over activity, so it is dismissed at once.
    fun show(activity: Activity) {
        val reused = shown
        shown = true
        Handler(Looper.getMainLooper()).post {
            if (reused) {
                fullScreenContentCallback?.onAdFailedToShowFullScreenContent(
                    AdError(AdError.ERROR_CODE_AD_REUSED, "The ad has already been shown.")
                )
                return@post
            }
            fullScreenContentCallback?.onAdShowedFullScreenContent()
            fullScreenContentCallback?.onAdDismissedFullScreenContent()
        }
    }

    companion object {
        @JvmStatic
        fun load(
            context: Context,
            adUnitId: String,
            adRequest: AdRequest,
            loadCallback: InterstitialAdLoadCallback
        ) {
            Handler(Looper.getMainLooper()).post {
                if (adUnitId.isEmpty()) {
                    loadCallback.onAdFailedToLoad(
                        LoadAdError(LoadAdError.ERROR_CODE_INVALID_REQUEST, "Empty ad unit id")
                    )
                } else {
                    loadCallback.onAdLoaded(InterstitialAd(adUnitId))
                }
            }
        }
    }
}

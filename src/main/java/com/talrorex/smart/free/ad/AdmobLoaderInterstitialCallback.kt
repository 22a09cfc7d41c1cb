/*
 * Turns an interstitial load callback into the result of a suspended coroutine. A failure resumes
 * it with null, and a success resumes it with a SmartAd built from the ad, the position and the
 * sortId of id.
 */
package com.talrorex.smart.free.ad

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.resume

class AdmobLoaderInterstitialCallback(
    val call: CancellableContinuation<SmartAd?>,
    val position: SmartPosition,
    val id: SmartId
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        // Resuming the same continuation twice throws IllegalStateException, so each instance
        // serves one load.
        call.resume(null)
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        call.resume(
            SmartAd(
                position = position,
                ad = ad,
                sortId = id.sortId
            )
        )
    }
}

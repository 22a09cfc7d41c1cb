/*
 * Listener for native ad events. A load failure resumes the waiting coroutine with null, and each
 * click is reported through SmartPosition.onAdClick.
 */
package com.talrorex.smart.free.ad

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.resume

class AdmobLoaderNativeAdListener(
    val position: SmartPosition,
    val call: CancellableContinuation<SmartAd?>
) : AdListener() {

    override fun onAdFailedToLoad(e: LoadAdError) {
        call.resume(null)
    }

    override fun onAdClicked() {
        SmartPosition.onAdClick(position)
    }
}

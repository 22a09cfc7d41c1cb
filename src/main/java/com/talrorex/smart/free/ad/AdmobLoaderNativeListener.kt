/*
 * Resumes the waiting coroutine with a SmartAd built from the loaded native ad, the position and
 * the sortId of id. It has no failure path of its own.
 */
package com.talrorex.smart.free.ad

import com.google.android.gms.ads.nativead.NativeAd

import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.resume

class AdmobLoaderNativeListener(
    val call: CancellableContinuation<SmartAd?>,
    val position: SmartPosition,
    val id: SmartId
) : NativeAd.OnNativeAdLoadedListener {


    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        call.resume(
            SmartAd(
                position = position,
                ad = nativeAd,
                sortId = id.sortId,
            )
        )
    }
}

// Stand-in for the Google Mobile Ads SDK: listener for the events of an ad loaded by AdLoader.
package com.google.android.gms.ads

open class AdListener {
    open fun onAdLoaded() {}

    open fun onAdFailedToLoad(error: LoadAdError) {}

    open fun onAdClicked() {}
}

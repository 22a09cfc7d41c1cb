// Stand-in for the Google Mobile Ads SDK: events of a full-screen (interstitial) ad being shown.
package com.google.android.gms.ads

open class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}

    open fun onAdDismissedFullScreenContent() {}

    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}

    open fun onAdClicked() {}
}

// Stand-in for the Google Mobile Ads SDK: why an ad could not be loaded or shown.
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String) {

    companion object {
        const val ERROR_CODE_AD_REUSED = 1
    }
}

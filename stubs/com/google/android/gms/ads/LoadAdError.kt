// Stand-in for the Google Mobile Ads SDK: why an ad request was not filled.
package com.google.android.gms.ads

class LoadAdError(val code: Int, val message: String) {

    override fun toString() = "LoadAdError(code=$code, message=$message)"

    companion object {
        const val ERROR_CODE_INVALID_REQUEST = 1
    }
}

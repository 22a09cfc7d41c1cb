// Stand-in for a Google Mobile Ads SDK internal: the SDK's logger, writing to Logcat (tag "Ads").
package com.google.android.gms.ads.internal.util

import android.util.Log

object zze {
    @JvmStatic
    fun zzf(message: String) {
        Log.i("Ads", message)
    }

    // Reports that setting up the SDK failed, with an error code.
    @JvmStatic
    fun zzm(code: Int) {
        Log.w("Ads", "Mobile Ads settings failed: $code")
    }
}

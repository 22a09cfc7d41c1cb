// Stand-in for a Google Mobile Ads SDK internal: the SDK's flags (zzdI: is initialisation
// functionality enabled) and their loading, which needs the application context.
package com.google.android.gms.internal.ads

import android.content.Context
import android.util.Log

object zzbjl {
    @JvmField
    val zzdI = "gads:init:enabled"

    // Loads the flags. There is no flag service here: every flag stays off.
    @JvmStatic
    fun zza(context: Context) {
        Log.d(zzbhs.TAG, "flags: none, all off")
    }
}

// Stand-in for the Google Mobile Ads SDK's MobileAds: there is no ad service to start here, so
// initialising only logs (tag "Ads"). Ads load through the other stand-ins in this package.
package com.google.android.gms.ads

import android.content.Context
import android.util.Log

object MobileAds {
    @JvmStatic
    fun initialize(context: Context) {
        Log.i("Ads", "Mobile Ads stand-in initialised for ${context.packageName}")
    }
}

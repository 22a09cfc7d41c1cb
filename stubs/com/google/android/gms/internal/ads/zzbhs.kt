// Stand-in for a Google Mobile Ads SDK internal: the process-wide ads settings that App's "init
// google ad sdk" block drives (lock zzb, flags zze started / zzf finished, settings manager zzd,
// initialisation status zzi). Nothing is sent anywhere; each step is logged.
package com.google.android.gms.internal.ads

import android.content.Context
import android.util.Log
import com.google.android.gms.dynamic.ObjectWrapper

class zzbhs private constructor() {

    @JvmField
    val zzb = Any()

    @JvmField
    var zze = false

    @JvmField
    var zzf = false

    @JvmField
    val zzd = Settings()

    @JvmField
    var zzi: zzfg? = null

    private var context: Context? = null

    // Keeps the application context.
    fun zzw(context: Context) {
        this.context = context.applicationContext
    }

    // The SDK version of this stand-in.
    fun zzl(): String = VERSION

    inner class Settings {
        private var adapterCreator: zzbvd? = null

        // Sets the mediation adapter creator.
        fun zzo(creator: zzbvd) {
            adapterCreator = creator
        }

        // Initialises the SDK: there is nothing to start here.
        fun zze() {
            zzf = true
            Log.i(TAG, "Mobile Ads stand-in $VERSION initialised")
        }

        // Opens the ad inspector hooks for an app id; none exist here.
        fun zzj(appId: String?, context: ObjectWrapper<*>) {
            Log.d(TAG, "zzj($appId)")
        }
    }

    companion object {
        const val TAG = "Ads"
        const val VERSION = "1.0-stand-in"

        private val instance = zzbhs()

        @JvmStatic
        fun zze(): zzbhs = instance
    }
}

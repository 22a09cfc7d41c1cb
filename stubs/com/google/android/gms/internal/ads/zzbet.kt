// Stand-in for a Google Mobile Ads SDK internal: the client singleton (zza) whose flag reader
// (zzd) App asks whether initialisation functionality is enabled.
package com.google.android.gms.internal.ads

class zzbet private constructor() {

    @JvmField
    val zzd = Flags()

    class Flags {
        // No flag service here (see zzbjl): every flag is off.
        fun zzc(flag: String): Boolean = false
    }

    companion object {
        @JvmField
        val zza = zzbet()
    }
}

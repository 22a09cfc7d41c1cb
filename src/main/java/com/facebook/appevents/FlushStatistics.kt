/*
 * A holder whose result is either a default value picked by a numeric kind, or a zero-filled byte
 * array that set writes 1 or 0 into.
 */
package com.facebook.appevents

import com.facebook.common.`R$drawable$$IA$1`
import com.google.android.gms.internal.mlkit_common.zzbg
import com.google.android.gms.internal.mlkit_language_id.zzah
import com.google.android.gms.internal.mlkit_translate.zzbl
import com.google.android.gms.internal.mlkit_vision_common.zzaf
import com.google.android.gms.internal.mlkit_vision_text_common.zzcx

/** Holds either a default value chosen by kind, or a byte array written through [set]. */
class FlushStatistics {
    @JvmField
    var result: Any? = null

    @JvmField
    var numEvents: Int = 0

    /**
     * Kinds 1 to 5 pick one of five DEFAULT values. Any other kind, including 0 or a negative one,
     * gives FlushResult.SUCCESS.
     */
    constructor(kind: Int, marker: `R$drawable$$IA$1`?) {
        result = when (kind) {
            1 -> zzbg.DEFAULT
            2 -> zzah.DEFAULT
            3 -> zzbl.DEFAULT
            4 -> zzaf.DEFAULT
            5 -> zzcx.DEFAULT
            else -> FlushResult.SUCCESS
        }
    }

    /**
     * This works only after the size constructor. Otherwise result is not a ByteArray and the cast
     * throws ClassCastException.
     */
    fun set(index: Int, value: Boolean) {
        (result as ByteArray)[index] = (if (value) 1 else 0).toByte()
    }

    /**
     * Every cell holds 0 until set writes it.
     */
    constructor(size: Int) {
        result = ByteArray(size)
        numEvents = 0
    }
}

// Stand-in for an ML Kit (text recognition common) internal: a function from F to T.
package com.google.android.gms.internal.mlkit_vision_text_common

fun interface zzu<F, T> {
    fun zza(input: F): T
}

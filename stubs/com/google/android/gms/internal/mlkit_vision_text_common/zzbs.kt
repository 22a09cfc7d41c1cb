// Stand-in for an ML Kit (text recognition common) internal: a random-access List view of
// fromList with each element mapped through function when read.
package com.google.android.gms.internal.mlkit_vision_text_common

import java.util.RandomAccess

class zzbs<F, T>(
    private val fromList: List<F>,
    private val function: zzu<in F, out T>
) : AbstractList<T>(), RandomAccess {

    override val size: Int get() = fromList.size

    override fun get(index: Int): T = function.zza(fromList[index])
}

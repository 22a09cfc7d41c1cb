// Stand-in for an ML Kit (text recognition common) internal: a List view of fromList (one without
// fast index access) with each element mapped through function when read.
package com.google.android.gms.internal.mlkit_vision_text_common

class zzbu<F, T>(
    private val fromList: List<F>,
    private val function: zzu<in F, out T>
) : AbstractList<T>() {

    override val size: Int get() = fromList.size

    override fun get(index: Int): T = function.zza(fromList[index])

    override fun iterator(): Iterator<T> = fromList.iterator().let { from ->
        object : Iterator<T> {
            override fun hasNext() = from.hasNext()
            override fun next(): T = function.zza(from.next())
        }
    }
}

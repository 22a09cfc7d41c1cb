// Stand-in for Google's datatransport SQLiteEventStore, with only the parts ConfigListener names
// (in the real library they are not public): its Function interface and PROTOBUF_ENCODING.
package com.google.android.datatransport.runtime.scheduling.persistence

import com.google.android.datatransport.Encoding

object SQLiteEventStore {

    @JvmField
    val PROTOBUF_ENCODING: Encoding = Encoding.of("proto")

    fun interface Function<T, U> {
        fun apply(input: T): U
    }
}

// Stand-in for Google's datatransport SQLiteEventStore, with only the part ConfigListener names
// (in the real library it is not public): its Function interface.
package com.google.android.datatransport.runtime.scheduling.persistence

object SQLiteEventStore {

    fun interface Function<T, U> {
        fun apply(input: T): U
    }
}

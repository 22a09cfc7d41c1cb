// Stand-in for Google's datatransport Encoding: the name of an event payload's encoding.
package com.google.android.datatransport

data class Encoding(val name: String) {
    companion object {
        @JvmStatic
        fun of(name: String) = Encoding(name)
    }
}

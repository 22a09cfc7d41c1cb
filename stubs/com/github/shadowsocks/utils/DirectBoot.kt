// Stand-in for the shadowsocks core library (not served): direct boot helpers.
package com.github.shadowsocks.utils

object DirectBoot {
    // The stand-in tunnel counts no traffic, so there are no stats to write back.
    fun flushTrafficStats() {
    }
}

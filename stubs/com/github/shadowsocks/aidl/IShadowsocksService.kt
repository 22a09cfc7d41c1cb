// Stand-in for the shadowsocks core library (not served): the service handle a connection hands over.
package com.github.shadowsocks.aidl

interface IShadowsocksService {
    /** Ordinal of the current BaseService.State. */
    val state: Int
}

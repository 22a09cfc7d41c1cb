// Stand-in for the shadowsocks core library (not served): a connection to the tunnel of Core. It
// registers the callback for state changes and hands it the service on the main thread.
package com.github.shadowsocks.aidl

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService

class ShadowsocksConnection {
    interface Callback {
        fun stateChanged(state: BaseService.State, profileName: String?, msg: String?)
        fun trafficUpdated(profileId: Long, stats: TrafficStats) {}
        fun trafficPersisted(profileId: Long) {}
        fun onServiceConnected(service: IShadowsocksService)
        fun onServiceDisconnected() {}
        fun onBinderDied() {}
    }

    // The stand-in tunnel counts no traffic, so no trafficUpdated is ever sent.
    var bandwidthTimeout = 0L
    private var callback: Callback? = null
    private val service = object : IShadowsocksService {
        override val state get() = Core.state.ordinal
    }

    /** Does nothing while already connected. */
    fun connect(context: Context, callback: Callback) {
        if (this.callback != null) return
        this.callback = callback
        Core.register(callback)
        Handler(Looper.getMainLooper()).post {
            if (this.callback === callback) callback.onServiceConnected(service)
        }
    }

    fun disconnect(context: Context) {
        callback?.let { Core.unregister(it) }
        callback = null
    }
}

// Stand-in for the shadowsocks core library (not served): the tunnel's states.
package com.github.shadowsocks.bg

object BaseService {
    enum class State { Idle, Connecting, Connected, Stopping, Stopped }
}

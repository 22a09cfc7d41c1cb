// Stand-in for the shadowsocks core library (not served): one stored server profile.
package com.github.shadowsocks.database

data class Profile(
    var id: Long = 0L,
    var name: String? = "",
    var host: String = "",
    var remotePort: Int = 8388,
    var password: String = "",
    var method: String = "chacha20-ietf-poly1305",
    var userOrder: Long = 0L
)

// Stand-in for the shadowsocks core library (not served): its settings, kept in SharedPreferences
// of device-protected storage.
package com.github.shadowsocks.preference

import android.content.Context
import com.github.shadowsocks.Core

object DataStore {
    class PublicStore internal constructor() {
        private val prefs get() = Core.deviceStorage.getSharedPreferences("public", Context.MODE_PRIVATE)

        /** Null when the key was never stored. */
        fun getLong(key: String): Long? = prefs.run { if (contains(key)) getLong(key, 0L) else null }
        fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
    }

    val publicStore = PublicStore()

    // The stand-in keeps no traffic stats across boots, so direct boot support stays off.
    var directBootAware = false

    var profileId: Long
        get() = publicStore.getLong("profileId") ?: 0L
        set(value) = publicStore.putLong("profileId", value)
}

// Stand-in for the shadowsocks core library (not served): the app's handles on Android services and
// the tunnel. The tunnel is a device here: startService/stopService only move its state through
// Connecting/Connected and Stopping/Stopped and tell every connected callback on the main thread.
package com.github.shadowsocks

import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.UserManager
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.preference.DataStore

object Core {
    lateinit var app: Application
    lateinit var configureIntent: (Context) -> PendingIntent

    // Read from app on each use (not cached), so a new Application never sees an old one's folders.
    // Context.moveDatabaseFrom, which App calls on it, is the framework's own (API 24).
    val deviceStorage: Context
        get() = if (Build.VERSION.SDK_INT >= 24) app.createDeviceProtectedStorageContext() else app
    val user: UserManager get() = app.getSystemService(UserManager::class.java)!!
    val packageInfo: PackageInfo get() = app.packageManager.getPackageInfo(app.packageName, 0)
    val notification: NotificationManager
        get() = app.getSystemService(NotificationManager::class.java)!!

    // The tunnel belongs to the process: a new Application starts with it Idle and nobody connected.
    private class Tunnel(val app: Application) {
        var state = BaseService.State.Idle
        val callbacks = mutableSetOf<ShadowsocksConnection.Callback>()
        var profileName: String? = null
        var run = 0 // bumped by each start/stop, so the pending steps of an earlier one are dropped
    }
    private var tunnel: Tunnel? = null
    private val current: Tunnel
        get() = tunnel?.takeIf { it.app === app } ?: Tunnel(app).also { tunnel = it }

    internal val state get() = current.state
    internal fun register(callback: ShadowsocksConnection.Callback) = current.callbacks.add(callback)
    internal fun unregister(callback: ShadowsocksConnection.Callback) = current.callbacks.remove(callback)

    /** Runs the profile that DataStore.profileId names; a missing one ends in Stopped. */
    fun startService() {
        val id = DataStore.profileId
        val profile = PrivateDatabase.profileDao.get(id)
        current.profileName = profile?.name
        if (profile == null) steps(BaseService.State.Connecting to null, BaseService.State.Stopped to "profile $id not found")
        else steps(BaseService.State.Connecting to null, BaseService.State.Connected to null)
    }

    fun stopService() = steps(BaseService.State.Stopping to null, BaseService.State.Stopped to null)

    // Each step (state and message) goes to the main thread, 500 ms after the one before.
    private fun steps(vararg steps: Pair<BaseService.State, String?>) {
        val tunnel = current
        val run = ++tunnel.run
        val handler = Handler(Looper.getMainLooper())
        steps.forEachIndexed { i, (state, msg) ->
            handler.postDelayed({
                if (tunnel === this.tunnel && run == tunnel.run) {
                    tunnel.state = state
                    tunnel.callbacks.toList().forEach { it.stateChanged(state, tunnel.profileName, msg) }
                }
            }, i * 500L)
        }
    }
}

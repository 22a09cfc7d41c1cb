/*
 * Manages a ShadowsocksConnection-based VPN session from a view model. connect() checks the
 * network and posts Connecting. It then runs three jobs in parallel under a 14.5 s timeout: a 3.5
 * s minimum wait, the server chooser and a SmartPosition.I_CONNECT load. The chooser pings
 * candidate hosts, picks a reachable one at random, stores a new Profile and sets
 * DataStore.profileId before Core.startService is called. Service callbacks post Connected and
 * Stopped to stateData, and contextRef must be set for onBinderDied and onCleared to reach the
 * connection.
 */
package com.talrorex.smart.free.viewmodel

import android.content.Context
import android.database.sqlite.SQLiteCantOpenDatabaseException
import android.os.Bundle
import androidx.cardview.`R$color`
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.shadowsocks.Core
import com.github.shadowsocks.aidl.IShadowsocksService
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.aidl.TrafficStats
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.preference.DataStore
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.talrorex.smart.free.ad.SmartPosition
import com.talrorex.smart.free.data.DataManager
import com.talrorex.smart.free.data.model.VpnServer
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.sql.SQLException
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject
import timber.log.Timber

class ConnectViewModel : ViewModel(), ShadowsocksConnection.Callback {
    val connection = ShadowsocksConnection()
    /**
     * Only Connecting and Stopping are posted by this class's own calls; Connected and Stopped
     * come from stateChanged, and other service states are never posted.
     */
    val stateData = MutableLiveData<BaseService.State>()
    /**
     * Codes used here: -1 means no network, -2 means no candidate or no reachable server, and -3
     * means the chooser did not return before the timeout.
     */
    val errorData = MutableLiveData<Int>()
    /**
     * Set to true by disconnect(true) and by onServiceConnected; nothing in this class reads or
     * clears it.
     */
    var skipShowAd = false
    var connectFrom = ""
    /**
     * Held weakly so the view model does not keep a Context alive; when it is null, onBinderDied
     * and onCleared do nothing.
     */
    var contextRef: WeakReference<Context>? = null
    var connectJob: Job? = null
    var disconnectJob: Job? = null

    fun connect() {
        // Returns before posting any state, so observers see only the error.
        if (!`R$color`.hasAvailableNetwork()) {
            errorData.postValue(-1)
            return
        }
        Firebase.analytics.logEvent("vuse1", Bundle().apply {
            putString("smart", connectFrom)
        })
        stateData.postValue(BaseService.State.Connecting)
        connectJob = viewModelScope.launch {
            // Stays -3 if the timeout cancels the scope before chooseServer returns, since the
            // assignment happens only on return.
            var errorCode = -3
            withTimeoutOrNull(15000L - 500L) {
                // This scope ends only when all three children finish, so the phase lasts at least
                // 3.5 s even when a server is chosen at once.
                coroutineScope {
                    launch {
                        delay(3000L + 500L)
                    }
                    launch(Dispatchers.IO) {
                        errorCode = chooseServer()
                    }
                    launch {
                        SmartPosition.I_CONNECT.load()
                    }
                }
            }
            // For example, a list whose every host fails to ping leaves chooseServer returning -2,
            // which is posted and the service is not started.
            if (errorCode != 0) {
                errorData.postValue(errorCode)
            } else {
                delay(999L)
                Core.startService()
            }
        }
    }

    private suspend fun chooseServer(): Int {
        // The smart entry means pick automatically from the server list; any other choice is still
        // pinged below as a one-element list.
        val servers = if (DataManager.Servers.choosed == DataManager.Servers.smart) {
            try {
                // Expects an object with a "list" array of {host, name, code} entries and an
                // optional "config" object read further down.
                val json = JSONObject(DataManager.getServerStr())
                val serverList = json.optJSONArray("list")
                if (serverList != null && serverList.length() > 0) {
                    (0 until serverList.length()).mapNotNull { index ->
                        serverList.optJSONObject(index)
                            ?.let { VpnServer(it.optString("host"), it.optString("name"), it.optString("code")) }
                    }
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            listOf(DataManager.Servers.choosed)
        }
        if (servers.isNullOrEmpty()) {
            return -2
        }
        val list = ArrayList<VpnServer>()
        coroutineScope {
            // Every candidate is probed in its own child coroutine, and the scope waits for all of
            // them.
            servers.forEach { server ->
                launch {
                    Firebase.analytics.logEvent("vuse_pin1", Bundle().apply {
                        putString("smart", server.ip)
                    })
                    var pinResult = Int.MAX_VALUE
                    // Sends three probes, and the whole ping is bounded at 3 s (whole seconds only).
                    val p = Runtime.getRuntime().exec(arrayOf("ping", "-c", "3", "-w", "3", server.ip))
                    val bf = BufferedReader(InputStreamReader(p.getInputStream()))
                    var str = bf.readLine()
                    try {
                        // The summary line holds min/avg/max; keep the integer part of the average
                        while (str != null) {
                            if (str.contains("avg")) {
                                // For a line such as "rtt min/avg/max/mdev =
                                // 10.123/20.456/30.789/1.234 ms", the search from index 20 starts
                                // past the labels, so i is the slash after 10.123, j is the dot in
                                // 20.456, and the result is 20.
                                val i = str.indexOf("/", 20)
                                val j = str.indexOf(".", i)
                                // A line without those characters gives an index of -1, so
                                // substring or toInt throws, and the catch below keeps the host
                                // out.
                                pinResult = str.substring(i + 1, j).toInt()
                            }
                            str = bf.readLine()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        pinResult = Int.MAX_VALUE
                    }
                    // Int.MAX_VALUE is outside this range, so failed parses and hosts with no
                    // summary line are dropped.
                    if (pinResult in 0..3000) {
                        Firebase.analytics.logEvent("vuse_pin2", Bundle().apply {
                            putString("smart", server.ip)
                        })
                        // The children run on the IO pool, so adds can race; the lock keeps the
                        // list consistent.
                        synchronized(list) { list.add(server) }
                    }
                }
            }
        }
        if (list.isEmpty()) {
            return -2
        }
        Firebase.analytics.logEvent("vuse2", Bundle())
        // Picks at random among the reachable hosts, not by lowest ping.
        val choosed = list[Random.nextInt(list.size)]
        DataManager.Servers.choosed = choosed
        val config = try {
            // A missing port array falls back to 1876..1878. An empty array makes random() throw,
            // which the catch turns into a null config and then the defaults below.
            JSONObject(DataManager.getServerStr()).optJSONObject("config")?.let {
                Triple(
                    it.optString("password"),
                    it.optString("method"),
                    it.optJSONArray("port")?.let { ports ->
                        IntArray(ports.length()) { i -> ports.optInt(i) }
                    }?.random() ?: (1876..1878).random()
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val profile = Profile().apply {
            host = choosed.ip
            name = choosed.name
            val (password, method, port) = config ?: Triple(
                "YOUR_SERVER_PASSWORD",
                "chacha20-ietf-poly1305",
                listOf(1876, 1877, 1878).random()
            )
            remotePort = port
            this.method = method
            this.password = password
        }
        // The id is zeroed before create, and the id returned by create replaces it, so each
        // connect adds a new row.
        profile.id = 0L
        profile.userOrder = PrivateDatabase.profileDao.nextOrder() ?: 0L
        profile.id = PrivateDatabase.profileDao.create(profile)
        // Read the stored profile back; fall back to a fresh empty profile if it can't be loaded
        val current = try {
            PrivateDatabase.profileDao.get(profile.id)
        } catch (e: SQLiteCantOpenDatabaseException) {
            // Rethrown as IOException, which leaves chooseServer and fails the connect coroutine
            // instead of posting an error code.
            throw IOException(e)
        } catch (e: SQLException) {
            Timber.w(e)
            null
        } ?: Profile().apply {
            id = 0L
            userOrder = PrivateDatabase.profileDao.nextOrder() ?: 0L
            id = PrivateDatabase.profileDao.create(this)
        }
        // The id is stored here, and connect calls Core.startService only after chooseServer
        // returns 0.
        DataStore.profileId = current.id
        return 0
    }

    fun disconnect(isReconnect: Boolean) {
        stateData.postValue(BaseService.State.Stopping)
        disconnectJob = viewModelScope.launch {
            // Waits 3.5 s before stopping the service; Stopped is posted later by stateChanged.
            coroutineScope {
                launch {
                    delay(3000L + 500L)
                }
            }
            if (isReconnect) {
                skipShowAd = true
            }
            Core.stopService()
        }
    }

    /**
     * Only Connected and Stopped change stateData; other states are ignored.
     */
    override fun stateChanged(state: BaseService.State, profileName: String?, msg: String?) {
        if (state == BaseService.State.Connected) {
            SmartPosition.I_CONNECT.load()
            Firebase.analytics.logEvent("vuse3", Bundle().apply {
                putString("smart", DataManager.Servers.choosed.ip)
            })
            stateData.postValue(state)
        }
        if (state == BaseService.State.Stopped) {
            // Resets to the smart entry, so the next connect chooses automatically again.
            DataManager.Servers.choosed = DataManager.Servers.smart
            stateData.postValue(state)
        }
    }

    override fun onServiceConnected(service: IShadowsocksService) {
        // An ordinal outside the enum yields Unit, which never equals Connected, so nothing is
        // stopped.
        val state = try {
            BaseService.State.values()[service.state]
        } catch (e: Exception) {
            e.printStackTrace()
            Unit
        }
        // A service that is already connected when the binding is made is stopped.
        if (state == BaseService.State.Connected) {
            skipShowAd = true
            Core.stopService()
        }
    }

    override fun onServiceDisconnected() {
    }

    override fun onBinderDied() {
        // Rebinds by disconnecting and reconnecting with this view model as the callback.
        contextRef?.get()?.let {
            connection.disconnect(it)
            connection.connect(it, this)
        }
    }

    override fun trafficUpdated(profileId: Long, stats: TrafficStats) {
    }

    override fun trafficPersisted(profileId: Long) {
    }

    override fun onCleared() {
        // Unbinds from the service before the reference is dropped.
        contextRef?.get()?.let {
            connection.disconnect(it)
        }
        contextRef = null
    }
}

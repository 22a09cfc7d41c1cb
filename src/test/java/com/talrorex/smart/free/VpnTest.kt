/*
 * These Robolectric tests drive ConnectActivity through connecting, disconnecting, failed
 * connects, leaving mid-connect and server choice, then check the result page it opens. serve
 * feeds each test a server list and ad setup through a remote-config file. freshProcess resets the
 * app's long-lived singletons before and after each test, and setUp then serves a one-server list.
 * runUntil advances the main-looper clock while real threads (ping, database) catch up. A test
 * knows the outcome from the ConnectResultActivity intent, found with started, and from the view
 * model's state.
 */
package com.talrorex.smart.free

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.preference.DataStore
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.talrorex.smart.free.TextHost.started
import com.talrorex.smart.free.ad.SmartAd
import com.talrorex.smart.free.ad.SmartPosition
import com.talrorex.smart.free.data.DataManager
import com.talrorex.smart.free.page.ActiveManager
import com.talrorex.smart.free.page.ConnectActivity
import com.talrorex.smart.free.page.ConnectResultActivity
import com.talrorex.smart.free.page.MainActivity
import com.talrorex.smart.free.page.OcrActivity
import java.io.File
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowVpnService

// Hosts are this machine's or names that do not resolve.
internal const val TOKYO = """{"host":"127.0.0.1","name":"Tokyo","code":"JP"}"""
internal const val NOHOST = """{"host":"nohost.invalid","name":"Nowhere","code":"US"}"""
/**
 * The connect test expects the stored profile's remotePort to be one of these two ports.
 */
internal const val SS = """{"password":"pw","method":"aes-256-gcm","port":[8381,8382]}"""
/**
 * joinToString uses ", ", so servers(TOKYO) gives {"list":[{...Tokyo...}],"config":{...SS...}};
 * passing config lets a test drop the port array.
 */
internal fun servers(vararg hosts: String, config: String = SS) = """{"list":[${hosts.joinToString()}],"config":$config}"""

/**
 * There is one ad id for each of three positions. The connect test checks that the I_CONNECT show
 * time is recorded and that the result page's ad frame gets a child.
 */
internal const val ADS = """{"smart_config":{"maxShow":99,"maxClick":99,"maxTime":3600},"smart_ids":{
"s_connect":[{"id":"c","sortId":1,"type":"i","source":"admob"}],
"s_vpn_result":[{"id":"r","sortId":1,"type":"n","source":"admob"}],
"s_entrance":[{"id":"e","sortId":1,"type":"n","source":"admob"}]}}"""

/** Serves the server config (and ADS) from the remote-config file and activates it. */
internal fun serve(serverConfig: String) {
    // Both values are stored as JSON strings inside the outer object, not as nested objects.
    val file = File(RuntimeEnvironment.getApplication().filesDir, "remote_config.json")
    file.writeText(JSONObject().put("smart_server_config", serverConfig).put("smart_ad_config", ADS).toString())
    // The property is set before fetchAndActivate so the fetch reads this file.
    System.setProperty("remote.config.file", file.path)
    Firebase.remoteConfig.fetchAndActivate()
    // Idling runs the fetch's completion on the main looper, so DataManager then reads the
    // activated values rather than the earlier ones.
    shadowOf(Looper.getMainLooper()).idle()
    DataManager.getServerAndAdConfig()
}

/** The app's singletons outlive one test's App: put back what a new process starts with. */
internal fun freshProcess() {
    // Cleared first, so a later fetch cannot pick up this test's file.
    System.clearProperty("remote.config.file")
    ActiveManager.activeCount = 0
    ActiveManager.isVpnDialogShow = false
    // Tests assert choosed is back to smart after a disconnect or a cancelled connect, so each
    // test must start there too.
    DataManager.Servers.choosed = DataManager.Servers.smart
    SmartPosition.smartConfig = null
    // Without this, an I_CONNECT time from an earlier test would satisfy the connect test's check.
    SmartAd.showTimeMap.clear()
}

@RunWith(RobolectricTestRunner::class)
class VpnTest {
    /**
     * These are getters, so each use reads the current test's looper and Application, not a cached
     * one.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        freshProcess()
        serve(servers(TOKYO))
        ShadowVpnService.setPrepareResult(null) // consent given; the connect test asks for it
    }

    @After
    fun tearDown() = freshProcess()

    // ping and the database run in real time, the view model's delays on the main-looper clock
    private fun runUntil(steps: Int = 500, done: () -> Boolean = { false }): Boolean {
        // Each step moves the main-looper clock 50 ms and sleeps 20 ms of real time. The default
        // 500 steps cover 25 s of looper time.
        repeat(steps) {
            if (done()) return true
            looper.idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // Checked once more after the last step, so a condition met during the final idle still
        // counts.
        return done()
    }

    private fun open() = Robolectric.buildActivity(ConnectActivity::class.java).setup()

    private fun result(): Intent? {
        var intent: Intent? = null
        // The also block keeps the last value started returned. The result is null if no result
        // page starts within 500 steps.
        runUntil { started(ConnectResultActivity::class.java).also { intent = it } != null }
        return intent
    }

    /**
     * This stays null until the first state is posted, as the assertion before consent relies on.
     */
    private fun ConnectActivity.state() = viewModel.stateData.value

    @Test
    fun connectChoosesServerByPingAndOpensConnectedResult() {
        // A non-null prepare result makes the click start the consent activity instead of
        // connecting.
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.action.CONSENT"))
        val page = open().get()
        val ui = page.binding
        ui.flConnect.performClick()
        val consent = shadowOf(page).nextStartedActivityForResult.intent
        assertNull(page.state())
        // Only this RESULT_OK reply lets the connect go on, moving the state to Connecting.
        shadowOf(page).receiveResult(consent, Activity.RESULT_OK, null)
        looper.idle()
        assertEquals("vpage", page.viewModel.connectFrom)
        assertEquals(BaseService.State.Connecting, page.state())
        assertEquals(View.VISIBLE, ui.flConnecting.visibility)
        assertFalse(ui.flConnect.isEnabled)

        val intent = result()!!
        // The state extra is 1 for connected and 2 for disconnected; the default 0 marks it
        // missing.
        assertEquals(1, intent.getIntExtra("state", 0))
        assertEquals(BaseService.State.Connected, page.state())
        assertNotNull(SmartAd.showTimeMap[SmartPosition.I_CONNECT])
        // connected picture, state and flag, the chosen server's flag and name
        assertEquals(View.VISIBLE, ui.ivCenter.visibility)
        assertEquals(R.mipmap.img_connected, shadowOf(ui.ivConnected.drawable).createdFromResId)
        assertEquals(R.drawable.ic_flag_connected, shadowOf(ui.tvStateFlag.background).createdFromResId)
        assertEquals(app.getString(R.string.vpn_connected), ui.tvState.text.toString())
        assertEquals("Tokyo", ui.tvServer.text.toString())
        assertEquals(R.mipmap.ic_japan, shadowOf(ui.ivVpnFlag.drawable).createdFromResId)
        // the profile the tunnel runs, read back from the database
        val profile = PrivateDatabase.profileDao.get(DataStore.profileId)!!
        assertEquals(listOf("127.0.0.1", "Tokyo", "pw", "aes-256-gcm"),
            listOf(profile.host, profile.name, profile.password, profile.method))
        assertTrue(profile.remotePort in 8381..8382)

        val res = Robolectric.buildActivity(ConnectResultActivity::class.java, intent).setup().get()
        // Advances one second so the result page's delayed work runs before its views are read.
        looper.idleFor(Duration.ofSeconds(1))
        val r = res.binding
        assertEquals(app.getString(R.string.text_connect_success), r.tvState.text.toString())
        assertEquals(R.mipmap.icon_connect_succeed, shadowOf(r.ivSuccess.drawable).createdFromResId)
        assertTrue(r.flAd.childCount > 0)
        r.tvGoTranslate.performClick()
        assertNotNull(started(MainActivity::class.java))
        r.tvGoOcr.performClick()
        assertNotNull(started(OcrActivity::class.java))
        r.back.performClick()
        assertTrue(res.isFinishing)
    }

    @Test
    fun disconnectStopsTheTunnelAndOpensDisconnectedResult() {
        val controller = open()
        val page = controller.get()
        page.binding.flConnect.performClick()
        assertNotNull(result())

        // leaving mid-disconnect goes back to Connected, without the ad
        page.binding.flConnect.performClick()
        looper.idle()
        assertEquals(BaseService.State.Stopping, page.state())
        controller.pause()
        // 100 steps give the disconnect 5 s of looper time to finish while paused, but the state
        // must still be Connected.
        runUntil(100)
        assertEquals(BaseService.State.Connected, page.state())
        assertFalse(page.viewModel.skipShowAd)
        assertNull(started(ConnectResultActivity::class.java))

        // After resume the same click disconnects for real, and the result page gets state 2.
        controller.resume()
        page.binding.flConnect.performClick()
        val intent = result()!!
        assertEquals(2, intent.getIntExtra("state", 0))
        assertEquals(BaseService.State.Stopped, page.state())
        assertSame(DataManager.Servers.smart, DataManager.Servers.choosed)
        assertEquals(View.GONE, page.binding.ivCenter.visibility)
        assertEquals("Smart Server", page.binding.tvServer.text.toString())

        val r = Robolectric.buildActivity(ConnectResultActivity::class.java, intent).setup().get().binding
        assertEquals(app.getString(R.string.text_disconnect_success), r.tvState.text.toString())
        assertEquals(R.mipmap.icon_disconnected_success, shadowOf(r.ivSuccess.drawable).createdFromResId)
    }

    @Test
    fun connectErrorsShowTheDisconnectedScreenAgain() {
        val page = open().get()
        val errors = mutableListOf<Int>()
        page.viewModel.errorData.observeForever { errors += it }
        val network = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val online = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        // With no active network, the click reports -1 and stays idle. The saved info is put back
        // afterwards for the loop below.
        network.setActiveNetworkInfo(null)
        page.binding.flConnect.performClick()
        looper.idle()
        assertEquals(listOf(-1), errors)
        assertNull(page.state())
        network.setActiveNetworkInfo(online)

        // no list, an unreadable config, no host answering
        for (config in listOf("""{"config":$SS}""", "not json", servers(NOHOST))) {
            serve(config)
            page.binding.flConnect.performClick()
            assertTrue(runUntil { errors.size == 2 })
            assertEquals(-2, errors.removeAt(1))
            assertEquals(View.GONE, page.binding.flConnecting.visibility)
            assertTrue(page.binding.flConnect.isEnabled)
            assertEquals(app.getString(R.string.vpn_disconnected), page.binding.tvState.text.toString())
        }
        // A null nextOrder means no profile row was ever written.
        assertNull(PrivateDatabase.profileDao.nextOrder())
        assertNull(started(ConnectResultActivity::class.java))
    }

    @Test
    fun leavingMidConnectCancelsItAndGoesBackToIdle() {
        val controller = open()
        val page = controller.get()
        page.binding.flConnect.performClick()
        // Ten steps are 500 ms of looper time, so the connect is still under way.
        runUntil(10)
        assertEquals(BaseService.State.Connecting, page.state())
        controller.pause()
        // Pausing mid-connect is expected to put the state back to Idle at once.
        looper.idle()
        assertEquals(BaseService.State.Idle, page.state())
        assertEquals(View.GONE, page.binding.flConnecting.visibility)
        // the ping still running ends in nothing: no profile, no tunnel, no result page
        runUntil(200)
        assertEquals(BaseService.State.Idle, page.state())
        assertSame(DataManager.Servers.smart, DataManager.Servers.choosed)
        assertNull(PrivateDatabase.profileDao.nextOrder())
        assertNull(started(ConnectResultActivity::class.java))
    }

    @Test
    fun chooseServerKeepsHostsThatAnswerAndFallsBackToDefaultPorts() {
        // This config has no port array, so the chosen profile must get a default port.
        serve(servers(NOHOST, TOKYO, config = """{"password":"pw","method":"aes-256-gcm"}"""))
        val page = open().get()
        page.binding.flConnect.performClick()
        assertTrue(runUntil { page.state() == BaseService.State.Connected })
        // 127.0.0.1's summary line (rtt min/avg/max/mdev) is read as answering; the unresolved name prints none
        val kept = ShadowLog.getLogsForTag("Analytics").map { it.msg }.filter { it.startsWith("vuse_pin2") }
        assertEquals(listOf("vuse_pin2 {smart=127.0.0.1}"), kept)
        val profile = PrivateDatabase.profileDao.get(DataStore.profileId)!!
        assertEquals("127.0.0.1", profile.host)
        // no port array: one of 1876..1878, with the configured password and method
        assertTrue(profile.remotePort in 1876..1878)
        assertEquals("pw" to "aes-256-gcm", profile.password to profile.method)
    }
}

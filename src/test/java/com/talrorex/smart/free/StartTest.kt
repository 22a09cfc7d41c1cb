package com.talrorex.smart.free

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.database.MatrixCursor
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.talrorex.smart.free.ad.ADShowHelper
import com.talrorex.smart.free.ad.SmartAd
import com.talrorex.smart.free.ad.SmartPosition
import com.talrorex.smart.free.anim.Loading
import com.talrorex.smart.free.data.DataManager
import com.talrorex.smart.free.data.model.Language
import com.talrorex.smart.free.page.ActiveManager
import com.talrorex.smart.free.page.ConnectActivity
import com.talrorex.smart.free.page.ConnectResultActivity
import com.talrorex.smart.free.page.HomeActivity
import com.talrorex.smart.free.page.LaunchActivity
import com.talrorex.smart.free.page.LoadingActivity
import com.talrorex.smart.free.page.MainActivity
import com.talrorex.smart.free.page.OcrActivity
import com.talrorex.smart.free.page.SettingActivity
import com.talrorex.smart.free.utils.Store
import java.io.File
import java.time.Duration
import java.util.Calendar
import java.util.LinkedList
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog

/**
 * Start-up, loading, foreground tracking, ads, the settings and launch pages, and
 * ConfigListener.apply. The ad package is instrumented so that its System.currentTimeMillis
 * follows the test clock (show times, ad expiry).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.talrorex.smart.free.ad"])
class StartTest {

    companion object {
        const val MAX_SHOW = 20
        const val MAX_CLICK = 3
        lateinit var adConfig: String

        private fun unit(id: String, sortId: Int, type: String) =
            JSONObject().put("id", id).put("sortId", sortId).put("type", type).put("source", "admob")

        // Every position gets one unit named after its tag; the loading one gets three, out of
        // order, the first of which (an empty id) does not fill.
        @JvmStatic
        @BeforeClass
        fun writeConfig() {
            val ids = JSONObject()
            // (SmartPosition is not touched here: its Dispatchers.Main needs the test's main looper)
            val tags = mapOf(
                "i" to "s_translate s_ocr s_connect s_to_translate_page s_text_failed s_ocr_failed",
                "n" to "s_home s_v s_launch s_entrance s_vpn_result"
            )
            for ((type, names) in tags) names.split(" ").forEach { ids.put(it, JSONArray().put(unit(it, 1, type))) }
            ids.put("s_loading", JSONArray().put(unit("load-b", 3, "i")).put(unit("", 1, "i")).put(unit("load-c", 2, "i")))
            val limits = JSONObject().put("maxShow", MAX_SHOW).put("maxClick", MAX_CLICK).put("maxTime", 3600)
            adConfig = JSONObject().put("smart_ids", ids).put("smart_config", limits).toString()
            val file = File.createTempFile("remote_config", ".json").apply { deleteOnExit() }
            file.writeText(JSONObject().put("smart_ad_config", adConfig).toString())
            System.setProperty("remote.config.file", file.path)
        }

        @JvmStatic
        @AfterClass
        fun dropConfig() {
            System.clearProperty("remote.config.file")
        }
    }

    private val app get() = RuntimeEnvironment.getApplication() as App
    private val looper get() = shadowOf(Looper.getMainLooper())
    // The clock moved a frame at a time, so animations step as on a device.
    private fun idleFor(ms: Long) {
        for (step in 0 until ms step 16) looper.idleFor(Duration.ofMillis(minOf(16, ms - step)))
    }
    private fun nextStarted() = shadowOf(app).nextStartedActivity?.component?.className

    // The process-wide state (ActiveManager, the positions' caches, Store) outlives a test here.
    @Before
    fun reset() {
        // frames run as the clock is moved, not on their own
        ShadowChoreographer.setPaused(true)
        ActiveManager.apply {
            activeCount = 0; coldLaunch = true; mainLaunched = false; backAppPendingAction = null
            outAppInMain = false; outAppInLaunch = false; isVpnDialogShow = false; adRefs.clear()
        }
        Loading.progressAnim = null
        SmartAd.showTimeMap.clear()
        SmartPosition.smartConfig = null
        SmartPosition.values().forEach { p ->
            for (name in listOf("ids", "loadJob")) field(name).set(p, null)
            (field("adCache").get(p) as MutableList<*>).clear()
        }
        Store.smartSp.edit().clear().commit()
        looper.idle() // the remote config fetch completes
    }

    private fun field(name: String) = SmartPosition::class.java.getDeclaredField(name).apply { isAccessible = true }

    @Test
    fun appStartRunsItsSteps() {
        // the listener read the file after the fetch; the language lists are filled
        assertEquals(adConfig, DataManager.adConfigStr)
        assertEquals(listOf(DataManager.autoLanguage, DataManager.languageTitle), DataManager.fromLanguageList.take(2))
        assertEquals(DataManager.languageTitle, DataManager.toLanguageList[0])
        assertEquals(DataManager.fromLanguageList.drop(2), DataManager.toLanguageList.drop(1))
        assertTrue(DataManager.toLanguageList.size > 10 && DataManager.toLanguageList.contains(DataManager.english))

        // first launch (Store empty): country stored; the sync read sees no active config yet
        app.onCreate()
        assertEquals("", DataManager.adConfigStr)
        looper.idle()
        assertEquals(adConfig, DataManager.adConfigStr)
        assertEquals(Locale.getDefault().country, Store.getString("user_country", null))
        val calendar = Calendar.getInstance()
        val today = "${calendar.get(Calendar.YEAR)}_${calendar.get(Calendar.DAY_OF_YEAR)}"
        assertEquals(today, Store.getString("smart_ad_data_time", null))

        // a later launch the same day: country kept, choices restored, counters kept
        Store.putString("user_country", "XX")
        Store.putString("smart_select_from", "German,de,de")
        Store.putString("smart_select_to", "French,fr,fr")
        Store.putInt("smart_ad_show", 4)
        Store.putInt("smart_ad_click", 2)
        app.onCreate()
        assertEquals("XX", Store.getString("user_country", null))
        assertEquals(Language("German", "de", "de"), DataManager.selectFromLanguage)
        assertEquals(Language("French", "fr", "fr"), DataManager.selectToLanguage)
        assertEquals(4, SmartPosition.getCurrentShow())

        // a launch on a new day resets the counters
        Store.putString("smart_ad_data_time", "2000_1")
        app.onCreate()
        assertEquals(0, SmartPosition.getCurrentShow())
        assertEquals(0, SmartPosition.getCurrentClick())
        assertEquals(today, Store.getString("smart_ad_data_time", null))
    }

    @Test
    fun loadingShowsTheInterstitialThenHome() {
        val loading = Robolectric.buildActivity(LoadingActivity::class.java).create().start().resume().get()
        val bar = loading.binding.progressLoading
        // the loading screen is the first at the front: it does not open itself again
        assertNull(nextStarted())
        // 65 % in 2 s, then slowly on
        idleFor(2250)
        assertTrue(bar.progress in 8024..8200)
        idleFor(1000)
        assertNull(nextStarted())
        idleFor(500)
        // 2.3 s and the ad load, 1 s to 100 %, then the interstitial (shown once), then home
        assertEquals(12345, bar.progress)
        assertEquals(1, SmartPosition.getCurrentShow())
        assertEquals(HomeActivity::class.java.name, nextStarted())
        assertTrue(loading.isFinishing)
        // no referrer service on this device
        assertEquals("audit", Store.getString("install_referrer_model", null))
    }

    @Test
    fun loadingInTheBackgroundHandsOverOnReturn() {
        val controller = Robolectric.buildActivity(LoadingActivity::class.java).create().start().resume()
        controller.pause().stop()
        idleFor(5000)
        // no interstitial and no hand-over while in the background
        assertNull(nextStarted())
        assertEquals(0, SmartPosition.getCurrentShow())
        // on return home opens, this screen finishes, and a new loading screen opens on top
        // (nextStartedActivity gives the latest first)
        controller.restart()
        assertTrue(controller.get().isFinishing)
        assertEquals(LoadingActivity::class.java.name, nextStarted())
        assertEquals(HomeActivity::class.java.name, nextStarted())
    }

    @Test
    fun referrerIsClassified() {
        val component = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        val packageManager = shadowOf(app.packageManager)
        // as on a device, unbinding does not report a disconnection
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false)
        val bind = Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(component)
        packageManager.installPackage(PackageInfo().apply { packageName = component.packageName; versionCode = 80837300 })
        packageManager.addResolveInfoForIntent(bind, ResolveInfo().apply {
            serviceInfo = ServiceInfo().apply { packageName = component.packageName; name = component.className }
        })
        val cases = mapOf(
            "utm_source=apps.facebook.com&utm_campaign=fb4a&utm_content=1" to "aggressive",
            "utm_source=google-play&utm_medium=organic" to "audit"
        )
        for ((referrer, model) in cases) {
            val service = object : IGetInstallReferrerService.Stub() {
                override fun c(args: Bundle) = Bundle().apply { putString("install_referrer", referrer) }
            }
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, component, service)
            Store.smartSp.edit().clear().commit()
            val controller = Robolectric.buildActivity(LoadingActivity::class.java).create()
            looper.idle()
            assertEquals(referrer, model, Store.getString("install_referrer_model", null))
            controller.destroy()
        }
        // binding is refused: the setup answers an error without a branch of its own, and the lookup ends
        shadowOf(app).setThrowInBindService(SecurityException("no permission"))
        Store.smartSp.edit().clear().commit()
        val controller = Robolectric.buildActivity(LoadingActivity::class.java).create()
        looper.idle()
        assertTrue(controller.get().referJob!!.isCompleted)
        assertNull(Store.getString("install_referrer_model", null))
        controller.destroy()
    }

    @Test
    fun returnToFrontOpensLoading() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        assertEquals(LoadingActivity::class.java.name, nextStarted())
        idleFor(1000)
        // preloaded at the front: preload positions hold an ad, the connect one does not
        SmartPosition.values().forEach { assertEquals(it.name, it.preload, it.load() == null) }

        // an ad screen on top; going to the back finishes it; the return opens the loading screen
        val ad = Robolectric.buildActivity(AdActivity::class.java).setup()
        home.pause().stop()
        ad.pause().stop()
        assertTrue(ad.get().isFinishing)
        assertTrue(ActiveManager.adRefs.isEmpty())
        home.restart()
        assertEquals(LoadingActivity::class.java.name, nextStarted())
        assertEquals(listOf("turn_c {}", "turn_h {}"),
            ShadowLog.getLogsForTag("Analytics").map { it.msg }.filter { it.startsWith("turn_") })

        // that loading screen goes back without opening home again
        val loading = Robolectric.buildActivity(LoadingActivity::class.java).setup()
        idleFor(4000)
        assertTrue(loading.get().isFinishing)
        assertNull(nextStarted())
        home.pause().stop()
        loading.pause().stop()

        // leaving from the translate or launch page sets its flag; its next start takes it
        val flags = listOf(
            MainActivity::class.java to { ActiveManager.outAppInMain },
            LaunchActivity::class.java to { ActiveManager.outAppInLaunch }
        )
        for ((screen, flag) in flags) {
            val controller = Robolectric.buildActivity(screen).setup()
            controller.pause().stop()
            assertTrue(screen.name, flag())
            controller.restart()
            assertFalse(screen.name, flag())
            controller.pause().stop()
        }
    }

    @Test
    fun nativeAdsAreBoundIntoTheScreens() {
        val screens = listOf(
            Triple(HomeActivity::class.java, R.id.ad_fl, SmartPosition.N_ENTRANCE),
            Triple(MainActivity::class.java, R.id.ad_container, SmartPosition.N_HOME),
            Triple(ConnectActivity::class.java, R.id.fl_ad, SmartPosition.N_VPN),
            Triple(ConnectResultActivity::class.java, R.id.fl_ad, SmartPosition.N_VPN_RESULT),
            Triple(LaunchActivity::class.java, R.id.ad_container, SmartPosition.N_LAUNCH)
        )
        var adView: NativeAdView? = null
        for ((screen, container, position) in screens) {
            val controller = Robolectric.buildActivity(screen).setup()
            idleFor(1000)
            adView = controller.get().findViewById<ViewGroup>(container).getChildAt(0) as NativeAdView
            assertEquals("Test ad", (adView.headlineView as TextView).text)
            assertEquals("A test ad for unit ${position.tag}", (adView.bodyView as TextView).text)
            assertEquals("Open", (adView.callToActionView as TextView).text)
            assertNotNull(adView.iconView)
            if (screen != LaunchActivity::class.java) controller.pause().stop().destroy()
        }
        assertEquals(5, SmartPosition.getCurrentShow())
        adView!!.callToActionView!!.performClick()
        assertEquals(1, SmartPosition.getCurrentClick())

        // the launch ad is not shown again until 10.5 s have passed
        idleFor(SmartAd.showTimeMap[SmartPosition.N_LAUNCH]!! + 10499 - SystemClock.uptimeMillis())
        assertFalse(SmartAd.needRefresh(SmartPosition.N_LAUNCH))
        idleFor(1)
        assertTrue(SmartAd.needRefresh(SmartPosition.N_LAUNCH))
    }

    @Test
    fun interstitialClosesAndShowsRefuseWhenNotResumed() {
        val controller = Robolectric.buildActivity(SettingActivity::class.java).create()
        val activity = controller.get()
        val position = SmartPosition.I_CONNECT
        var closed = 0
        val container = activity.findViewById<View>(R.id.image).parent as ViewGroup
        assertFalse(SmartAd.showNative(SmartPosition.N_LAUNCH, activity.lifecycle, activity.layoutInflater, container))
        assertFalse(ADShowHelper.showMediumNative(SmartPosition.N_VPN, activity.lifecycle, activity.layoutInflater, container, R.layout.layout_native_ad_small))
        SmartAd.showInterstitial(position, activity, activity.lifecycle) { closed++ }
        assertEquals(1, closed)
        assertEquals(0, SmartPosition.getCurrentShow())

        // resumed, no ad yet: closed at once (and a load starts)
        controller.start().resume()
        SmartAd.showInterstitial(position, activity, activity.lifecycle) { closed++ }
        assertEquals(2, closed)
        // with the ad: shown, and closed on its dismissal
        looper.idle()
        SmartAd.showInterstitial(position, activity, activity.lifecycle) { closed++ }
        assertEquals(2, closed)
        looper.idle()
        assertEquals(3, closed)
        assertEquals(1, SmartPosition.getCurrentShow())
        // an ad that fails to show (here: shown already) closes too
        looper.idle()
        val reused = position.get(position)!!
        (reused.ad as InterstitialAd).show(activity)
        looper.idle()
        (field("adCache").get(position) as LinkedList<SmartAd>).add(reused)
        SmartAd.showInterstitial(position, activity, activity.lifecycle) { closed++ }
        looper.idle()
        assertEquals(4, closed)
    }

    @Test
    fun adsLoadInSortOrderAndExpire() {
        // units tried by sortId: the empty id fails, the next one fills
        val loading = SmartPosition.I_LOADING
        loading.load()
        looper.idle()
        val ad = loading.get(loading)!!
        assertEquals(2, ad.sortId)
        assertEquals("load-c", (ad.ad as InterstitialAd).adUnitId)
        // a preload position refills when emptied; the connect one does not
        looper.idle()
        assertNotNull(loading.get(loading))
        val connect = SmartPosition.I_CONNECT
        connect.load()
        looper.idle()
        assertNotNull(connect.get(connect))
        looper.idle()
        assertNull(connect.get(connect))

        // (that get started a load) the ad is kept for maxTime (3600 s), then dropped
        looper.idle()
        looper.idleFor(Duration.ofMillis(3_599_999))
        assertNull(connect.load())
        looper.idleFor(Duration.ofMillis(1))
        assertNull(connect.get(connect))
    }

    @Test
    fun dailyLimitsStopAds() {
        val position = SmartPosition.I_CONNECT
        position.load()
        looper.idle()
        Store.putInt("smart_ad_show", MAX_SHOW)
        assertNull(position.get(position))
        Store.putInt("smart_ad_show", MAX_SHOW - 1)
        Store.putInt("smart_ad_click", MAX_CLICK)
        assertNull(position.get(position))
        Store.putInt("smart_ad_click", MAX_CLICK - 1)
        assertNotNull(position.get(position))
    }

    @Test
    fun settingAndLaunchPages() {
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertTrue(setting.binding.rateUs.clipToOutline)
        setting.binding.back.performClick()
        assertTrue(setting.isFinishing)

        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        shadowOf(app).clearNextStartedActivities()
        launch.binding.translate.performClick()
        assertEquals(OcrActivity::class.java.name, nextStarted())
        launch.onBackPressed()
        assertTrue(shadowOf(launch).isTaskMovedToBack)
        assertFalse(launch.isFinishing)
    }

    @Test
    fun configListenerJoinsBlobs() {
        MatrixCursor(arrayOf("b")).use { cursor ->
            cursor.addRow(arrayOf<Any>(byteArrayOf(1, 2, 3)))
            cursor.addRow(arrayOf<Any>(byteArrayOf(4, 5)))
            assertArrayEquals(byteArrayOf(1, 2, 3, 4, 5), ConfigListener.apply(cursor) as ByteArray)
        }
        MatrixCursor(arrayOf("b")).use { assertArrayEquals(ByteArray(0), ConfigListener.apply(it) as ByteArray) }
    }
}

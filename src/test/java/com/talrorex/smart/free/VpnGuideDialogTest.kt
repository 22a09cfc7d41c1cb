/*
 * Checks the VPN guide dialog HomeActivity shows on start: its cancel button's countdown, the home
 * ad that loads only after cancel, the cases that suppress the dialog, and the path from OK
 * through VPN consent to ConnectActivity. Each test starts and ends with freshProcess() and sets
 * the install referrer model the dialog depends on. The Choreographer is paused so frames advance
 * only as the test moves the looper clock. ActiveManager.isVpnDialogShow is shared state that the
 * first test resets by hand between home screens to get another dialog.
 */
package com.talrorex.smart.free

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.github.shadowsocks.bg.BaseService
import com.talrorex.smart.free.TextHost.started
import com.talrorex.smart.free.page.ActiveManager
import com.talrorex.smart.free.page.ConnectActivity
import com.talrorex.smart.free.page.HomeActivity
import com.talrorex.smart.free.utils.Store
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
class VpnGuideDialogTest {
    /**
     * Getters, so each use fetches the current main looper's shadow and application.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        freshProcess()
        serve(servers(NOHOST))
        // Under aggressive the dialog appears; the first test shows audit suppresses it.
        Store.putString("install_referrer_model", "aggressive")
        ShadowChoreographer.setPaused(true) // frames only as the test moves the clock
    }

    @After
    fun tearDown() = freshProcess()

    /**
     * Builds HomeActivity up to resumed with an optional from extra, then idles so posted work
     * such as showing the dialog has run before the caller checks.
     */
    private fun home(from: String? = null): HomeActivity {
        val intent = Intent(app, HomeActivity::class.java).putExtra("from", from)
        return Robolectric.buildActivity(HomeActivity::class.java, intent).create().start().resume().get()
            .also { looper.idle() }
    }

    @Test
    fun guideDialogCountsDownThenCancelLetsTheHomeAdLoad() {
        val home = home()
        val dialog = home.vpnDialog!!
        val cancel = dialog.binding.cancel
        assertTrue(dialog.dialog!!.isShowing)
        assertFalse(cancel.isEnabled)
        // At 1.5 s the label shows 2s left and cancel stays disabled; at 3.5 s the countdown has
        // ended with an empty suffix and cancel is enabled.
        looper.idleFor(Duration.ofMillis(1500))
        assertEquals(app.getString(R.string.refuse, "(2s)"), cancel.text.toString())
        assertFalse(cancel.isEnabled)
        assertEquals(0, home.binding.adFl.childCount) // no home ad behind the dialog
        looper.idleFor(Duration.ofMillis(2000))
        assertEquals(app.getString(R.string.refuse, ""), cancel.text.toString())
        assertTrue(cancel.isEnabled)

        cancel.performClick()
        // One second lets the dismissal finish, so the dialog is no longer added and the home ad
        // has loaded.
        looper.idleFor(Duration.ofSeconds(1))
        assertFalse(dialog.isAdded)
        assertTrue(home.binding.adFl.childCount > 0)

        // the VPN entry opens the VPN page
        home.binding.clsVpn.performClick()
        assertEquals("home", started(ConnectActivity::class.java)!!.getStringExtra("from"))

        // once per process; never when back from connect or for another referrer model
        assertNull(home().vpnDialog)
        ActiveManager.isVpnDialogShow = false
        assertNull(home("connect").vpnDialog)
        Store.putString("install_referrer_model", "audit")
        assertNull(home().vpnDialog)

        // the screen goes mid-countdown, the dialog with it (not through dismiss): the countdown stops
        ActiveManager.isVpnDialogShow = false
        Store.putString("install_referrer_model", "aggressive")
        val gone = Robolectric.buildActivity(HomeActivity::class.java).create().start().resume()
        looper.idle()
        assertTrue(gone.get().vpnDialog!!.dialog!!.isShowing)
        gone.pause().stop().destroy()
        // With no assertion after it, this step only checks that running the clock past the
        // countdown's end after destroy raises nothing.
        looper.idleFor(Duration.ofMillis(3500))
    }

    @Test
    fun guideDialogOkAsksConsentThenOpensTheVpnPageWhichConnectsAtOnce() {
        val home = home()
        home.vpnDialog!!.binding.ok.performClick()
        // Consent is requested for result, and ConnectActivity is not started until that result
        // comes back.
        val consent = shadowOf(home).nextStartedActivityForResult.intent
        assertNull(started(ConnectActivity::class.java))
        ShadowVpnService.setPrepareResult(null) // consent given from here on
        shadowOf(home).receiveResult(consent, Activity.RESULT_OK, null)
        looper.idle()
        val intent = started(ConnectActivity::class.java)!!
        assertEquals("dialog", intent.getStringExtra("from"))
        assertFalse(home.vpnDialog!!.isAdded)

        // Only created; one idle is enough for the view model to record window as its source and
        // move to Connecting.
        val page = Robolectric.buildActivity(ConnectActivity::class.java, intent).create().get()
        looper.idle()
        assertEquals("window", page.viewModel.connectFrom)
        assertEquals(BaseService.State.Connecting, page.viewModel.stateData.value)
    }
}

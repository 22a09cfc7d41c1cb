/*
 * Checks four helpers directly, without a screen: the ad unit comparator, Language equality and
 * isAutoDetect, the server icon lookup by country code, and the keyboard show and hide reports of
 * the global layout listener.
 */
package com.talrorex.smart.free

import android.graphics.Rect
import android.view.View
import com.talrorex.smart.free.ad.SmartId
import com.talrorex.smart.free.data.model.Language
import com.talrorex.smart.free.data.model.LanguageType
import com.talrorex.smart.free.data.model.VpnServer
import com.talrorex.smart.free.keyboard.KManager
import com.talrorex.smart.free.keyboard.KManagerGlobalLayoutListener
import com.talrorex.smart.free.keyboard.KeyboardChangeListener
import com.talrorex.smart.free.utils.SmartIdSortComparator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The small public calls that the screens rest on. */
@RunWith(RobolectricTestRunner::class)
class SmallCallsTest {

    @Test
    fun unitsSortBySortIdAscending() {
        // The second argument is the sortId; the types differ between units and do not affect the
        // order.
        val ids = listOf(SmartId("c", 3, "n", "admob"), SmartId("a", 1, "n", "admob"), SmartId("b", 2, "i", "admob"))
        assertEquals(listOf("a", "b", "c"), ids.sortedWith(SmartIdSortComparator()).map { it.id })
    }

    @Test
    fun languagesCompareByTheirStringsAndAutoDetectByName() {
        // Equality ignores the type, TITLE here, but compares all three strings, so a different
        // localCode makes the two Norwegians unequal.
        assertEquals(Language("English", "en", "en", LanguageType.TITLE), Language("English", "en", "en"))
        assertNotEquals(Language("Norwegian", "nb", "no"), Language("Norwegian", "nb", "nb"))
        // isAutoDetect matches the name case-sensitively.
        assertTrue(Language("Auto Detect", "", "").isAutoDetect())
        assertFalse(Language("auto detect", "", "").isAutoDetect())
    }

    @Test
    fun serverIconsFollowTheCountryCode() {
        // The icon is chosen by the country code as given: JP gives the Japan icon, Smart the
        // smart one, and lower-case jp falls back to the default.
        assertEquals(R.mipmap.ic_japan, VpnServer("127.0.0.1", "Tokyo", "JP").icon())
        assertEquals(R.mipmap.ic_smart, VpnServer("", "Smart Server", "Smart").icon())
        assertEquals(R.mipmap.ic_default, VpnServer("127.0.0.1", "Tokyo", "jp").icon())
    }

    @Test
    fun keyboardHeightIsTheDropFromTheFirstVisibleHeight() {
        val frame = Rect(0, 0, 1080, 2000)
        // The view reports frame as its visible display frame, so moving frame acts out the status
        // bar and the keyboard.
        val view = object : View(RuntimeEnvironment.getApplication()) {
            override fun getWindowVisibleDisplayFrame(outRect: Rect) = outRect.set(frame)
        }
        val reports = mutableListOf<Pair<Boolean, Int>>()
        val listener = KManagerGlobalLayoutListener(view, object : KeyboardChangeListener {
            override fun onChange(isKeyboardVisible: Boolean, keyboardHeight: Int) {
                reports += isKeyboardVisible to keyboardHeight
            }
        })
        // Reset to -1 so the first visible height is taken fresh here, and reset again at the end
        // because the field is shared.
        KManager.layoutHeight = -1
        listener.onGlobalLayout() // no status bar above the frame: nothing reported
        frame.set(0, 80, 1080, 2080)
        listener.onGlobalLayout() // the first visible height is recorded: 2000
        frame.set(0, 80, 1080, 1280)
        // Visible height drops from 2000 to 1200: keyboard shown, 800 tall.
        listener.onGlobalLayout()
        frame.set(0, 80, 1080, 2080)
        // Back to 2000 visible: keyboard hidden, height 0.
        listener.onGlobalLayout()
        // The first report, false and 0, comes from the call that records the height.
        assertEquals(listOf(false to 0, true to 800, false to 0), reports)
        KManager.layoutHeight = -1
    }
}

/*
 * Builds TranslateResultActivity with the type extra set to text or to ocr, and checks for each
 * the title, the picture on the button for the other translator, the activities its buttons start
 * and the result codes of try again and back.
 */
package com.talrorex.smart.free

import android.app.Activity
import android.content.Intent
import com.talrorex.smart.free.TextHost.started
import com.talrorex.smart.free.databinding.ActivityTextResultBinding
import com.talrorex.smart.free.page.ConnectActivity
import com.talrorex.smart.free.page.MainActivity
import com.talrorex.smart.free.page.OcrActivity
import com.talrorex.smart.free.page.TranslateResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The failed-translation page, as text translation and camera translation open it. */
@RunWith(RobolectricTestRunner::class)
class FailedPageTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun open(type: String): TranslateResultActivity = Robolectric.buildActivity(
        TranslateResultActivity::class.java,
        Intent(app, TranslateResultActivity::class.java).putExtra("type", type)
    ).setup().get()

    /**
     * title and picture are resource ids; createdFromResId gives the id the background drawable
     * came from, so a wrong picture is caught without comparing pixels.
     */
    private fun check(type: String, title: Int, picture: Int, other: Class<*>) {
        val page = open(type)
        val b = page.binding
        assertEquals(app.getString(title), b.tvTitle.text.toString())
        assertEquals(picture, shadowOf(b.tvOcr2.background).createdFromResId)
        b.tvOcr2.performClick()
        // tvOcr2 starts the other translator, given by other.
        assertNotNull(started(other))
        b.tvVpn2.performClick()
        assertNotNull(started(ConnectActivity::class.java))
        // try again: back to the caller, which translates again on this result code only
        b.tvTryAgain.performClick()
        assertEquals(4097, shadowOf(page).resultCode)
        assertTrue(page.isFinishing)
    }

    @Test
    fun eachTypeOffersTheOtherTranslatorVpnAndTryAgain() {
        // The two types cross over: the text page offers the camera, and the ocr page offers text
        // translation.
        check("text", R.string.text_text, R.mipmap.img_ocr_2, OcrActivity::class.java)
        check("ocr", R.string.ocr, R.mipmap.img_translate_2, MainActivity::class.java)
        val page = open("text")
        // back finishes the page with RESULT_CANCELED, a code that does not trigger a retry.
        page.binding.back.performClick()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).resultCode)
        assertTrue(page.isFinishing)
    }
}

/*
 * Drives OcrActivity under Robolectric through its whole camera path: choosing languages through
 * the picker's result, capturing a frame picked by a system property, recognition and translation
 * off the main thread, the cover view that draws translated lines at their boxes, the failed page
 * and its try-again result, the no-network toast, and the camera permission request and tip
 * dialog. Each test calls open first, which writes both language choices into DataManager and sets
 * the CAMERA grant before setup, so the activity reads them as it is created. waitFor pumps the
 * main looper until a condition holds, and fails the test at a wall-clock deadline. The
 * translating dialog's fragment tag, Translating, is how the tests tell that work is under way.
 */
package com.talrorex.smart.free

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import com.talrorex.smart.free.TextHost.started
import com.talrorex.smart.free.data.DataManager
import com.talrorex.smart.free.data.model.Language
import com.talrorex.smart.free.databinding.ActivityOcrBinding
import com.talrorex.smart.free.databinding.ActivityTextResultBinding
import com.talrorex.smart.free.page.LanguageActivity
import com.talrorex.smart.free.page.OcrActivity
import com.talrorex.smart.free.page.TranslateResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Camera translation and the permission tip through OcrActivity. The stand-in camera's
 * frames are the PNGs in src/test/resources/camera (the screen's size, 320x470); tesseract reads
 * them and Apertium translates English to Spanish.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraTranslationTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Looks a language up by localCode in the to-list that App fills at start; first throws
     * NoSuchElementException when no entry has that code, which fails the test.
     */
    private fun language(code: String) = DataManager.toLanguageList.first { it.localCode == code }

    private fun frame(name: String) {
        // Chooses the PNG under /camera that the camera reads, through the camera.frame.file
        // system property; getResource gives null for a missing file, and the !! then fails the
        // test.
        System.setProperty("camera.frame.file", javaClass.getResource("/camera/$name.png")!!.path)
    }

    /**
     * Choices and permission must be set before setup, because setup runs create through resume;
     * with granted false, CAMERA is denied and the activity requests it.
     */
    private fun open(from: Language, to: Language, granted: Boolean = true): ActivityController<OcrActivity> {
        DataManager.selectFromLanguage = from
        DataManager.selectToLanguage = to
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        else shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        return Robolectric.buildActivity(OcrActivity::class.java).setup()
    }

    /**
     * binding is cast to ActivityOcrBinding to reach the screen's views by name.
     */
    private val OcrActivity.views get() = binding as ActivityOcrBinding

    private fun OcrActivity.translating() = supportFragmentManager.findFragmentByTag("Translating") != null

    // Recognition and translation run real processes off the main thread and report on it.
    private fun waitFor(seconds: Int, done: () -> Boolean) {
        // The deadline uses wall-clock time because the work runs on real threads; each round
        // moves the looper's clock 100 ms so results posted to the main thread and its timers run,
        // then sleeps 50 ms to give the background work real time.
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    /**
     * Runs only what is already due on the main looper, without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A click on translate takes the picture; idle lets the work posted by the click start before
     * the test looks at the screen.
     */
    private fun capture(ocr: OcrActivity) {
        ocr.views.translate.performClick()
        idle()
    }

    @Test
    fun capturedLinesAreTranslatedAndDrawnAtTheirBoxes() {
        // Starts from Auto Detect to English; both choices are then changed through the picker's
        // result.
        val ocr = open(DataManager.autoLanguage, DataManager.english).get()
        // both labels open the picker and show the choice on return
        ocr.views.fromLanguage.performClick()
        var picker = started(LanguageActivity::class.java)!!
        // isFrom tells the picker which list to show: true for the source label, false for the
        // target label.
        assertTrue(picker.getBooleanExtra("isFrom", false))
        // The picker is not run: the choice is written to DataManager as the picker would write
        // it, and RESULT_OK is fed back so the screen reads the label again.
        DataManager.selectFromLanguage = DataManager.english
        shadowOf(ocr).receiveResult(picker, Activity.RESULT_OK, null)
        assertEquals("English", ocr.views.fromLanguage.text.toString())
        ocr.views.toLanguage.performClick()
        picker = started(LanguageActivity::class.java)!!
        assertFalse(picker.getBooleanExtra("isFrom", true))
        DataManager.selectToLanguage = language("es")
        shadowOf(ocr).receiveResult(picker, Activity.RESULT_OK, null)
        assertEquals("Spanish", ocr.views.toLanguage.text.toString())

        frame("two_lines")
        capture(ocr)
        // Right after capture, the frozen picture covers the preview, the translating dialog is up
        // and the translate button is disabled while the work runs.
        assertEquals(View.VISIBLE, ocr.views.cover.visibility)
        assertNotNull((ocr.views.cover.drawable as BitmapDrawable).bitmap)
        assertTrue(ocr.translating())
        assertFalse(ocr.views.translate.isEnabled)

        // cover.data stays null until the translated lines arrive; each entry pairs a line's text
        // with its box, a nullable Rect, hence the !!.
        waitFor(30) { ocr.views.cover.data != null }
        // Sorted by the box's top so the upper line comes first whatever order recognition reports
        // them in.
        val lines = ocr.views.cover.data!!.sortedBy { it.second!!.top }
        assertEquals(listOf("Buenos días", "La casa es grande"), lines.map { it.first })
        // at the boxes of "Good morning" and "The house is big" in the picture
        assertTrue(lines[0].second!!.contains(60, 170) && lines[1].second!!.contains(60, 250))
        assertFalse(ocr.translating())
        // the cover dims the whole picture wherever the view sits in the screen
        fun shot(left: Int, top: Int) = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888).also {
            ocr.views.cover.layout(left, top, left + 100, top + 200)
            ocr.views.cover.draw(Canvas(it))
        }
        assertTrue(shot(0, 0).sameAs(shot(10, 20)))

        // closeResult clears the lines, hides the cover and enables translate again, ready for the
        // next capture.
        ocr.views.closeResult.performClick()
        assertNull(ocr.views.cover.data)
        assertEquals(View.GONE, ocr.views.cover.visibility)
        assertTrue(ocr.views.translate.isEnabled)
    }

    @Test
    fun recogniserFollowsTheSourceScriptAndSameLanguagesStayUntranslated() {
        // One activity serves all four scripts; source and target are set to the same language in
        // each round, so the recognised text must come back unchanged, showing that the recogniser
        // follows the source language and that nothing is translated when the two match.
        val ocr = open(DataManager.english, DataManager.english).get()
        val texts = mapOf("zh" to "我喜欢喝咖啡", "hi" to "भारत देश", "ja" to "ありがとう", "ko" to "감사합니다")
        for ((code, text) in texts) {
            DataManager.selectFromLanguage = language(code)
            DataManager.selectToLanguage = language(code)
            frame(code)
            capture(ocr)
            waitFor(30) { ocr.views.cover.data != null }
            // The code is the assertion message, so a failure names the script.
            assertEquals(code, listOf(text), ocr.views.cover.data!!.map { it.first })
            // Closing the result ends the round, so the next capture starts again from the live
            // preview.
            ocr.views.closeResult.performClick()
        }
    }

    @Test
    fun frameWithoutTextOpensTheFailedPage() {
        // A frame without text: recognition finds nothing, no translation runs, and the failed
        // page opens with type ocr.
        val ocr = open(DataManager.english, language("es")).get()
        frame("blank")
        capture(ocr)
        var failed: Intent? = null
        // The also block keeps the intent as soon as started returns one.
        waitFor(30) { started(TranslateResultActivity::class.java)?.also { failed = it } != null }
        assertEquals("ocr", failed!!.getStringExtra("type"))
        assertFalse(ocr.translating())
        assertNull(ocr.views.cover.data)
        // back from it: the picture stays, and is not recognised again
        shadowOf(ocr).receiveResult(failed, Activity.RESULT_CANCELED, null)
        // RESULT_CANCELED is not the try-again code, so no new recognition starts and the cover
        // keeps the picture.
        idle()
        assertFalse(ocr.translating())
        assertEquals(View.VISIBLE, ocr.views.cover.visibility)
    }

    @Test
    fun failedTranslationOpensTheFailedPageAndTryAgainRecognisesTheShownPicture() {
        // no offline French model here, and the web translator's page never answers: 15.5 s limit
        val screen = open(DataManager.english, language("fr"))
        // The controller is kept so the screen can be paused and resumed around the work.
        val ocr = screen.get()
        frame("two_lines")
        // Start mark in uptime, which the looper's idleFor moves, so the timeout is measured on
        // the looper's clock.
        val start = SystemClock.uptimeMillis()
        capture(ocr)
        // the web translator's page is on top: the failed page waits for the screen
        screen.pause()
        // While paused, the work ends and its dialog closes, but the failed page is only started
        // after resume.
        waitFor(40) { !ocr.translating() }
        assertNull(started(TranslateResultActivity::class.java))
        screen.resume()
        var failed: Intent? = null
        waitFor(5) { started(TranslateResultActivity::class.java)?.also { failed = it } != null }
        // At least 15,500 ms of looper time lie between capture and the failed page, the web
        // translator's limit.
        assertTrue(SystemClock.uptimeMillis() - start >= 15500)
        assertFalse(ocr.translating())

        // the camera now sees nothing: try again must read the picture still shown
        frame("blank")
        // Spanish has a translation, so the retry can succeed; with the blank frame in place,
        // success shows the retry reads the picture on the cover rather than a new capture.
        DataManager.selectToLanguage = language("es")
        // The failed page is built from the same intent the screen started, so its extras match.
        val page = Robolectric.buildActivity(TranslateResultActivity::class.java, failed).setup().get()
        (page.binding as ActivityTextResultBinding).tvTryAgain.performClick()
        assertTrue(page.isFinishing)
        // The page's own result code, the try-again code, is handed back, and the screen starts
        // recognition again at once.
        shadowOf(ocr).receiveResult(failed, shadowOf(page).resultCode, null)
        idle()
        assertTrue(ocr.translating())
        assertEquals(View.VISIBLE, ocr.views.cover.visibility)
        waitFor(30) { ocr.views.cover.data != null }
        // Compared as a set, since only the lines and not their order are checked here.
        assertEquals(setOf("Buenos días", "La casa es grande"), ocr.views.cover.data!!.map { it.first }.toSet())
        assertFalse(ocr.translating())
    }

    @Test
    fun noNetworkToastsAndClosesTheResult() {
        // No active network: the capture fails before any work, with a Failed! toast, the cover
        // hidden and translate enabled again.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val ocr = open(DataManager.english, language("es")).get()
        frame("two_lines")
        capture(ocr)
        assertEquals("Failed!", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, ocr.views.cover.visibility)
        assertTrue(ocr.views.translate.isEnabled)
        assertFalse(ocr.translating())
    }

    @Test
    fun refusedPermissionIsAskedForThenTheTipOpensSettingsOrCloses() {
        // The frame is set first so that the camera, once started, has a picture.
        frame("two_lines")
        val controller = open(DataManager.english, language("es"), granted = false)
        val ocr = controller.get()
        // With CAMERA denied, setup requests it with request code 102, and the preview gets no
        // bitmap.
        val request = shadowOf(ocr).lastRequestedPermission
        assertEquals(102, request.requestCode)
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        assertNull(ocr.views.preview.bitmap)
        // Clears the intents started so far, so nextStartedActivity below sees only the one the
        // tip starts.
        shadowOf(app).clearNextStartedActivities()

        fun tip() = ocr.supportFragmentManager.findFragmentByTag("PermissionTip")
        // Without the permission, a capture opens the PermissionTip dialog instead of translating.
        capture(ocr)
        // setting starts the app's details page in system settings, with data package:<package
        // name>, and dismisses the tip.
        tip()!!.requireView().findViewById<View>(R.id.setting).performClick()
        idle()
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${app.packageName}", settings.dataString)
        assertNull(tip())

        capture(ocr)
        // cancel dismisses the tip and starts nothing.
        tip()!!.requireView().findViewById<View>(R.id.cancel).performClick()
        idle()
        assertNull(tip())
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(ocr.translating())

        // granted on the settings page, then back: the camera starts
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The permission is checked again on return: restart and resume run while it is granted,
        // and the preview then gets a bitmap.
        controller.pause().stop().restart().resume()
        idle()
        assertNotNull(ocr.views.preview.bitmap)
    }
}

/*
 * Drives MainActivity's text translation under Robolectric: each test types into the source field,
 * clicks translate and advances the main looper with TextHost.runUntil until the result view fills
 * or a web page or result page is started. The @Before method resets DataManager's chosen source
 * and target language because tests overwrite that shared state. The web fallback is exercised by
 * building WebActivity from the captured start intent and by pausing and resuming MainActivity as
 * the system would. The last test calls SmartTranslator and ML directly from a main-thread
 * coroutine and collects what they return in a list.
 */
package com.talrorex.smart.free

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.talrorex.smart.free.TextHost.idle
import com.talrorex.smart.free.TextHost.lang
import com.talrorex.smart.free.TextHost.runUntil
import com.talrorex.smart.free.TextHost.started
import com.talrorex.smart.free.ad.SmartAd
import com.talrorex.smart.free.ad.SmartPosition
import com.talrorex.smart.free.data.DataManager
import com.talrorex.smart.free.databinding.ActivityMainBinding
import com.talrorex.smart.free.keyboard.KManagerGlobalLayoutListener
import com.talrorex.smart.free.keyboard.KeyboardChangeListener
import com.talrorex.smart.free.page.MainActivity
import com.talrorex.smart.free.page.TranslateResultActivity
import com.talrorex.smart.free.page.WebActivity
import com.talrorex.smart.free.page.dialog.TranslatingDialog
import com.talrorex.smart.free.translator.SmartTranslator
import com.talrorex.smart.free.translator.TranslateCode
import com.talrorex.smart.free.translator.translator.ML
import com.talrorex.smart.free.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.io.File

/**
 * Text translation through MainActivity, with its translating dialog; Apertium
 * translates English to Spanish and has no English to Japanese mode.
 */
@RunWith(RobolectricTestRunner::class)
class TextTranslationTest {

    /**
     * Runs before each test so every test starts from English to Spanish; tests that need another
     * side overwrite it before building the activity, which shows the choice in its labels once
     * set up.
     */
    @Before
    fun choices() {
        DataManager.selectFromLanguage = DataManager.english
        DataManager.selectToLanguage = lang("Spanish")
    }

    /**
     * True only while the instance exists, holds a dialog and that dialog is showing; a null at
     * any step counts as not translating.
     */
    private fun translating() = TranslatingDialog.instance?.dialog?.isShowing == true

    /**
     * Sets the text, clicks translate, then idles the main looper once so work the click posts
     * runs before the caller's checks; the translated text itself needs runUntil.
     */
    private fun translate(b: ActivityMainBinding, text: String) {
        b.fromText.setText(text)
        b.translate.performClick()
        idle()
    }

    @Test
    fun typedTextComesBackInSpanish() {
        // a native ad unit for the screen's N_HOME position
        val app = RuntimeEnvironment.getApplication()
        // One ad unit under s_home of type n, written into the app's files dir under the key
        // smart_ad_config, then fetched and activated before the activity is built.
        val ads = """{"smart_ids":{"s_home":[{"id":"home-1","sortId":1,"type":"n","source":"admob"}]}}"""
        File(app.filesDir, "remote_config.json").writeText(JSONObject().put("smart_ad_config", ads).toString())
        Firebase.remoteConfig.fetchAndActivate().addOnCompleteListener(ConfigListener)
        idle()
        // Leaves N_HOME with no recorded show time before the screen requests its ad.
        SmartAd.showTimeMap.remove(SmartPosition.N_HOME)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val b = main.binding
        assertEquals("English", b.fromLanguage.text.toString())
        assertEquals("Spanish", b.toLanguage.text.toString())
        translate(b, "Hello, how are you?")
        assertTrue(b.fromDelete.isVisible)
        // The dialog is up after one idle while the result is still empty; the text arrives only
        // as runUntil moves the clock.
        assertTrue(translating())
        assertTrue(runUntil(10) { b.toText.text.isNotEmpty() })
        assertEquals("Hola, cómo eres?", b.toText.text.toString())
        assertFalse(translating())
        assertTrue(b.toDelete.isVisible)
        assertTrue(b.adContainer.getChildAt(0) is NativeAdView)

        // the keyboard comes up: the result area makes room; it goes: all is back. Robolectric's
        // window frame has no status bar, so KManager's listener never reports by itself: the
        // screen's keyboard listener is told as KManager tells it.
        val observer = main.window.decorView.viewTreeObserver
        // Reads the view tree observer's internal listener list by reflection to find the
        // KManagerGlobalLayoutListener on this window; single() fails if none or more than one is
        // registered.
        val registered = ReflectionHelpers.getField<Any>(
            ReflectionHelpers.getField(observer, "mOnGlobalLayoutListeners"), "mData") as List<*>
        val listener = ReflectionHelpers.getField<KeyboardChangeListener>(
            registered.filterIsInstance<KManagerGlobalLayoutListener>().single(), "listener")
        // Reports visible when height is positive, so keyboard(300) raises it and keyboard(0)
        // lowers it.
        fun keyboard(height: Int) = listener.onChange(height > 0, height)
        keyboard(300)
        // With the keyboard up, the target side and the ad hide while cancel and translate stay
        // visible.
        assertTrue(b.toText.isGone && b.toLanguage.isGone && b.toDelete.isGone && b.adContainer.isGone)
        assertTrue(b.cancel.isVisible && b.translate.isVisible)
        keyboard(0)
        assertTrue(b.toText.isVisible && b.toLanguage.isVisible && b.toDelete.isVisible && b.adContainer.isVisible)
        assertTrue(b.cancel.isGone)

        // the result's delete clears the result; the source's clears both
        b.toDelete.performClick()
        assertEquals("", b.toText.text.toString())
        assertTrue(b.toDelete.isGone)
        translate(b, "Hello, how are you?")
        assertTrue(runUntil(10) { b.toText.text.isNotEmpty() })
        b.fromDelete.performClick()
        // Concatenating both fields checks that both are empty in one assertion.
        assertEquals("", b.fromText.text.toString() + b.toText.text)
        assertTrue(b.fromDelete.isGone && b.toDelete.isGone)
    }

    @Test
    fun autoDetectIdentifiesTheTextAndEmptyInputTranslatesHello() {
        // An auto source makes the language detector pick the source before translation.
        DataManager.selectFromLanguage = DataManager.autoLanguage
        val b = Robolectric.buildActivity(MainActivity::class.java).setup().get().binding
        translate(b, "Hello, how are you?")
        assertTrue(runUntil(10) { b.toText.text.isNotEmpty() })
        assertEquals("Hola, cómo eres?", b.toText.text.toString())

        // "hello" alone is too short to identify: empty input takes it as English
        b.fromDelete.performClick()
        translate(b, "")
        assertTrue(runUntil(10) { b.toText.text.isNotEmpty() })
        assertEquals("hola", b.toText.text.toString())
    }

    @Test
    fun pairWithoutOfflineModelFallsToTheWebThenOpensTheFailedPageAndComesBackToRetry() {
        // The target changes after @Before and before the activity is built, so the screen starts
        // with English to Japanese.
        DataManager.selectToLanguage = lang("Japanese")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // Shadow clock time at the start, used below to show the failure comes at least ten
        // seconds after the click.
        val start = SystemClock.uptimeMillis()
        translate(main.binding, "Hello")
        var request: Intent? = null
        // Polls for up to 3 s of clock for a started WebActivity and keeps its intent; started()
        // consumes other started activities on the way.
        assertTrue(runUntil(3) { started(WebActivity::class.java)?.also { request = it } != null })
        assertEquals("https://www.bing.com/translator/?ref=TThis&text=Hello&from=en&to=ja",
            request!!.getStringExtra("request"))

        // as Android does: the web translator's page comes on top and the screen pauses
        controller.pause()
        // Built from the captured intent, so the page sees the same request extra.
        val web = Robolectric.buildActivity(WebActivity::class.java, request).setup()
        // Half-second steps: the FAILED event must arrive within 11 s of clock, and the next check
        // shows it came no sooner than 10 s after the click.
        assertTrue(runUntil(11, 500) { main.viewModel.translateEvent.value == MainViewModel.Companion.Event.FAILED })
        assertTrue(SystemClock.uptimeMillis() - start >= 10000)
        assertFalse(translating())
        // its page never answers here: it gives up at 15.5 s, and the screen is back
        assertTrue(runUntil(8, 500) { web.get().isFinishing })
        // The web page pauses, the screen resumes, then the page stops and is destroyed; the 300
        // ms idle lets the resumed screen start the failed page.
        web.pause()
        controller.resume()
        web.stop().destroy()
        TextHost.idleFor(300)
        val failed = started(TranslateResultActivity::class.java)!!
        assertEquals("text", failed.getStringExtra("type"))

        // try again on the failed page: translated again
        shadowOf(main).receiveResult(failed, 4097, null)
        idle()
        assertTrue(translating())
        assertTrue(runUntil(3) { started(WebActivity::class.java) != null })
        // failed again; back from the failed page this time: nothing more
        assertTrue(runUntil(11, 500) { !translating() })
        val again = started(TranslateResultActivity::class.java)!!
        // RESULT_CANCELED means backing out of the failed page; runUntil returning false below
        // shows no web request follows within 3 s.
        shadowOf(main).receiveResult(again, Activity.RESULT_CANCELED, null)
        idle()
        assertFalse(translating())
        assertFalse(runUntil(3) { started(WebActivity::class.java) != null })
    }

    @Test
    fun sameLanguagesShortcutAndOfflineFailures() {
        // A bare Activity is enough here, as these calls take only an activity and a scope.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val japanese = lang("Japanese")
        val results = mutableListOf<Any?>()
        // One coroutine on the main dispatcher runs the calls in turn, so results keep call order
        // and runUntil advances the clock they wait on.
        CoroutineScope(Dispatchers.Main).launch {
            // no translator runs: Apertium has no Japanese at all
            results += SmartTranslator.translateText(activity, this, "こんにちは", japanese, japanese)
            // Digits alone give the detector nothing to identify, so ML returns IDENTIFY_FAILED
            // with no text.
            results += ML().translate(activity, this, "1234", DataManager.autoLanguage, lang("Spanish"))
            results += ML().translate(activity, this, "Hello", DataManager.english, japanese)
            results += ML().hasModel(this, "Hello", DataManager.english, japanese)
        }
        assertTrue(runUntil(5) { results.size == 4 })
        // Each call returns a code and text pair except hasModel's Boolean; same source and target
        // return code sa with the input unchanged.
        assertEquals(listOf("sa" to "こんにちは", TranslateCode.IDENTIFY_FAILED to null,
            TranslateCode.MODEL_DOWNLOAD_FAILED to null, false), results)

        // neither translator gives text (no offline model, the web page never answers): an empty result
        CoroutineScope(Dispatchers.Main).launch {
            results += SmartTranslator.translateText(activity, this, "Hello", DataManager.english, japanese)
        }
        var request: Intent? = null
        assertTrue(runUntil(3) { started(WebActivity::class.java)?.also { request = it } != null })
        Robolectric.buildActivity(WebActivity::class.java, request).setup()
        // Allows 17 s of clock so the page's own give-up time fits inside the wait before the
        // fifth result appears.
        assertTrue(runUntil(17, 500) { results.size == 5 })
        assertEquals("off" to "", results[4])
    }
}

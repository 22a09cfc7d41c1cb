package com.talrorex.smart.free

import android.app.Activity
import android.net.Uri
import android.os.SystemClock
import com.talrorex.smart.free.TextHost.idle
import com.talrorex.smart.free.TextHost.idleFor
import com.talrorex.smart.free.TextHost.lang
import com.talrorex.smart.free.TextHost.started
import com.talrorex.smart.free.data.DataManager
import com.talrorex.smart.free.data.model.Language
import com.talrorex.smart.free.page.WebActivity
import com.talrorex.smart.free.translator.TranslateCode
import com.talrorex.smart.free.translator.translator.Web
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The web translator: Web.translate starts WebActivity, whose hidden page is asked for the
 * translation. Robolectric's WebView runs no page script: the test plays the page.
 */
@RunWith(RobolectricTestRunner::class)
class WebTranslatorTest {

    private val answers = mutableListOf<Pair<TranslateCode, String?>>()
    private var opened = 0L

    // Asks the web translator, and opens the page it starts; gives the request and the page.
    private fun ask(text: String, from: Language): Pair<Uri, WebActivity> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CoroutineScope(Dispatchers.Main).launch {
            answers += Web().translate(host, this, text, from, lang("Spanish"))
        }
        idle()
        val intent = started(WebActivity::class.java)!!
        assertTrue(WebActivity.callbacks[intent.getIntExtra("key", 0)] != null)
        val page = Robolectric.buildActivity(WebActivity::class.java, intent).create()
        opened = SystemClock.uptimeMillis()
        return Uri.parse(intent.getStringExtra("request")) to page.start().postCreate(null).resume().visible().get()
    }

    @Test
    fun pageOutputIsReadOnceASecondAndAnsweredOnce() {
        val (request, page) = ask("Salt & pepper", DataManager.english)
        assertEquals("Salt & pepper", request.getQueryParameter("text"))
        assertEquals("en", request.getQueryParameter("from"))
        assertEquals("es", request.getQueryParameter("to"))
        val web = shadowOf(page.binding.webView)
        assertEquals(request.toString(), web.lastLoadedUrl)

        // the page has loaded
        web.webViewClient.onPageFinished(page.binding.webView, web.lastLoadedUrl)
        idleFor(999)
        assertNull(web.lastEvaluatedJavascript)
        idleFor(1)
        assertEquals("javascript:document.getElementById('tta_output_ta').value", web.lastEvaluatedJavascript)
        // still translating: the page shows its placeholder, or an empty field or none yet, and is
        // read again a second later
        for (notYet in listOf("\" ...\"", "\"\"", "null")) {
            val read = web.lastEvaluatedJavascriptCallback
            read.onReceiveValue(notYet)
            idleFor(1000)
            assertTrue(web.lastEvaluatedJavascriptCallback !== read)
        }
        assertTrue(answers.isEmpty())
        // the value comes as a JSON string literal
        val last = web.lastEvaluatedJavascriptCallback
        last.onReceiveValue("\"Sal \\\"fina\\\"\\ny pimienta\"")
        idle()
        assertEquals(listOf(TranslateCode.SUCCESS to "Sal \"fina\"\ny pimienta"), answers)
        assertTrue(page.isFinishing)
        // the polling stops, and the 15.5 s limit answers no more
        idleFor(16000)
        assertSame(last, web.lastEvaluatedJavascriptCallback)
        assertEquals(1, answers.size)
    }

    @Test
    fun silentPageAnswersATimeoutAfterFifteenAndAHalfSeconds() {
        val (request, page) = ask("Hello", DataManager.autoLanguage)
        // auto detect leaves the source to the page
        assertEquals("", request.getQueryParameter("from"))
        idleFor(opened + 15499 - SystemClock.uptimeMillis())
        assertTrue(answers.isEmpty())
        idleFor(1)
        assertEquals(listOf(TranslateCode.WEB_TIMEOUT to null), answers)
        assertTrue(page.isFinishing)
        idleFor(16000)
        assertEquals(1, answers.size)
    }
}

package com.talrorex.smart.free.translator.translator

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.talrorex.smart.free.data.model.Language
import com.talrorex.smart.free.page.WebActivity
import com.talrorex.smart.free.translator.TranslateCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class Web : ITranslator {


    override suspend fun translate(
        activity: Activity,
        scope: CoroutineScope,
        text: String,
        source: Language,
        target: Language
    ): Pair<TranslateCode, String?> {
        // Suspends until WebActivity calls the registered callback, which resumes the caller with
        // its code and text.
        return suspendCancellableCoroutine { continuation ->
                val callback: (Pair<TranslateCode, String?>) -> Unit = {
                    continuation.resume(it)
                }
                // WebActivity looks the callback up by this key and reports the result through it
                val key = callback.hashCode()
                WebActivity.callbacks.put(key, callback)
                // With auto-detect the from parameter is left empty so the page picks the source
                // language. The text is encoded, so "&" or "#" in it cannot cut it short.
                val query = Uri.encode(text)
                val request = if (source.isAutoDetect()) {
                    "https://www.bing.com/translator/?ref=TThis&text=$query&from=&to=${target.netCode}"
                } else {
                    "https://www.bing.com/translator/?ref=TThis&text=$query&from=${source.netCode}&to=${target.netCode}"
                }
                // The intent carries the URL and the callback key that WebActivity uses to report
                // back.
                val intent = Intent(activity, WebActivity::class.java)
                intent.putExtra("request", request)
                intent.putExtra("key", key)

                activity.startActivity(intent)
        }
    }

}

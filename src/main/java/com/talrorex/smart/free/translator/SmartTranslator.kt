package com.talrorex.smart.free.translator

import android.app.Activity
import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.talrorex.smart.free.data.model.Language
import com.talrorex.smart.free.translator.translator.ITranslator
import com.talrorex.smart.free.translator.translator.ML
import com.talrorex.smart.free.translator.translator.Web
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

object SmartTranslator {

    @JvmField
    val mlTranslator: ITranslator = ML()
    @JvmField
    val webTranslator: ITranslator = Web()

    /**
     * Races the offline (ML) and web translators; the first non-empty result wins.
     * @return <mode, result>
     */
    @JvmStatic
    suspend fun translateText(activity: Activity, scope: CoroutineScope, text: String,
                              sourceLang: Language, targetLang: Language): Pair<String, String> {
        val startTime = System.currentTimeMillis()

        val bundle = Bundle()
        bundle.toString().div("bundle_bar").logLib()
        Firebase.analytics.logEvent("all_0", bundle)

        // Identical languages skip both translators and return the input unchanged under mode
        // "sa".
        if (sourceLang == targetLang) {
            "same -> result: $text".logLib("success")
            val bundle = Bundle()
            bundle.toString().div("bundle_bar").logLib()
            Firebase.analytics.logEvent("all_1_sa", bundle)
            return "sa" to text
        }

        // Resumed by whichever job first yields non-empty text, or with empty text once both are
        // done. The mode is "off" for ML and "bi" for web.
        return suspendCancellableCoroutine<Pair<String, String>> { call ->
            scope.launch {
                var webJob: Job? = null

                val mlJob = launch {
                    val mlPair = mlTranslator.translate(activity, scope, text, sourceLang, targetLang)
                    val mlText = mlPair.second
                    // After the first resume the continuation is no longer active, so the slower
                    // job does not resume it again.
                    if (!mlText.isNullOrEmpty() && call.isActive) {
                        val mlBundle = Bundle()
                        // Elapsed seconds rounded up as a Float. For example, 1200 ms gives 1.2,
                        // which is logged as "2.0".
                        mlBundle.putString("count", "${ceil((System.currentTimeMillis() - startTime) / 1000f)}")
                        mlBundle.toString().div("bundle_bar").logLib()
                        Firebase.analytics.logEvent("all_1_off", mlBundle)

                        "ml success -> result: $mlText".logLib("success")
                        call.resumeWith(Result.success("off" to mlText))
                        // webJob is assigned after this job is launched, so the safe call
                        // tolerates it still being null.
                        webJob?.cancel()
                    }
                }

                webJob = launch {
                    // When the offline model is already present, leave the result to the ML job
                    val webModelDownloaded = (mlTranslator as ML).hasModel(scope, text, sourceLang, targetLang)
                    // When the model is present the web job does nothing and ML is the only source
                    // of a result.
                    if (!webModelDownloaded) {
                        val webPair = webTranslator.translate(activity, scope, text, sourceLang, targetLang)
                        val webText = webPair.second
                        if (!webText.isNullOrEmpty() && call.isActive) {
                            val webBundle = Bundle()
                            webBundle.putString("count", "${ceil((System.currentTimeMillis() - startTime) / 1000f)}")
                            webBundle.toString().div("bundle_bar").logLib()
                            Firebase.analytics.logEvent("all_1_bi", webBundle)

                            "web success -> result: $webText".logLib("success")
                            call.resumeWith(Result.success("bi" to webText))
                            mlJob.cancel()
                        }
                    }
                }
                // Neither job gave text (both empty, or the model is present and ML failed): the
                // caller gets an empty result instead of waiting forever.
                joinAll(mlJob, webJob)
                if (call.isActive) call.resumeWith(Result.success("off" to ""))
            }
        }
    }
}

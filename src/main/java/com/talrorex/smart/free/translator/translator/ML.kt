/*
 * Translates text on the device with ML Kit. Each suspend method wraps ML Kit's callback tasks in
 * suspendCancellableCoroutine. It first settles the source language, detecting it when the source
 * is auto-detect. Then downloadModel hands back an open Translator for the language pair, and
 * whoever receives that Translator must close it. init warms up the model from the device language
 * to English, hasModel races the model download against a timer, and translate downloads the model
 * and then translates.
 */
package com.talrorex.smart.free.translator.translator

import android.app.Activity
import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.Translator
import com.google.mlkit.nl.translate.TranslatorOptions
import com.talrorex.smart.free.data.model.Language
import com.talrorex.smart.free.translator.TranslateCode
import com.talrorex.smart.free.translator.log
import com.talrorex.smart.free.translator.identify.LanguageIdentify
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class ML : ITranslator {

    /**
     * Scope for the background download started by init. It is not tied to any caller, so that
     * download keeps running after the caller moves on.
     */
    val mlScope = CoroutineScope(Dispatchers.IO)

    // Pre-downloads the model from the device language to English
    fun init() {
        mlScope.launch {
            val deviceLanguage = Locale.getDefault().language
            // Only the downloaded model matters here, so the Translator that comes back is closed
            // straight away.
            val pair = downloadModel(this, deviceLanguage, "en")
            pair.second?.close()
        }
    }

    /**
     * Resolves to SUCCESS with an open Translator that the caller then owns. Otherwise it resolves
     * to MODEL_DOWNLOAD_FAILED or MODEL_LANGUAGE_EMPTY, each with a null Translator.
     */
    private suspend fun downloadModel(scope: CoroutineScope, fromLanguage: String, toLanguage: String): Pair<TranslateCode, Translator?>
            = suspendCancellableCoroutine { call ->
        scope.launch {
            // fromLanguageTag returns null for a tag ML Kit does not support, which leads to
            // MODEL_LANGUAGE_EMPTY below.
            val fromTag = TranslateLanguage.fromLanguageTag(fromLanguage)
            val toTag = TranslateLanguage.fromLanguageTag(toLanguage)
            if (!fromTag.isNullOrEmpty() && !toTag.isNullOrEmpty()) {
                val options = TranslatorOptions.Builder().setSourceLanguage(fromTag).setTargetLanguage(toTag).build()
                val translator = Translation.getClient(options)
                translator.downloadModelIfNeeded().addOnSuccessListener {
                    // A caller that was cancelled meanwhile (the model check's timer) gets nothing,
                    // so the translator is closed here.
                    call.resume(Pair(TranslateCode.SUCCESS, translator)) { translator.close() }
                }.addOnFailureListener {
                    // A failed client is closed before resuming, since no caller receives it.
                    translator.close()
                    call.resume(Pair(TranslateCode.MODEL_DOWNLOAD_FAILED, null))
                }

            } else {
                call.resume(Pair(TranslateCode.MODEL_LANGUAGE_EMPTY, null))
            }
        }
    }

    // Resolves to false if the model check does not finish within 1600 ms
    suspend fun hasModel(
        scope: CoroutineScope,
        fromText: String,
        fromLanguage: Language,
        toLanguage: Language
    ): Boolean = suspendCancellableCoroutine { call ->
        scope.launch {
            // The check runs as its own job so the timer can cancel it. Because downloadModel
            // launches inside this job, cancelling the job also stops the download wait.
            val checkJob = launch {
                val fromLanguageCode = if (fromLanguage.isAutoDetect()) LanguageIdentify.identify(fromText) else fromLanguage.localCode
                if (fromLanguageCode.isNullOrEmpty()) {
                    call.resume(false)
                    return@launch
                }
                val pair = downloadModel(this, fromLanguageCode, toLanguage.localCode)
                // This is true only when a Translator came back, meaning the model was present or
                // finished downloading.
                call.resume(pair.second != null)
                pair.second?.close()
            }
            launch {
                delay(1600L)
                // Once the check has resumed, the call is no longer active and the timer does
                // nothing. For example, a download that finishes at 900 ms resumes with true, and
                // at 1600 ms the timer finds the call inactive.
                if (call.isActive) {
                    checkJob.cancel()
                    call.resume(false)
                }
            }
        }
    }

    override suspend fun translate(
        activity: Activity,
        scope: CoroutineScope,
        text: String,
        fromLanguage: Language,
        toLanguage: Language
    ): Pair<TranslateCode, String?> = suspendCancellableCoroutine { call ->
        scope.launch {
            val fromLanguageCode = if (fromLanguage.isAutoDetect()) LanguageIdentify.identify(text) else fromLanguage.localCode
            "identify -> fromLanguageCode: $fromLanguageCode".log()
            // When detection finds no language, no model can be chosen, so this resolves to
            // IDENTIFY_FAILED.
            if (fromLanguageCode.isNullOrEmpty()) {
                call.resume(Pair(TranslateCode.IDENTIFY_FAILED, null))
                return@launch
            }
            val downloadPair = downloadModel(this, fromLanguageCode, toLanguage.localCode)
            val downloadCode = downloadPair.first
            val translator = downloadPair.second

            "download model -> translator: $translator".log()
            // Download failure codes are passed through unchanged, for example
            // MODEL_DOWNLOAD_FAILED.
            if (downloadCode != TranslateCode.SUCCESS) {
                call.resume(Pair(downloadCode, null))
            } else {
                // The !! holds because downloadModel only pairs SUCCESS with a Translator. The
                // client is closed in both listeners, after the translation succeeds or fails.
                translator!!.translate(text).addOnSuccessListener { translatedText ->
                    "translate -> success: $translatedText".log()
                    translator.close()
                    call.resume(Pair(TranslateCode.SUCCESS, translatedText))
                }.addOnFailureListener {
                    "translate -> failed: ${it.message}".log()
                    translator.close()
                    call.resume(Pair(TranslateCode.ML_TRANSLATE_FAILED, null))
                }
            }
        }
    }
}

/*
 * Runs text recognition on a bitmap and hands the recognized strings and their boxes to observers
 * through two LiveData fields. translate checks the network first, then starts three child
 * coroutines in viewModelScope under one 15.5 s timeout: a 2.1 s delay, an ad load and the
 * recognition job. The recognition job picks an ML Kit recognizer by source language and suspends
 * until the continuation passed to the success or failure listener resumes it. Afterwards either
 * FAILED or the result list is posted.
 */
package com.talrorex.smart.free.viewmodel

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle

import androidx.cardview.`R$color`
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognizer
import com.talrorex.smart.free.ad.SmartPosition
import com.talrorex.smart.free.data.DataManager
import com.talrorex.smart.free.translator.ocr.OCR
import com.talrorex.smart.free.translator.ocr.OcrFailureListener
import com.talrorex.smart.free.translator.ocr.OcrSuccessListener

import java.util.concurrent.Executor

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class OcrViewModel : ViewModel() {

    /**
     * Each pair holds a text string and its bounding box, which may be null.
     */
    val translateResult = MutableLiveData<List<Pair<String, Rect?>>>()
    val translateEvent = MutableLiveData<Event>()

    fun translate(activity: Activity, bitmap: Bitmap) {
        // Without a network nothing is launched, and observers receive only NO_NETWORK.
        if (!`R$color`.hasAvailableNetwork()) {
            translateEvent.postValue(Event.NO_NETWORK)
            return
        }

        Firebase.analytics.logEvent("o_click", Bundle())

        viewModelScope.launch {
            var result: List<Pair<String, Rect?>>? = null
            // Starts as "off" and is replaced by the first element of the pair that the
            // recognition job returns.
            var smart: String? = "off"

            // The block ends only when all three children finish, and on timeout they are
            // cancelled. For example, if recognition finishes at 3 s but the ad load runs past
            // 15.5 s, result was already assigned, so success is still posted.
            withTimeoutOrNull(15500L) { // wait up to 15.5s
                // keep the scope busy for at least 2.1s
                launch { delay(2100L) }

                // load the OCR ad and wait for it
                launch { SmartPosition.I_OCR.load()?.join() }

                launch { // launch a task to translate the image
                    val fromLanguage = DataManager.selectFromLanguage
                    val toLanguage = DataManager.selectToLanguage

                    // ------------------------- OCR and translate the image ------------------------- //

                    val pair = suspendCancellableCoroutine<Pair<String?, List<Pair<String, Rect?>>?>> { continuation ->
                        val translated = Ref.ObjectRef<ArrayList<Pair<String, Rect?>>?>()
                        val type = Ref.ObjectRef<String?>()
                        // Default value for the type reference handed to OcrSuccessListener.
                        type.element = "off"

                        // pick the recognizer matching the script of the source language
                        val recognizer: TextRecognizer = when (fromLanguage.localCode) {
                            "zh" -> OCR.chinese
                            "hi", "mr", "ne" -> OCR.devanagari
                            "ja" -> OCR.japanese
                            "ko" -> OCR.korean
                            else -> OCR.default_
                        }

                        // Rotation 0 means the bitmap is read as it is, without turning it.
                        val image = InputImage.fromBitmap(bitmap, 0)
                        val task = recognizer.process(image)

                        val listener = OcrSuccessListener(
                            fromLanguage, toLanguage, translated, continuation, this@launch, type, activity
                        )
                        // Both listeners run on the main thread.
                        val executor: Executor = TaskExecutors.MAIN_THREAD
                        task.addOnSuccessListener(executor, listener)
                        task.addOnFailureListener(executor, OcrFailureListener(continuation, translated))
                    }

                    result = pair.second
                    smart = pair.first
                }
            }

            // Null covers two cases: a timeout before the recognition job assigns result, and a
            // pair whose second element is null.
            if (result == null) {
                translateEvent.postValue(Event.FAILED)
            } else {
                // Logs the "smart" value that came back with the successful result.
                Firebase.analytics.logEvent("o_success2", Bundle().apply {
                    putString("smart", smart)
                })
                translateResult.postValue(result)
            }
        }
    }

    companion object {
        enum class Event {
            SUCCESS, NO_NETWORK, FAILED
        }
    }
}

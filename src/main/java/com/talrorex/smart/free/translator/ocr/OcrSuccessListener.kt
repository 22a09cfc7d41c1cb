/*
 * Takes recognized text and resumes a waiting coroutine with a type tag and a list of pairs, each
 * holding text and its bounding box. When the source and target languages match, each text block
 * is copied unchanged and the result is tagged "sa". Otherwise each block is translated through
 * SmartTranslator in its own child coroutine. The result list and the type live in Ref holders
 * shared with the caller, and the failure listener reads the same list.
 */
package com.talrorex.smart.free.translator.ocr

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.mlkit.vision.text.Text
import com.talrorex.smart.free.data.model.Language
import com.talrorex.smart.free.translator.SmartTranslator
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

@Suppress("KotlinConstantConditions")
class OcrSuccessListener(
    private val fromLanguage: Language,
    private val toLanguage: Language,
    private val resultList: Ref.ObjectRef<ArrayList<Pair<String, Rect?>>?>,
    private val call: CancellableContinuation<Pair<String?, List<Pair<String, Rect?>>?>>,
    private val scope: CoroutineScope,
    private val type: Ref.ObjectRef<String?>,
    private val activity: Activity,
) : OnSuccessListener<Text> {

    override fun onSuccess(text: Text) {
        Firebase.analytics.logEvent("o_success1", Bundle())
        // Equal languages skip translation, so blocks are added in recognition order; the list
        // stays null if no blocks were found.
        if (fromLanguage==toLanguage){
            Firebase.analytics.logEvent("all_0", Bundle())
            Firebase.analytics.logEvent("all_1_sa", Bundle())
            for (textLine in text.textBlocks) {
                if (resultList.element==null) {
                    resultList.element = ArrayList()
                }
                resultList.element?.add(Pair(textLine.text,textLine.boundingBox))
            }
            call.resume(Pair("sa",resultList.element))
        }else{
            scope.launch {
                // translate every block in parallel and resume once all of them are done
                coroutineScope {
                    for (textLine in text.textBlocks) {
                        launch {
                            val pair = SmartTranslator.translateText(activity, scope, textLine.text, fromLanguage, toLanguage)
                            // Each finished translation overwrites the shared type, so the final
                            // tag comes from whichever block completes last.
                            type.element = pair.first
                            if (pair.second?.isNotEmpty() == true) {
                                if (resultList.element==null) {
                                    resultList.element = ArrayList()
                                }
                                resultList.element?.add(Pair(pair.second.toString(),textLine.boundingBox))
                            }
                        }
                    }
                }.apply {
                    // Runs only after coroutineScope returns, once every child launch has
                    // finished; blocks whose translation was null or empty are left out of the
                    // list.
                    call.resume(Pair(type.element,resultList.element))
                }
            }
        }
    }
}

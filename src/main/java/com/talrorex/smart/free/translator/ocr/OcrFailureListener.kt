/*
 * Resumes a pending OCR coroutine when recognition fails. It prints the stack trace and returns an
 * empty type string with whatever the shared result list already holds, possibly null.
 */
package com.talrorex.smart.free.translator.ocr

import android.graphics.Rect
import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class OcrFailureListener(
    private val call: CancellableContinuation<Pair<String?, List<Pair<String, Rect?>>?>>,
    private val resultList: Ref.ObjectRef<ArrayList<Pair<String, Rect?>>?>
) : OnFailureListener {

    override fun onFailure(it: Exception) {
        it.printStackTrace()
        call.resume(Pair("",resultList.element))
    }
}

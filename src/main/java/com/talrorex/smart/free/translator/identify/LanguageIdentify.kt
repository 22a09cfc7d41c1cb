package com.talrorex.smart.free.translator.identify

import com.google.mlkit.nl.languageid.LanguageIdentification
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object LanguageIdentify{

    // One client serves every lookup, so none is left open per call.
    private val client by lazy { LanguageIdentification.getClient() }

    /**
     * Suspends until ML Kit answers. Both failure and an undetermined language yield null, so
     * callers get no exception from the lookup itself.
     */
    suspend fun identify(text:String?): String? =
        suspendCancellableCoroutine { call ->
            client.identifyLanguage(text!!).addOnSuccessListener {
                // "und" is reported when the language could not be determined
                if (it=="und") {
                    call.resume(null)
                } else {
                    call.resume(it)
                }
            }.addOnFailureListener{
                call.resume(null)
            }
        }
}

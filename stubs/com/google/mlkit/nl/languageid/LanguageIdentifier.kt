// Stand-in for ML Kit language identification, handing on to the optimaize language-detector with
// its built-in profiles. Answers a language code ("en", "zh"), or "und" when it cannot tell.
package com.google.mlkit.nl.languageid

import com.google.android.gms.tasks.Task
import com.google.mlkit.common.inBackground
import com.optimaize.langdetect.LanguageDetector
import com.optimaize.langdetect.LanguageDetectorBuilder
import com.optimaize.langdetect.ngram.NgramExtractors
import com.optimaize.langdetect.profiles.LanguageProfileReader
import com.optimaize.langdetect.text.CommonTextObjectFactories

class LanguageIdentifier internal constructor() {

    // Runs off the main thread; the first call also builds the detector.
    fun identifyLanguage(text: String): Task<String> = inBackground("language-id") {
        detector.detect(textObjects.forText(text)).orNull()?.language ?: UNDETERMINED_LANGUAGE_TAG
    }

    companion object {
        const val UNDETERMINED_LANGUAGE_TAG = "und"

        // The library's default minimal confidence (0.9999) leaves most short text undetermined.
        // ML Kit identifies none of Aragonese, Asturian, Breton and Occitan, whose profiles here
        // take short English and Spanish text ("Hello, how are you?" would be Breton).
        private val detector: LanguageDetector by lazy {
            LanguageDetectorBuilder.create(NgramExtractors.standard())
                .withProfiles(LanguageProfileReader().readAllBuiltIn()
                    .filter { it.locale.language !in setOf("an", "ast", "br", "oc") })
                .minimalConfidence(0.5)
                .build()
        }

        private val textObjects by lazy { CommonTextObjectFactories.forDetectingShortCleanText() }
    }
}

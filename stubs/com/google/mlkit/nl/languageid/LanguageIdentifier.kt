// Stand-in for ML Kit language identification, handing on to the optimaize language-detector with
// its built-in profiles. Answers a language code ("en", "zh"), or "und" when it cannot tell.
package com.google.mlkit.nl.languageid

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.optimaize.langdetect.LanguageDetector
import com.optimaize.langdetect.LanguageDetectorBuilder
import com.optimaize.langdetect.ngram.NgramExtractors
import com.optimaize.langdetect.profiles.LanguageProfileReader
import com.optimaize.langdetect.text.CommonTextObjectFactories
import java.util.concurrent.Executor

private val background = Executor { Thread(it, "language-id").start() }

class LanguageIdentifier internal constructor() {

    // Runs off the main thread; the first call also builds the detector.
    fun identifyLanguage(text: String): Task<String> = Tasks.call(background) {
        detector.detect(textObjects.forText(text)).orNull()?.language ?: UNDETERMINED_LANGUAGE_TAG
    }

    companion object {
        const val UNDETERMINED_LANGUAGE_TAG = "und"

        // The library's default minimal confidence (0.9999) leaves most short text undetermined.
        private val detector: LanguageDetector by lazy {
            LanguageDetectorBuilder.create(NgramExtractors.standard())
                .withProfiles(LanguageProfileReader().readAllBuiltIn())
                .minimalConfidence(0.5)
                .build()
        }

        private val textObjects by lazy { CommonTextObjectFactories.forDetectingShortCleanText() }
    }
}

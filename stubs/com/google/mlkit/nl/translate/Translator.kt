// Stand-in for ML Kit translation's on-device Translator, handing on to Debian's Apertium. A
// language pair is the Apertium mode of the two languages' three-letter codes (en -> es is
// "eng-spa"); its "model" is there when `apertium -l` lists the mode. Translation runs
// `apertium -u MODE` with the text on standard input, off the main thread.
package com.google.mlkit.nl.translate

import com.google.android.gms.tasks.Task
import com.google.mlkit.common.exec
import com.google.mlkit.common.inBackground
import java.io.IOException
import java.util.Locale

class Translator internal constructor(options: TranslatorOptions) {

    private val mode = "${apertiumCode(options.sourceLanguage)}-${apertiumCode(options.targetLanguage)}"

    /**
     * Succeeds when Apertium has the mode for the pair installed, and fails otherwise; nothing is
     * downloaded.
     */
    fun downloadModelIfNeeded(): Task<Void?> = inBackground("apertium") {
        val modes = exec("", "apertium", "-l").lines().map { it.trim() }
        if (mode !in modes) throw IOException("Apertium has no mode $mode installed")
        null
    }

    // Completes with Apertium's output, trimmed; fails when apertium exits non-zero.
    fun translate(text: String): Task<String> =
        inBackground("apertium") { exec(text, "apertium", "-u", mode).trim() }

    // Holds nothing: each translation is its own apertium process.
    fun close() {}

    private fun apertiumCode(language: String) = Locale.forLanguageTag(language).isO3Language
}

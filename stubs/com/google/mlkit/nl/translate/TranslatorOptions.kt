// Stand-in for ML Kit translation: the language pair of a Translator (TranslateLanguage codes).
package com.google.mlkit.nl.translate

class TranslatorOptions private constructor(
    val sourceLanguage: String,
    val targetLanguage: String
) {

    class Builder {
        private var source: String? = null
        private var target: String? = null

        fun setSourceLanguage(language: String) = apply { source = language }

        fun setTargetLanguage(language: String) = apply { target = language }

        fun build() = TranslatorOptions(checkNotNull(source), checkNotNull(target))
    }
}

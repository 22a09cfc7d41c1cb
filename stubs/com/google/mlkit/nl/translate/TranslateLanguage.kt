// Stand-in for ML Kit translation: the language codes its translation models are named by.
package com.google.mlkit.nl.translate

import java.util.Locale

object TranslateLanguage {

    private val codes = setOf(
        "af", "ar", "be", "bg", "bn", "ca", "cs", "cy", "da", "de", "el", "en", "eo", "es", "et",
        "fa", "fi", "fr", "ga", "gl", "gu", "he", "hi", "hr", "ht", "hu", "id", "is", "it", "ja",
        "ka", "kn", "ko", "lt", "lv", "mk", "mr", "ms", "mt", "nl", "no", "pl", "pt", "ro", "ru",
        "sk", "sl", "sq", "sv", "sw", "ta", "te", "th", "tl", "tr", "uk", "ur", "vi", "zh"
    )

    /**
     * The code for a BCP 47 tag ("zh-Hans" -> "zh"), or null when no model exists for it. The old
     * Java codes iw and in stand for he and id.
     */
    @JvmStatic
    fun fromLanguageTag(languageTag: String): String? {
        val code = when (val language = Locale.forLanguageTag(languageTag).language) {
            "iw" -> "he"
            "in" -> "id"
            else -> language
        }
        return code.takeIf { it in codes }
    }
}

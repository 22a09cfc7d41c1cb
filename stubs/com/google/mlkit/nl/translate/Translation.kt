// Stand-in for ML Kit translation: hands out Translators (see Translator: Debian's Apertium).
package com.google.mlkit.nl.translate

object Translation {
    @JvmStatic
    fun getClient(options: TranslatorOptions): Translator = Translator(options)
}

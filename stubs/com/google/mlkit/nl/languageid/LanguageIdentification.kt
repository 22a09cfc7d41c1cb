// Stand-in for ML Kit language identification: hands out LanguageIdentifiers.
package com.google.mlkit.nl.languageid

object LanguageIdentification {
    @JvmStatic
    fun getClient(): LanguageIdentifier = LanguageIdentifier()
}

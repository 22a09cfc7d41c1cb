package com.talrorex.smart.free.translator

import timber.log.Timber

// Debug logging of the translators

fun String.log() {
    Timber.tag("Translator").d(this)
}

fun String.logLib(tag: String = "SmartTranslator") {
    Timber.tag(tag).d(this)
}

/**
 * Joins a message and a label, e.g. "Bundle[{}]" / "bundle_bar" gives "Bundle[{}] bundle_bar".
 */
operator fun String.div(label: String): String = "$this $label"

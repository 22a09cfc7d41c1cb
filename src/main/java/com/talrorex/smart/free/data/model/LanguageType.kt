/*
 * Marks a language list row as a selectable language or a section title.
 */
package com.talrorex.smart.free.data.model

enum class LanguageType {
    LANGUAGE, TITLE
}

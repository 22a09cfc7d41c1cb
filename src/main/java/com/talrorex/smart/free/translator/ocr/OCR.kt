/*
 * Holds one ML Kit text recognizer per script family (default Latin, Chinese, Devanagari, Japanese
 * and Korean). All five are created together the first time the object is accessed, and every
 * caller then shares them.
 */
package com.talrorex.smart.free.translator.ocr

import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions
import com.google.mlkit.vision.text.devanagari.DevanagariTextRecognizerOptions
import com.google.mlkit.vision.text.japanese.JapaneseTextRecognizerOptions
import com.google.mlkit.vision.text.korean.KoreanTextRecognizerOptions
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

object OCR {

    /**
     * Default options read Latin-script text; the other four clients cover scripts it does not.
     */
    val default_: TextRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

    val chinese: TextRecognizer = TextRecognition.getClient(ChineseTextRecognizerOptions.Builder().build())

    val devanagari: TextRecognizer = TextRecognition.getClient(DevanagariTextRecognizerOptions.Builder().build())

    val japanese: TextRecognizer = TextRecognition.getClient(JapaneseTextRecognizerOptions.Builder().build())

    val korean: TextRecognizer = TextRecognition.getClient(KoreanTextRecognizerOptions.Builder().build())

}

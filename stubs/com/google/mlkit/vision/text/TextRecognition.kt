// Stand-in for ML Kit text recognition: hands out TextRecognizers (see TextRecognizer: Debian's
// tesseract).
package com.google.mlkit.vision.text

object TextRecognition {
    @JvmStatic
    fun getClient(options: TextRecognizerOptionsInterface): TextRecognizer =
        TextRecognizer(options.tesseractLanguage)
}

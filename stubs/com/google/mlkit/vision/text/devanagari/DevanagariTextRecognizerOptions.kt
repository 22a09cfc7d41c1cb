// Stand-in for ML Kit text recognition's Devanagari options: read with tesseract's "hin" data.
package com.google.mlkit.vision.text.devanagari

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface

class DevanagariTextRecognizerOptions private constructor() : TextRecognizerOptionsInterface {

    override val tesseractLanguage = "hin"

    class Builder {
        fun build() = DevanagariTextRecognizerOptions()
    }
}

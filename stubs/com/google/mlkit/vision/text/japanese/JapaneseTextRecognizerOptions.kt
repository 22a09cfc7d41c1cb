// Stand-in for ML Kit text recognition's Japanese options: read with tesseract's "jpn" data.
package com.google.mlkit.vision.text.japanese

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface

class JapaneseTextRecognizerOptions private constructor() : TextRecognizerOptionsInterface {

    override val tesseractLanguage = "jpn"

    class Builder {
        fun build() = JapaneseTextRecognizerOptions()
    }
}

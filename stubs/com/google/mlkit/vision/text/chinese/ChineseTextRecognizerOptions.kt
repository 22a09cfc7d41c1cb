// Stand-in for ML Kit text recognition's Chinese options: read with tesseract's "chi_sim" data.
package com.google.mlkit.vision.text.chinese

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface

class ChineseTextRecognizerOptions private constructor() : TextRecognizerOptionsInterface {

    override val tesseractLanguage = "chi_sim"

    class Builder {
        fun build() = ChineseTextRecognizerOptions()
    }
}

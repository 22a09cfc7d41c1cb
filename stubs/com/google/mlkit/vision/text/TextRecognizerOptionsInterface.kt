// Stand-in for ML Kit text recognition: what every recogniser's options give, here the tesseract
// language data that reads their script.
package com.google.mlkit.vision.text

interface TextRecognizerOptionsInterface {
    val tesseractLanguage: String
}

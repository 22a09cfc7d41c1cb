// Stand-in for ML Kit's Text (recognised text), with only what the app reads: its text blocks,
// each with its text and its box in the image. Here each block is one line that tesseract found.
package com.google.mlkit.vision.text

import android.graphics.Rect

class Text(val textBlocks: List<TextBlock>) {

    class TextBlock(val text: String, val boundingBox: Rect?)
}

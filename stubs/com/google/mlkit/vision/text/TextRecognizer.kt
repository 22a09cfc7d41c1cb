// Stand-in for ML Kit's TextRecognizer, handing on to Debian's tesseract: the image is written to
// a temporary PNG and read with `tesseract IMG - -l LANG tsv txt` off the main thread. In its TSV,
// level-4 rows are line boxes and the level-5 rows after them are the line's words; the plain text
// after the TSV has the lines as tesseract writes them (CJK words joined without spaces).
package com.google.mlkit.vision.text

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.exec
import com.google.mlkit.common.inBackground
import com.google.mlkit.vision.common.InputImage
import java.io.File
import java.io.IOException

class TextRecognizer internal constructor(private val language: String) {

    // Fails when the image cannot be written or tesseract exits non-zero.
    fun process(image: InputImage): Task<Text> {
        val file = File.createTempFile("ocr", ".png")
        try {
            val written = file.outputStream().use { upright(image).compress(Bitmap.CompressFormat.PNG, 100, it) }
            if (!written) throw IOException("Could not write the image to $file")
        } catch (e: Exception) {
            file.delete()
            return Tasks.forException(e)
        }
        return inBackground("tesseract") {
            try {
                parse(exec("", "tesseract", file.path, "-", "-l", language, "tsv", "txt"))
            } finally {
                file.delete()
            }
        }
    }

    private fun upright(image: InputImage): Bitmap {
        val bitmap = image.bitmap
        if (image.rotationDegrees == 0) return bitmap
        val matrix = Matrix().apply { postRotate(image.rotationDegrees.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    // Columns: level page block par line word left top width height conf text. Lines without
    // words are left out. A line's text is its row of the plain text when the counts agree, else
    // its words joined with spaces.
    private fun parse(output: String): Text {
        val lines = mutableListOf<Pair<Rect, MutableList<String>>>()
        val texts = mutableListOf<String>()
        for (row in output.lineSequence().drop(1)) {
            val columns = row.split('\t')
            if (columns.size < 12) {
                if (row.isNotBlank()) texts += row.trim()
                continue
            }
            when (columns[0]) {
                "4" -> {
                    val left = columns[6].toInt()
                    val top = columns[7].toInt()
                    val box = Rect(left, top, left + columns[8].toInt(), top + columns[9].toInt())
                    lines += box to mutableListOf()
                }
                "5" -> if (columns[11].isNotBlank()) lines.lastOrNull()?.second?.add(columns[11].trim())
            }
        }
        val found = lines.filter { it.second.isNotEmpty() }
        return Text(found.mapIndexed { i, (box, words) ->
            Text.TextBlock(if (texts.size == found.size) texts[i] else words.joinToString(" "), box)
        })
    }
}

// Stand-in for ML Kit's Text (recognised text), with only what the app reads: its lines (zza),
// each with its text and its box in the image (zzb).
package com.google.mlkit.vision.text

import android.graphics.Rect

class Text(val zza: List<Line>) {

    class Line(val text: String, val zzb: Rect?)
}

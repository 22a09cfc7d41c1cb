// Stand-in for CameraX's PreviewView. A camera is a device: while one is bound, the view shows
// frames read from an image file that a setting names, the system property "camera.frame.file" if
// set, else camera_frame.png in the app's files folder.
package androidx.camera.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.camera.core.Preview
import java.io.File

class PreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val frameView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private var bound = false

    init {
        addView(frameView, MATCH_PARENT, MATCH_PARENT)
    }

    val surfaceProvider = Preview.SurfaceProvider { bound ->
        this.bound = bound
        frameView.setImageBitmap(if (bound) readFrame() else null)
    }

    /**
     * The current frame, read anew from the file and shown, as the view shows it and at the view's
     * size once laid out (the size the camera's preview picture has); null before a camera is
     * bound or when the file is missing.
     */
    val bitmap: Bitmap?
        get() = if (bound) readFrame().also { frameView.setImageBitmap(it) }?.let { frame ->
            if (width == 0 || height == 0) frame
            else Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { frameView.draw(Canvas(it)) }
        } else null

    private fun readFrame(): Bitmap? {
        val file = System.getProperty("camera.frame.file")?.let { File(it) }
            ?: File(context.filesDir, "camera_frame.png")
        return if (file.isFile) BitmapFactory.decodeFile(file.path) else null
    }
}

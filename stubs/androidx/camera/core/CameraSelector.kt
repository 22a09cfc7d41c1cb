// Stand-in for CameraX's CameraSelector. There is one camera here (see ProcessCameraProvider).
package androidx.camera.core

class CameraSelector private constructor() {
    companion object {
        @JvmField
        val DEFAULT_BACK_CAMERA = CameraSelector()
    }
}

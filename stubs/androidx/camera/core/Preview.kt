// Stand-in for CameraX's Preview use case: tells its surface provider (a PreviewView) when a
// camera is bound to it and when it is unbound.
package androidx.camera.core

class Preview private constructor() {

    private var provider: SurfaceProvider? = null

    fun setSurfaceProvider(surfaceProvider: SurfaceProvider?) {
        provider = surfaceProvider
    }

    internal fun setBound(bound: Boolean) {
        provider?.onCameraBound(bound)
    }

    fun interface SurfaceProvider {
        fun onCameraBound(bound: Boolean)
    }

    class Builder {
        fun build() = Preview()
    }
}

// Stand-in for CameraX's ProcessCameraProvider. A camera is a device: binding a Preview makes its
// PreviewView show frames read from an image file (see PreviewView). The binding ends with
// unbindAll or when the lifecycle owner is destroyed.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.Executor

class ProcessCameraProvider private constructor() {

    private var owner: LifecycleOwner? = null
    private var preview: Preview? = null
    private val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) unbindAll()
    }

    // Replaces any earlier binding.
    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, preview: Preview) {
        unbindAll()
        owner = lifecycleOwner
        this.preview = preview
        lifecycleOwner.lifecycle.addObserver(observer)
        preview.setBound(true)
    }

    fun unbindAll() {
        owner?.lifecycle?.removeObserver(observer)
        preview?.setBound(false)
        owner = null
        preview = null
    }

    // What getInstance returns: the provider is ready at once.
    class Future internal constructor(private val provider: ProcessCameraProvider) {
        fun addListener(listener: Runnable, executor: Executor) {
            executor.execute(listener)
        }

        fun get(): ProcessCameraProvider = provider
    }

    companion object {
        private val instance = ProcessCameraProvider()

        @JvmStatic
        fun getInstance(context: Context): Future = Future(instance)
    }
}

/*
 * Shows a live back-camera preview and sends a snapshot of it to OcrViewModel for recognition and
 * translation. The translate button freezes the current frame on the cover view, shows
 * TranslatingDialog and calls viewModel.translate. Two LiveData observers, attached in initData
 * and removed in onDestroy, react to the outcome: the result list fills the cover and closes the
 * dialog; SUCCESS switches to the result layout, NO_NETWORK resets it, and FAILED opens
 * TranslateResultActivity through failedLaunch. On "try again" that launcher rebuilds a bitmap
 * from the cover image and repeats the translation. Language labels come from DataManager and are
 * refreshed after LanguageActivity returns.
 */
package com.talrorex.smart.free.page

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.talrorex.smart.free.data.DataManager
import com.talrorex.smart.free.databinding.ActivityOcrBinding
import com.talrorex.smart.free.page.dialog.PermissionTipDialog
import com.talrorex.smart.free.page.dialog.TranslatingDialog
import com.talrorex.smart.free.viewmodel.OcrViewModel
import com.talrorex.smart.free.viewmodel.OcrViewModel.Companion.Event

class OcrActivity : BaseActivity<ActivityOcrBinding>() {

    companion object {
        /**
         * Camera is the only permission needed. Request code 102 ties the request in initView to
         * the check in onRequestPermissionsResult.
         */
        private val REQUIRED_PERMISSIONS =
            arrayOf(Manifest.permission.CAMERA)
    }

    /**
     * The labels are refreshed whatever the result code, so cancelling the picker simply redraws
     * the same names.
     */
    private val languageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            updateLanguage()
        }

    // Back from the result page: show the captured image again, and after "try again" recognize it
    // once more
    private val failedLaunch =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Passing null keeps the image already on the cover and only restores the result
            // layout.
            showResult(null)
            if (it.resultCode != TranslateResultActivity.RESULT_TRY_AGAIN) return@registerForActivityResult
            // Rebuilds a bitmap at the drawable's intrinsic size. A BitmapDrawable whose bitmap
            // already matches that size is reused as is; for example, an intrinsic 1080x1920
            // drawable gets a scaled copy if its bitmap is 540x960. Any other drawable is painted
            // into a new ARGB_8888 bitmap.
            val drawable = binding.cover.drawable
            val width = drawable.intrinsicWidth
            val height = drawable.intrinsicHeight
            val bitmap = if (drawable is BitmapDrawable) {
                if (width == drawable.bitmap.width && height == drawable.bitmap.height) drawable.bitmap
                else Bitmap.createScaledBitmap(drawable.bitmap, width, height, true)
            } else {
                val bounds = drawable.bounds
                val l = bounds.left
                val t = bounds.top
                val r = bounds.right
                val b = bounds.bottom
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
                    // Drawing needs bounds that cover the whole bitmap. The original bounds are
                    // restored afterwards so the cover's own rendering is unchanged.
                    drawable.setBounds(0, 0, width, height)
                    val canvas = Canvas(it)
                    drawable.draw(canvas)
                    drawable.setBounds(l, t, r, b)
                }
            }
            // The dialog is hidden again by the result observer, or by the NO_NETWORK or FAILED
            // event.
            TranslatingDialog.show(supportFragmentManager)
            viewModel.translate(this, bitmap)
        }

    /**
     * The observers are kept in fields so onDestroy can remove the same instances it added.
     */
    private lateinit var resultObserver: Observer<List<Pair<String, Rect?>>>
    private lateinit var eventObserver: Observer<Event>
    private val viewModel by viewModels<OcrViewModel>()

    override fun generateLayoutBinding() =
        ActivityOcrBinding.inflate(layoutInflater)

    override fun statusBarColor(): Int = Color.parseColor("#CC252628")

    override fun initData() {
        resultObserver = Observer {
            TranslatingDialog.hide()
            // Each pair holds recognized text and an optional Rect, and the cover view draws from
            // this list.
            binding.cover.data = it
        }
        eventObserver = Observer {
            when (it) {
                Event.SUCCESS -> {
                    binding.cover.visibility = View.VISIBLE
                    binding.title.visibility = View.GONE
                    binding.closeResult.visibility = View.VISIBLE
                    // The translate button stays disabled until closeResult enables it again.
                    binding.translate.isEnabled = false
                }

                Event.NO_NETWORK -> {
                    TranslatingDialog.hide()

                    // Returns to the live-preview layout and clears the drawn results.
                    closeResult()

                    Toast.makeText(this, "Failed!", Toast.LENGTH_SHORT).show()
                }

                Event.FAILED -> {
                    TranslatingDialog.hide()

                    // Open the result page only once the activity is resumed (the web translator's
                    // page may still be on top of it)
                    lifecycleScope.launchWhenResumed {
                        Intent(this@OcrActivity, TranslateResultActivity::class.java).apply {
                            putExtra("type", "ocr")
                            // Started through failedLaunch so that "try again" on the result page
                            // recognizes the shown image again.
                            failedLaunch.launch(this)
                        }
                    }
                }
            }
        }
        // Events arrive even while the activity is stopped, which is why the result page is opened
        // through launchWhenResumed.
        viewModel.translateEvent.observeForever(eventObserver)
        // observeForever does not follow the lifecycle, so both observers must be removed in
        // onDestroy or they keep this activity alive.
        viewModel.translateResult.observeForever(resultObserver)
    }

    override fun initView() {
        updateLanguage()

        binding.fromLanguage.setOnClickListener {
            val i = Intent(this, LanguageActivity::class.java)
            i.putExtra("isFrom", true)
            languageLauncher.launch(i)
        }
        binding.toLanguage.setOnClickListener {
            val i = Intent(this, LanguageActivity::class.java)
            i.putExtra("isFrom", false)
            languageLauncher.launch(i)
        }

        // If permission is missing, the camera is started later by onRequestPermissionsResult, or
        // by onRestart once it has been granted.
        if (allPermissionsGranted()) {
            startCamera()
        } else {
            Firebase.analytics.logEvent("textpage_p0") {}
            ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, 102)
        }

        binding.translate.setOnClickListener {
            Firebase.analytics.logEvent("all_use"){
                param("count","o")
            }
            if (allPermissionsGranted()) {
                // If the preview has no frame yet, getBitmap returns null and the click only logs
                // the event.
                binding.preview.bitmap?.let { bitmap ->
                    showResult(bitmap)
                    TranslatingDialog.show(supportFragmentManager)
                    viewModel.translate(this, bitmap)
                }
            } else PermissionTipDialog().show(supportFragmentManager, "PermissionTip")
        }

        binding.closeResult.setOnClickListener {
            closeResult()
        }

        binding.back.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        Firebase.analytics.logEvent("back") {}
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onDestroy() {
        // The observers are removed before super.onDestroy so no event reaches a destroyed
        // activity.
        viewModel.translateResult.removeObserver(resultObserver)
        viewModel.translateEvent.removeObserver(eventObserver)
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A denial leaves the preview unbound. Translate then shows the permission tip.
        if (requestCode == 102) {
            if (allPermissionsGranted()) {
                Firebase.analytics.logEvent("textpage_p1"){}
                startCamera()
            }
        }
    }

    /**
     * Covers returning from the settings page with permission now granted. Repeated calls are
     * harmless because startCamera unbinds everything first.
     */
    override fun onRestart() {
        super.onRestart()
        if (allPermissionsGranted()) {
            startCamera()
        }
    }

    private fun allPermissionsGranted() = REQUIRED_PERMISSIONS.all {
        ContextCompat.checkSelfPermission(baseContext, it) == PackageManager.PERMISSION_GRANTED
    }

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main executor because it touches binding.preview and binds to
        // this activity's lifecycle.
        cameraProviderFuture.addListener({
            // Used to bind the lifecycle of cameras to the lifecycle owner
            val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()

            // Preview
            val preview = Preview.Builder()
                .build()
                .also {
                    it.setSurfaceProvider(binding.preview.surfaceProvider)
                }

            // Select back camera as a default
            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

            // If binding fails, the error is only logged and the preview stays blank.
            try {
                // Unbind use cases before rebinding
                cameraProvider.unbindAll()

                // Bind use cases to camera
                cameraProvider.bindToLifecycle(
                    this, cameraSelector, preview
                )

            } catch (exc: Exception) {
                Log.e(
                    "OcrActivity", "CameraPreview binding use case", exc
                )
            }

        }, ContextCompat.getMainExecutor(this))
    }

    private fun updateLanguage() {
        // true selects the source language and false the target, matching the isFrom extras above.
        binding.fromLanguage.text = DataManager.selectedName(true)
        binding.toLanguage.text = DataManager.selectedName(false)
    }

    private fun closeResult() {
        binding.title.visibility = View.VISIBLE
        binding.cover.visibility = View.GONE
        binding.closeResult.visibility = View.GONE

        binding.translate.isEnabled = true
        // Clearing data removes the drawn results, so stale boxes do not show over the next
        // capture.
        binding.cover.data = null
    }

    private fun showResult(source: Bitmap?) {
        // A null source keeps the current cover image, which is what failedLaunch relies on.
        if (source != null) binding.cover.setImageBitmap(source)
        binding.title.visibility = View.GONE
        binding.cover.visibility = View.VISIBLE
        binding.closeResult.visibility = View.VISIBLE

        binding.translate.isEnabled = false
    }
}

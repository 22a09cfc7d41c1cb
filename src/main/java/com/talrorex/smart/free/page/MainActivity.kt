/*
 * Runs a text translation screen. translate() reads fromText, shows a progress dialog and hands
 * the text to MainViewModel. Its two LiveData streams come back through observers set in initData:
 * a result fills toText, and a FAILED event opens TranslateResultActivity, whose "try again"
 * result runs translate() again. A keyboard listener switches the layout between an input mode and
 * a reading mode restored by onKeyboardHide. Language labels come from DataManager and are
 * refreshed when languageLauncher returns. onResume may load a native ad into adContainer.
 */
package com.talrorex.smart.free.page

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.talrorex.smart.free.ad.SmartAd
import com.talrorex.smart.free.ad.SmartPosition
import com.talrorex.smart.free.data.DataManager
import com.talrorex.smart.free.databinding.ActivityMainBinding
import com.talrorex.smart.free.databinding.LayoutAdHolderBinding
import com.talrorex.smart.free.keyboard.KManager
import com.talrorex.smart.free.keyboard.KeyboardChangeListener
import com.talrorex.smart.free.page.dialog.TranslatingDialog
import com.talrorex.smart.free.utils.corner
import com.talrorex.smart.free.utils.dp
import com.talrorex.smart.free.viewmodel.MainViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivity : BaseActivity<ActivityMainBinding>() {

    val viewModel by viewModels<MainViewModel>()
    /**
     * Assigned in initData and read again in onDestroy; reading a lateinit before it is assigned
     * throws.
     */
    lateinit var resultObserver: Observer<String>
    lateinit var eventObserver: Observer<MainViewModel.Companion.Event>

    override fun generateLayoutBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater, null, false)
    }

    override fun initData() {
        // Both observers close the translating dialog first, so whichever stream fires ends the
        // progress state.
        resultObserver = Observer { result ->
            TranslatingDialog.hide()
            binding.toText.text = result
        }
        eventObserver = Observer { event ->
            TranslatingDialog.hide()
            // Only FAILED is acted on; any other event just closes the dialog.
            when (event) {
                // Waits for the screen: the web translator's page may still be on top of it.
                MainViewModel.Companion.Event.FAILED -> lifecycleScope.launchWhenResumed {
                    // show the failed result page, a retry comes back through failedLaunch
                    val intent = Intent(this@MainActivity, TranslateResultActivity::class.java)
                    intent.putExtra("type", "text")
                    failedLaunch.launch(intent)
                }
                else -> {}
            }
        }

        // observeForever ignores the lifecycle, so these callbacks can arrive while the screen is
        // stopped, and they stay attached until onDestroy removes them.
        viewModel.translateResult.observeForever(resultObserver)
        viewModel.translateEvent.observeForever(eventObserver)
    }

    override fun initView() {
        val cornerSize = 29.dp
        binding.apply {
            cancel.corner(cornerSize)
            translate.corner(cornerSize)
        }

        // the ime visibility listener
        KManager.setKeyboardListener(window, object : KeyboardChangeListener {
            override fun onChange(show: Boolean, height: Int) {
                // While the keyboard is up, only the input, cancel and translate remain. Every
                // view hidden here is shown again by onKeyboardHide.
                if (show) {
                    binding.apply {
                        cancel.isVisible = true
                        translate.isVisible = true

                        title.isGone = true
                        divider.isGone = true
                        dividerStart.isGone = true
                        dividerEnd.isGone = true
                        toLanguage.isGone = true
                        toText.isGone = true
                        toDelete.isGone = true
                        adContainer.isGone = true
                    }
                } else {
                    // Restoring is shared with onKeyboardHide, which also takes focus off
                    // fromText.
                    this@MainActivity.onKeyboardHide()
                }
            }
        })

        binding.apply {
            // init click listener

            back.setOnClickListener {
                onBackPressed()
            }

            cancel.setOnClickListener {
                // This only dismisses the keyboard. The layout is restored when the keyboard
                // listener reports the keyboard as hidden.
                fromText.context.getSystemService(InputMethodManager::class.java)
                    ?.hideSoftInputFromWindow(fromText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }

            translate.setOnClickListener(ClickListener4(this@MainActivity))

            fromLanguage.setOnClickListener(ClickListener3(this@MainActivity))
            toLanguage.setOnClickListener(ClickListener0(this@MainActivity))

            fromDelete.setOnClickListener {
                // Clearing the input also clears the old translation. Both text watchers then hide
                // their delete buttons.
                fromText.text = null
                toText.text = null
            }
            toDelete.setOnClickListener {
                toText.text = null
            }

            // the fromText input listener
            fromText.addTextChangedListener(object: TextWatcher {

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun afterTextChanged(p0: Editable?) {
                    // A null or empty text hides the delete button; one or more characters show
                    // it.
                    if (p0.isNullOrEmpty()) {
                        fromDelete.isGone = true
                    } else {
                        fromDelete.isVisible = true
                    }
                }
            })

            // the toText change listener
            toText.movementMethod = ScrollingMovementMethod.getInstance()
            toText.addTextChangedListener(object: TextWatcher {

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun afterTextChanged(p0: Editable?) {
                    if (p0.isNullOrEmpty()) {
                        toDelete.isGone = true
                    } else if (toText.isVisible) {
                        toDelete.isVisible = true
                    }
                }
            })

            fromText.setOnFocusChangeListener { v, hasFocus ->

            }

            // show language
            updateLanguage()
        }

        // Adds the ad placeholder into adContainer (attachToParent is true). showNative in
        // onResume later uses the same container.
        LayoutAdHolderBinding.inflate(layoutInflater, binding.adContainer, true)
    }

    override fun statusBarColor(): Int {
        return Color.parseColor("#F5F7FC")
    }

    /**
     * A null text becomes "", and empty input is passed on as it is. The dialog shown here is
     * closed by one of the two observers. The method always returns true.
     */
    fun translate(): Boolean {
        val text = binding.fromText.text?.toString() ?: ""
        TranslatingDialog.show(supportFragmentManager)
        viewModel.translate(text, this)
        return true
    }

    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires. Any result, including cancel, refreshes the labels.
     */
    val languageLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        updateLanguage()
    }

    fun updateLanguage() {
        binding.apply {
            // true gives the name for fromLanguage and false the name for toLanguage.
            fromLanguage.text = DataManager.selectedName(true)
            toLanguage.text = DataManager.selectedName(false)
        }
    }

    // activity life cycle action
    override fun onStart() {
        super.onStart()
        // A set flag skips exactly one "textpage" log and is cleared. Each later start logs again.
        if (ActiveManager.outAppInMain) {
            ActiveManager.outAppInMain = false
        } else {
            Firebase.analytics.logEvent("textpage", Bundle())
        }
    }

    // retry the translation when coming back from the failed result page
    val failedLaunch: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Only "try again" starts translate() again; back just leaves the failed page.
        if (it.resultCode == TranslateResultActivity.RESULT_TRY_AGAIN) lifecycleScope.launch {
            // Runs in lifecycleScope, so it is cancelled if the activity is destroyed first.
            translate()
        }
    }

    override fun onResume() {
        super.onResume()

        lifecycleScope.launch {
            // After 500 ms the state is checked again, so a screen left within that time does no
            // ad work. A null from load() skips the join, and showNative still runs.
            delay(500)
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return@launch
            val pos = SmartPosition.N_HOME
            if (!SmartAd.needRefresh(pos)) return@launch
            pos.load()?.join()
            SmartAd.showNative(pos, lifecycle, layoutInflater, binding.adContainer)
        }
    }

    fun onKeyboardHide() {
        binding.apply {
            // The reverse of input mode. toDelete comes back only when toText holds text, matching
            // its watcher.
            cancel.isGone = true
            translate.isVisible = true

            title.isVisible = true
            divider.isVisible = true
            dividerStart.isVisible = true
            dividerEnd.isVisible = true
            toLanguage.isVisible = true
            toText.isVisible = true
            if (!toText.text.isNullOrEmpty()) {
                toDelete.isVisible = true
            }
            adContainer.isVisible = true

            fromText.clearFocus()
        }
    }

    override fun onBackPressed() {
        // Logged before super, because super may finish the activity.
        Firebase.analytics.logEvent("back", Bundle())
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Removes the forever observers so the view model no longer calls into this destroyed
        // activity.
        viewModel.translateResult.removeObserver(resultObserver)
        viewModel.translateEvent.removeObserver(eventObserver)
        super.onDestroy()
    }
}

/*
 * Runs the launch screen: a button opens the OCR page and an ad slot sits below it. Each resume
 * waits 300 ms, then, if the activity is still resumed and the launch native ad needs a refresh,
 * waits for that ad's load and shows it in the container. Back sends the whole task to the
 * background instead of finishing. onStart logs an analytics event unless
 * ActiveManager.outAppInLaunch is set, and it clears that flag.
 */
package com.talrorex.smart.free.page

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.talrorex.smart.free.ad.SmartAd
import com.talrorex.smart.free.ad.SmartPosition
import com.talrorex.smart.free.databinding.ActivityLaunchBinding
import com.talrorex.smart.free.databinding.LayoutAdHolderBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LaunchActivity : BaseActivity<ActivityLaunchBinding>() {
    override fun generateLayoutBinding(): ActivityLaunchBinding {
        return ActivityLaunchBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.translate.setOnClickListener {
            startActivity(Intent(this, OcrActivity::class.java))
        }
        // Attached at once (true), so the container holds the holder layout before any ad is
        // shown.
        LayoutAdHolderBinding.inflate(layoutInflater, binding.adContainer, true)
    }

    override fun initData() {

    }

    override fun onBackPressed() {
        moveTaskToBack(true)
    }


    override fun fullscreen() = true

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            delay(300)
            // The 300 ms delay lets the activity pause meanwhile, so the state is checked again
            // after it.
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))return@launch
            // Only show the launch native ad when it needs a refresh; wait for the load to finish first
            if (!SmartAd.needRefresh(SmartPosition.N_LAUNCH)) return@launch
            // load() may return null; then nothing is awaited and the show call runs straight
            // away.
            SmartPosition.N_LAUNCH.load()?.join()
            SmartAd.showNative(SmartPosition.N_LAUNCH, lifecycle, layoutInflater, binding.adContainer)
        }
    }

    override fun onStart() {
        super.onStart()
        // The flag is consumed: one onStart skips the event and resets it, and the next one logs
        // again.
        if (ActiveManager.outAppInLaunch){
            ActiveManager.outAppInLaunch = false
        }else {
            Firebase.analytics.logEvent("1page", Bundle())
        }
    }
}

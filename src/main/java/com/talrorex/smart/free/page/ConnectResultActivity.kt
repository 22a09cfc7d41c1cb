/*
 * Shows the result of a connect or disconnect, chosen by the int extra "state", above a native ad.
 * initView picks the image, the text and an analytics event for that state and wires three click
 * listeners. Each resume schedules a delayed check that may fill flAd.
 */
package com.talrorex.smart.free.page

import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.talrorex.smart.free.R
import com.talrorex.smart.free.ad.ADShowHelper
import com.talrorex.smart.free.ad.SmartAd
import com.talrorex.smart.free.ad.SmartPosition
import com.talrorex.smart.free.databinding.ActivityVpnresultBinding
import com.talrorex.smart.free.utils.corner
import com.talrorex.smart.free.utils.dp

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConnectResultActivity : BaseActivity<ActivityVpnresultBinding>() {
    override fun generateLayoutBinding() =
        ActivityVpnresultBinding.inflate(layoutInflater)

    override fun initView() {
        binding.flAd.corner(4.dp)

        val state = intent.getIntExtra("state", 0)
        // Only 1 and 2 are handled. A missing extra reads as 0, and 0 or any other value keeps the
        // layout's default image and text and logs no event.
        when (state) {
            1 -> {
                Firebase.analytics.logEvent("vreu1", Bundle())

                binding.ivSuccess.setImageResource(R.mipmap.icon_connect_succeed)
                binding.tvState.text = getString(R.string.text_connect_success)
            }
            2 -> {
                Firebase.analytics.logEvent("vreu2", Bundle())

                binding.ivSuccess.setImageResource(R.mipmap.icon_disconnected_success)
                binding.tvState.text = getString(R.string.text_disconnect_success)
            }
        }

        binding.back.setOnClickListener(ClickListener2(this))
        binding.tvGoTranslate.setOnClickListener(ClickListener4(this))
        binding.tvGoOcr.setOnClickListener(ClickListener3(this))
    }

    override fun statusBarColor() = Color.parseColor("#F5F7FC")

    override fun onResume() {
        super.onResume()
        // After 500 ms the ad is requested only if the activity is still RESUMED, so leaving
        // quickly skips it. It is also requested only when SmartAd.needRefresh returns true for
        // N_VPN_RESULT, so a resume does not always reload the ad.
        lifecycleScope.launch {
            delay(500)
            if (lifecycle.currentState >= Lifecycle.State.RESUMED) {
                val position = SmartPosition.N_VPN_RESULT
                if (SmartAd.needRefresh(position)) {
                    ADShowHelper.showMediumNative(
                        position, lifecycle,
                        layoutInflater, binding.flAd, R.layout.layout_native_ad_small
                    )
                }
            }
        }
    }

    override fun initData() = Unit
}

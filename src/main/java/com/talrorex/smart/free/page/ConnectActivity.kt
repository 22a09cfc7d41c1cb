/*
 * Runs a VPN connect screen. A tap either asks the view model to disconnect or, once the system
 * VPN permission is granted, to connect. The screen is then redrawn only from the view model's
 * state stream, not from the click itself. Connecting and Stopping lock the buttons and spin a
 * ring, while Connected and Stopped restore the static card and may show an interstitial before
 * opening the result page. The activity and view model share the chosen server, the pending
 * connect and disconnect jobs, and a flag that suppresses the next connect ad.
 */
package com.talrorex.smart.free.page

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.VpnService
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.github.shadowsocks.bg.BaseService
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.talrorex.smart.free.R
import com.talrorex.smart.free.ad.ADShowHelper
import com.talrorex.smart.free.ad.SmartAd
import com.talrorex.smart.free.ad.SmartPosition
import com.talrorex.smart.free.data.DataManager
import com.talrorex.smart.free.databinding.ActivityVpnactivityBinding
import com.talrorex.smart.free.utils.corner
import com.talrorex.smart.free.utils.dp
import com.talrorex.smart.free.viewmodel.ConnectViewModel

import java.lang.ref.WeakReference

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConnectActivity : BaseActivity<ActivityVpnactivityBinding>() {

    val viewModel: ConnectViewModel by viewModels()

    override fun generateLayoutBinding(): ActivityVpnactivityBinding =
        ActivityVpnactivityBinding.inflate(layoutInflater)

    override fun statusBarColor(): Int = Color.parseColor("#F5F7FC")

    override fun initData() {
        // A weak reference lets the view model, which outlives configuration changes, avoid
        // keeping this activity alive.
        viewModel.contextRef = WeakReference(this)
        viewModel.connection.connect(this, viewModel)
        viewModel.connection.bandwidthTimeout = 1000
        // Every state repaints the whole card, so the view stays consistent whether the state came
        // from a tap, the permission result or an onPause rollback.
        viewModel.stateData.observe(this) { state ->
            when (state) {
                BaseService.State.Connecting, BaseService.State.Stopping -> {
                    setViewEnable(false)
                    binding.flStationaryState.visibility = View.GONE
                    binding.flConnecting.visibility = View.VISIBLE
                    showAnim()
                }
                BaseService.State.Connected -> {
                    setViewEnable(true)
                    // anim is paused rather than cancelled, and the ring is hidden on the next
                    // line anyway.
                    anim?.pause()
                    binding.flConnecting.visibility = View.GONE
                    binding.flStationaryState.visibility = View.VISIBLE
                    binding.ivCenter.visibility = View.VISIBLE
                    binding.ivConnected.setImageResource(R.mipmap.img_connected)
                    binding.tvStateFlag.setBackgroundResource(R.drawable.ic_flag_connected)
                    binding.tvState.text = getString(R.string.vpn_connected)
                    binding.ivVpnFlag.setImageResource(DataManager.Servers.choosed.icon())
                    binding.tvServer.text = DataManager.Servers.choosed.name
                    // skipShowAd is set by onPause when a disconnect is rolled back, so that
                    // synthetic Connected is consumed once without an ad. The flag then resets, so
                    // the next real connect shows one.
                    if (viewModel.skipShowAd) viewModel.skipShowAd = false else showConnectAd()
                }
                BaseService.State.Stopped -> {
                    // Only a real Stopped triggers the disconnect ad; Idle and any other state
                    // just repaint as disconnected.
                    showDisconnect()
                    showDisConnectAd()
                }
                else -> showDisconnect()
            }
        }
        // Any error from the view model falls back to the disconnected look, with no ad.
        viewModel.errorData.observe(this) { showDisconnect() }
    }

    // cancel a pending connect or disconnect when leaving the page
    override fun onPause() {
        super.onPause()
        if (viewModel.connectJob?.isActive == true) {
            // An abandoned connect reverts the chosen server to the smart entry, so the next visit
            // does not show the half-used server.
            DataManager.Servers.choosed = DataManager.Servers.smart
            viewModel.connectJob?.cancel()
            // postValue delivers later on the main thread: Idle reaches the else branch and
            // repaints the card as disconnected.
            viewModel.stateData.postValue(BaseService.State.Idle)
        }
        if (viewModel.disconnectJob?.isActive == true) {
            viewModel.disconnectJob?.cancel()
            viewModel.skipShowAd = true
            // Reporting Connected with skipShowAd set redraws the connected card but skips the
            // connect ad.
            viewModel.stateData.postValue(BaseService.State.Connected)
        }
    }

    override fun onResume() {
        super.onResume()
        Firebase.analytics.logEvent("vpage", Bundle())
        lifecycleScope.launch {
            // Waiting 500 ms and then re-checking RESUMED means a screen that is left quickly
            // never loads or shows the native ad.
            delay(500)
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return@launch
            if (!SmartAd.needRefresh(SmartPosition.N_VPN)) return@launch
            // load() may return null, in which case nothing is awaited and the ad is shown
            // straight away.
            SmartPosition.N_VPN.load()?.join()
            ADShowHelper.showMediumNative(
                SmartPosition.N_VPN,
                lifecycle,
                layoutInflater,
                binding.flAd,
                R.layout.layout_native_ad_small
            )
        }
    }

    /**
     * The launcher is registered as a property initializer, so it exists before the activity
     * starts, as the Activity Result API requires.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Any other result, such as the user declining, leaves the state untouched.
            if (it.resultCode == Activity.RESULT_OK) viewModel.connect()
        }

    override fun initView() {
        binding.run {
            flAd.corner(4.dp)
            showDisconnect()
            binding.ivBack.setOnClickListener { onBackPressed() }
            binding.flConnect.setOnClickListener(ClickListener1(this@ConnectActivity))
            val from = intent.getStringExtra("from")
            // A launch carrying from = "dialog" starts connecting at once and tags the source as
            // "window".
            if (from == "dialog") {
                viewModel.connectFrom = "window"
                onConnectClick()
            }
        }
    }

    override fun onBackPressed() {
        // Back is ignored while a transition runs. Otherwise the task moves to the background
        // instead of finishing, so this activity and its view model survive.
        if (viewModel.stateData.value == BaseService.State.Connecting || viewModel.stateData.value == BaseService.State.Stopping) {
            return
        }
        moveTaskToBack(false)
    }

    fun onConnectClick() {
        if (viewModel.stateData.value == BaseService.State.Connected) {
            Firebase.analytics.logEvent("vunuse", Bundle())
            // posts Stopping and launches the disconnect job
            viewModel.disconnect(false)
        } else {
            // prepare returns null when this app already holds VPN permission. A non-null intent
            // asks the user first, and connect then runs from permissionLauncher's callback.
            val intent = VpnService.prepare(this)
            if (intent != null) {
                Firebase.analytics.logEvent("vpermis", Bundle())
                permissionLauncher.launch(intent) // ask for VPN permission
            }
            if (intent == null) viewModel.connect()
        }
    }

    var anim: Animator? = null

    fun setViewEnable(enable: Boolean) {
        binding.flConnect.isEnabled = enable
        binding.ivBack.isEnabled = enable
    }

    fun showAnim() {
        // Each call builds a new animator: one turn every 666 ms, repeated forever with a linear
        // interpolator so there is no easing at the wrap point.
        val animator = ObjectAnimator.ofFloat(binding.flConnecting, "rotation", 0f, 360f)
        animator.repeatMode = ValueAnimator.RESTART
        animator.repeatCount = ValueAnimator.INFINITE
        animator.duration = 666
        animator.interpolator = LinearInterpolator()
        this.anim = animator
        animator.start()
    }

    fun showDisconnect() {
        setViewEnable(true)
        // anim is still null before the first connect, so the safe call simply skips it.
        anim?.pause()
        binding.flConnecting.visibility = View.GONE
        binding.flStationaryState.visibility = View.VISIBLE
        binding.ivConnected.setImageResource(R.mipmap.img_disconnected)
        binding.ivCenter.visibility = View.GONE
        binding.tvStateFlag.setBackgroundResource(R.drawable.ic_flag_disconnected)
        binding.tvState.text = getString(R.string.vpn_disconnected)
        binding.ivVpnFlag.setImageResource(DataManager.Servers.choosed.icon())
        binding.tvServer.text = DataManager.Servers.choosed.name
    }

    /**
     * Both ad helpers use the I_CONNECT position and differ only in the state extra: 1 here for
     * connected, 2 for disconnected.
     */
    private fun showConnectAd() {
        lifecycleScope.launch {
            SmartAd.showInterstitial(SmartPosition.I_CONNECT, this@ConnectActivity, lifecycle) {
                // The result page is opened only from the callback given to showInterstitial,
                // wrapped in doActionIFResume.
                doActionIFResume {
                    startActivity(Intent(this@ConnectActivity, ConnectResultActivity::class.java).apply {
                        putExtra("state", 1)
                    })
                }
            }
        }
    }

    private fun showDisConnectAd() {
        lifecycleScope.launch {
            SmartAd.showInterstitial(SmartPosition.I_CONNECT, this@ConnectActivity, lifecycle) {
                doActionIFResume {
                    startActivity(Intent(this@ConnectActivity, ConnectResultActivity::class.java).apply {
                        putExtra("state", 2)
                    })
                }
            }
        }
    }

}

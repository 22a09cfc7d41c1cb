/*
 * Home screen that sends taps to the translate, OCR and VPN pages and shows a native ad in adFl.
 * When it is not opened from "connect" and the stored install referrer model is "aggressive", it
 * shows a VPN guide dialog, but only while ActiveManager.isVpnDialogShow is false. The dialog's OK
 * button either goes straight to goConnect or asks for VPN permission through permissionLauncher,
 * and PermissionResultCallback calls goConnect back on success. While the dialog is up,
 * isDialogShow blocks showAd, and dismissing the dialog runs showAd again.
 */
package com.talrorex.smart.free.page

import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.talrorex.smart.free.R
import com.talrorex.smart.free.ad.ADShowHelper
import com.talrorex.smart.free.ad.SmartAd
import com.talrorex.smart.free.ad.SmartPosition
import com.talrorex.smart.free.databinding.ActivityHomeBinding
import com.talrorex.smart.free.page.dialog.VpnGuideDialog
import com.talrorex.smart.free.utils.Store
import com.talrorex.smart.free.utils.corner
import com.talrorex.smart.free.utils.getDp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeActivity : BaseActivity<ActivityHomeBinding>() {

    /**
     * Becomes true when the guide dialog is shown and false when it is dismissed; showAd does
     * nothing while it is true.
     */
    var isDialogShow = false

    /**
     * Reached from the OK click when permission is already held, and from PermissionResultCallback
     * on RESULT_OK; it also closes the guide dialog if one exists.
     */
    fun goConnect() {
        val intent = Intent(this, ConnectActivity::class.java)
        intent.putExtra("from", "dialog")
        startActivity(intent)
        vpnDialog?.dismiss()
    }

    /**
     * Stays null unless initView created the guide dialog.
     */
    var vpnDialog: VpnGuideDialog? = null

    /**
     * Opens an entry page through translateLancher, so coming back logs "1page_ba".
     */
    fun launchActivity(intent: Intent) {
        translateLancher.launch(intent)
    }

    override fun generateLayoutBinding(): ActivityHomeBinding =
        ActivityHomeBinding.inflate(layoutInflater)

    override fun initView() {
        binding.adFl.corner(getDp(4))
        binding.clsTranslate.setOnClickListener(TranslateClickListener(this))
        binding.clsOcr.setOnClickListener(OcrClickListener(this))
        binding.clsVpn.setOnClickListener(VpnClickListener(this))
        // Only "connect" takes the first branch; any other value, null included, goes on to the
        // referrer check.
        val from = intent.getStringExtra("from")
        if (from == "connect") {
            Firebase.analytics.logEvent("1page_ba", Bundle())
        } else {
            // With the default "", a missing key never matches "aggressive", so no dialog appears.
            val installReferrerModel = Store.getString("install_referrer_model", "")
            if (installReferrerModel == "aggressive") {
                if (!ActiveManager.isVpnDialogShow) {
                    vpnDialog = VpnGuideDialog().also { dialog ->
                        dialog.onOkClick = {
                            // null means the VPN permission is already granted
                            val vpnPermissionIntent = VpnService.prepare(this)
                            when (vpnPermissionIntent) {
                                null -> {
                                    goConnect()
                                }
                                else -> {
                                    permissionLauncher.launch(vpnPermissionIntent, null)
                                    Firebase.analytics.logEvent("vpermis", Bundle())
                                }
                            }
                        }
                        // The resume-time showAd returned early while the dialog was up, so the ad
                        // is tried again here.
                        dialog.onDismiss = {
                            isDialogShow = false
                            lifecycleScope.launch {
                                showAd()
                            }
                        }
                        dialog.show(supportFragmentManager, "VPN Guide")
                        // Both flags are set only after show is called, so the next HomeActivity
                        // skips the dialog while the shared flag stays true.
                        ActiveManager.isVpnDialogShow = true
                        isDialogShow = true
                    }
                }
            }
        }
    }

    /**
     * Registered as a property initializer so registration happens before the activity starts,
     * which registerForActivityResult requires.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PermissionResultCallback(this)
    )

    /**
     * The callback ignores the result code, so every return from a page opened this way logs
     * "1page_ba".
     */
    val translateLancher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        Firebase.analytics.logEvent("1page_ba", Bundle())
    }

    override fun onBackPressed() {
        // Sends the whole task to the background instead of finishing, so this screen stays alive.
        moveTaskToBack(true)
    }

    override fun initData() {
        // Starts loading the I_TO_TRANSLATE_PAGE position before any entry is tapped.
        SmartPosition.I_TO_TRANSLATE_PAGE.load()
    }

    override fun onResume() {
        super.onResume()
        Firebase.analytics.logEvent("1page", Bundle())
        // Every resume logs "1page" and tries the ad again.
        lifecycleScope.launch {
            showAd()
        }
    }

    private suspend fun showAd() {
        // After the 500 ms wait, the check below drops the attempt if another page covered this
        // one in the meantime.
        delay(500)
        if (isDialogShow || lifecycle.currentState < Lifecycle.State.RESUMED) return
        val bannerPosition = SmartPosition.N_ENTRANCE
        if (SmartAd.needRefresh(bannerPosition)) {
            // If load() returns null there is nothing to wait for, and the ad is shown at once.
            bannerPosition.load()?.join()
            ADShowHelper.showMediumNative(
                bannerPosition,
                lifecycle,
                layoutInflater,
                binding.adFl,
                R.layout.layout_native_ad_small
            )
        }
    }

}

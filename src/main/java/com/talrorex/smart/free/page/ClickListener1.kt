/*
 * Gives three screens one shared click handler. The constructor stores a fixed id, and onClick
 * switches on it to start a connection from ConnectActivity, go from HomeActivity to
 * ConnectActivity after an interstitial, or leave SettingActivity.
 */
package com.talrorex.smart.free.page

import android.content.Intent
import android.view.View
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.talrorex.smart.free.ad.SmartAd
import com.talrorex.smart.free.ad.SmartPosition

class ClickListener1 private constructor(private val classId: Int, private val target: Any): View.OnClickListener {
    constructor(activity: ConnectActivity): this(1, activity)
    constructor(activity: HomeActivity): this(2, activity)
    constructor(activity: SettingActivity): this(3, activity)

    override fun onClick(v: View?) {
        when(classId) {
            1 -> {
                (target as ConnectActivity).apply {
                    // connectFrom is set before onConnectClick runs, so the connect flow sees
                    // "vpage" as its source.
                    viewModel.connectFrom = "vpage"
                    onConnectClick()
                }
            }

            2 -> {
                (target as HomeActivity).apply {
                    Firebase.analytics.logEvent("1page_3") {}
                    // This uses the same ad position as the home screen's translate route, but the
                    // callback opens ConnectActivity.
                    SmartAd.showInterstitial(SmartPosition.I_TO_TRANSLATE_PAGE,
                    this, lifecycle) {
                        launchActivity(Intent(this@apply, ConnectActivity::class.java))
                    }
                }
            }

            else -> {
                (target as SettingActivity).apply {
                    // Going through the dispatcher lets any registered back callbacks run before
                    // the default finish.
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }
}

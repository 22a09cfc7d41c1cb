/*
 * Gives several screens one shared click handler. Each public constructor pairs the screen or
 * dialog with a fixed id, and onClick uses that id to choose a branch. The branch casts target
 * back to its real type and runs that screen's action: it opens the next activity, may show an
 * interstitial ad first, or forwards a dialog's OK press.
 */
package com.talrorex.smart.free.page

import android.content.Intent
import android.view.View
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.talrorex.smart.free.ad.SmartAd
import com.talrorex.smart.free.ad.SmartPosition
import com.talrorex.smart.free.page.dialog.VpnGuideDialog

/**
 * The constructor is private, so classId and the type of target always match, and the cast in each
 * branch cannot fail.
 */
class ClickListener0 private constructor(private val classId: Int, private val target: Any): View.OnClickListener {
    constructor(activity: ConnectActivity): this(1, activity)
    constructor(activity: HomeActivity): this(2, activity)
    constructor(activity: LaunchActivity): this(3, activity)
    constructor(activity: MainActivity): this(4, activity)
    constructor(activity: TranslateResultActivity): this(5, activity)
    constructor(dialog: VpnGuideDialog): this(6, dialog)

    override fun onClick(v: View?) {
        // Ids 1 to 5 have their own branches. The only other id the constructors can produce is 6,
        // the VpnGuideDialog, so the else branch handles exactly that case.
        when(classId) {
            1 -> {
                (target as ConnectActivity).apply {
                    val i = Intent(this, HomeActivity::class.java)
                    i.putExtra("from", "connect")
                    startActivity(i)
                }
            }
            2 -> {
                (target as HomeActivity).apply {
                    Firebase.analytics.logEvent("1page_1") {}
                    // MainActivity is launched only from the callback given to showInterstitial.
                    // Inside it, this@apply names the HomeActivity explicitly.
                    SmartAd.showInterstitial(SmartPosition.I_TO_TRANSLATE_PAGE,
                        this, lifecycle) {
                        launchActivity(Intent(this@apply, MainActivity::class.java))
                    }
                }
            }
            3 -> {
                (target as LaunchActivity).apply {
                    Firebase.analytics.logEvent("1page_1") {}
                    startActivity(Intent(this, MainActivity::class.java))
                }
            }
            4 -> {
                (target as MainActivity).apply {
                    // isFrom=false picks the target language. The choice comes back through
                    // MainActivity's languageLauncher.
                    Intent(this, LanguageActivity::class.java).let {
                        it.putExtra("isFrom", false)
                        languageLauncher.launch(it)
                    }
                }
            }

            5 -> {
                (target as TranslateResultActivity).apply {
                    Intent(this, ConnectActivity::class.java).apply {
                        startActivity(this)
                    }
                }
            }

            else -> {
                (target as VpnGuideDialog).apply {
                    // The safe call makes an unset onOkClick a no-op. This branch logs the event
                    // but does not dismiss the dialog itself.
                    Firebase.analytics.logEvent("window1") {}
                    onOkClick?.invoke()
                }
            }
        }
    }
}

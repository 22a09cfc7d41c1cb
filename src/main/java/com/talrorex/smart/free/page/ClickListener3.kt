/*
 * Gives five screens one shared click handler, keyed by a fixed id from each constructor. Most
 * branches start another page: OCR, the main translator, or the source-language picker.
 * LanguageActivity goes back, and the VPN guide dialog is closed after logging.
 */
package com.talrorex.smart.free.page

import android.content.Intent
import android.view.View
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.talrorex.smart.free.page.dialog.VpnGuideDialog

class ClickListener3 private constructor(private val classId: Int, private val target: Any): View.OnClickListener {
    constructor(activity: ConnectResultActivity): this(1, activity)
    constructor(activity: LanguageActivity): this(2, activity)
    constructor(activity: MainActivity): this(3, activity)
    constructor(activity: TranslateResultActivity): this(4, activity)
    constructor(dialog: VpnGuideDialog): this(5, dialog)

    override fun onClick(v: View?) {
        when(classId) {
            1 -> {
                (target as ConnectResultActivity).apply {
                    startActivity(Intent(this, OcrActivity::class.java))
                }
            }

            2 -> {
                (target as LanguageActivity).apply {
                    // LanguageActivity's own onBackPressed runs, so anything it overrides there
                    // applies.
                    onBackPressed()
                }
            }

            3 -> {
                (target as MainActivity).apply {
                    Intent(this, LanguageActivity::class.java).let {
                        // isFrom=true picks the source language. The result comes back through
                        // MainActivity's languageLauncher.
                        it.putExtra("isFrom", true)
                        languageLauncher.launch(it)
                    }
                }
            }

            4 -> {
                (target as TranslateResultActivity).apply {
                    // Only comeType "text" leads to OcrActivity. Any other value, including null,
                    // opens MainActivity.
                    if (comeType == "text") {
                        startActivity(Intent(this, OcrActivity::class.java))
                    } else {
                        startActivity(Intent(this, MainActivity::class.java))
                    }
                }
            }

            else -> {
                (target as VpnGuideDialog).apply {
                    Firebase.analytics.logEvent("window0") {}
                    // Unlike the OK branch in ClickListener0, this branch closes the dialog
                    // itself.
                    dismiss()
                }
            }
        }
    }
}

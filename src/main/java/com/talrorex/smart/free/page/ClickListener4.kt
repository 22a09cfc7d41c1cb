/*
 * Gives four screens one shared click handler, keyed by a fixed id from each constructor. The
 * MainActivity branch runs a text translation and hides the keyboard. The result page finishes
 * with a "try again" result code, and the permission dialog is simply closed.
 */
package com.talrorex.smart.free.page

import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.talrorex.smart.free.page.dialog.PermissionTipDialog

class ClickListener4 private constructor(private val classId: Int, private val target: Any): View.OnClickListener {
    constructor(activity: ConnectResultActivity): this(1, activity)
    constructor(activity: MainActivity): this(2, activity)
    constructor(activity: TranslateResultActivity): this(3, activity)
    constructor(dialog: PermissionTipDialog): this(4, dialog)

    override fun onClick(v: View?) {
        when(classId) {
            1 -> {
                (target as ConnectResultActivity).apply {
                    startActivity(Intent(this, MainActivity::class.java))
                }
            }

            2 -> {
                (target as MainActivity).apply {
                    // This is the same "all_use" event that OcrActivity logs, but with count "t"
                    // for text rather than "o".
                    Firebase.analytics.logEvent("all_use"){
                        param("count","t")
                    }
                    // translate() runs before the keyboard is hidden, so the fromText content is
                    // still in place when the call starts.
                    translate()
                    binding.fromText.let {
                        // Uses fromText's window token. With HIDE_NOT_ALWAYS, a keyboard opened by
                        // a forced show stays up.
                        it.context.getSystemService(InputMethodManager::class.java)
                            .hideSoftInputFromWindow(
                                it.windowToken,
                                InputMethodManager.HIDE_NOT_ALWAYS
                            )
                    }
                }
            }

            3 -> {
                (target as TranslateResultActivity).apply {
                    // The caller's failedLaunch translates (or recognizes the image) again only
                    // on this result code.
                    setResult(TranslateResultActivity.RESULT_TRY_AGAIN)
                    // finish() delivers RESULT_TRY_AGAIN to whichever launcher started this page.
                    finish()
                }
            }

            else -> {
                (target as PermissionTipDialog).apply {
                    // Only closes the dialog, without opening settings, unlike branch 4 in
                    // ClickListener2.
                    dismissAllowingStateLoss()
                }
            }
        }
    }
}

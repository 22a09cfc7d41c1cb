/*
 * Gives four screens one shared click handler, keyed by a fixed id from each constructor. Two of
 * the activities simply finish. HomeActivity opens ConnectActivity without an ad. The permission
 * dialog sends the user to this app's page in system settings.
 */
package com.talrorex.smart.free.page

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.talrorex.smart.free.page.dialog.PermissionTipDialog

class ClickListener2 private constructor(private val classId: Int, private val target: Any): View.OnClickListener {
    constructor(activity: ConnectResultActivity): this(1, activity)
    constructor(activity: HomeActivity): this(2, activity)
    constructor(activity: TranslateResultActivity): this(3, activity)
    constructor(dialog: PermissionTipDialog): this(4, dialog)

    override fun onClick(v: View?) {
        when(classId) {
            1 -> {
                (target as ConnectResultActivity).apply {
                    finish()
                }
            }

            2 -> {
                (target as HomeActivity).apply {
                    Firebase.analytics.logEvent("1page_2") {}
                    // Unlike the other home-screen routes, this one shows no interstitial before
                    // opening ConnectActivity.
                    startActivity(Intent(this, ConnectActivity::class.java))
                }
            }

            3 -> {
                (target as TranslateResultActivity).apply {
                    finish()
                }
            }

            else -> {
                (target as PermissionTipDialog).apply {
                    // Opens this app's details page in system settings, where camera access can be
                    // granted after OcrActivity found it missing. requireContext throws if the
                    // dialog is no longer attached.
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:${requireContext().packageName}")
                    ).apply {
                        addCategory(Intent.CATEGORY_DEFAULT)
                        // NEW_TASK lets the settings screen start as its own task.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    requireActivity().startActivity(intent)
                    // Allowing state loss keeps the dismissal from throwing if the activity's
                    // state has already been saved once settings opens.
                    dismissAllowingStateLoss()
                }
            }
        }
    }
}

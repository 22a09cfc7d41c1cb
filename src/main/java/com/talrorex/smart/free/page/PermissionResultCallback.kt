/*
 * Handles the result of the system VPN permission screen: RESULT_OK leads to goConnect, and any
 * other code, such as a denial, does nothing.
 */
package com.talrorex.smart.free.page

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class PermissionResultCallback(private val homeActivity: HomeActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            homeActivity.goConnect()
        }
    }
}

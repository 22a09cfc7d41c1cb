/*
 * Opens OcrActivity with "from" set to "home" through translateLancher, so coming back logs
 * "1page_ba". launchWhenResumed waits until HomeActivity is resumed instead of dropping the tap.
 */
package com.talrorex.smart.free.page

import android.content.Intent
import androidx.lifecycle.lifecycleScope

class OcrResumeAction(private val homeActivity: HomeActivity) : () -> Unit {
    override fun invoke() {
        homeActivity.lifecycleScope.launchWhenResumed {
            val intent = Intent(homeActivity, OcrActivity::class.java)
            intent.putExtra("from", "home")
            homeActivity.translateLancher.launch(intent, null)
        }
    }
}

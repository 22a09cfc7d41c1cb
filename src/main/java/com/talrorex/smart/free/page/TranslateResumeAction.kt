/*
 * Opens MainActivity with "from" set to "home" through translateLancher, so coming back logs
 * "1page_ba". Launching waits until HomeActivity is resumed.
 */
package com.talrorex.smart.free.page

import android.content.Intent
import androidx.lifecycle.lifecycleScope

class TranslateResumeAction(private val homeActivity: HomeActivity) : () -> Unit {
    override fun invoke() {
        homeActivity.lifecycleScope.launchWhenResumed {
            val intent = Intent(homeActivity, MainActivity::class.java)
            intent.putExtra("from", "home")
            homeActivity.translateLancher.launch(intent, null)
        }
    }
}

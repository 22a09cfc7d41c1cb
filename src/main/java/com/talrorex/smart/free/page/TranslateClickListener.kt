/*
 * Click handler for the translate entry that builds a new TranslateResumeAction on each tap and
 * runs it.
 */
package com.talrorex.smart.free.page

import android.view.View

class TranslateClickListener(private val homeActivity: HomeActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        TranslateResumeAction(homeActivity).invoke()
    }
}

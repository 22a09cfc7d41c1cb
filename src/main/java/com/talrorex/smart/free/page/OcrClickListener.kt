/*
 * Click handler for the OCR entry that builds a new OcrResumeAction on each tap and runs it.
 */
package com.talrorex.smart.free.page

import android.view.View

class OcrClickListener(private val homeActivity: HomeActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        OcrResumeAction(homeActivity).invoke()
    }
}

// Stand-in for the Google Mobile Ads SDK: the screen a full-screen ad is shown in. Here it only
// shows the word "Ad".
package com.google.android.gms.ads

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView

class AdActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = "Ad"
            gravity = Gravity.CENTER
        })
    }
}

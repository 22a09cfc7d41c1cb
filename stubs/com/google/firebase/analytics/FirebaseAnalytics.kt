// Stand-in for Firebase Analytics, a telemetry service: writes each event with its parameters, and
// each user property, to Logcat (tag "Analytics") and keeps nothing else.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics internal constructor() {

    fun logEvent(name: String, params: Bundle?) {
        @Suppress("DEPRECATION")
        val text = params?.keySet()?.joinToString(", ") { "$it=${params.get(it)}" }.orEmpty()
        Log.i(TAG, "$name {$text}")
    }

    fun setUserProperty(name: String, value: String?) {
        Log.i(TAG, "user property $name=$value")
    }

    private companion object {
        const val TAG = "Analytics"
    }
}

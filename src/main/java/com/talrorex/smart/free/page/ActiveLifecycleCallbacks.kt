/*
 * Tracks whether the app is in the foreground by counting started activities in ActiveManager, and
 * acts when that count moves between 0 and 1. When the first activity starts, it loads the ad
 * positions flagged for preload, logs a launch event and opens LoadingActivity. When the last one
 * stops, it records which page was left and finishes every tracked AdActivity.
 */
package com.talrorex.smart.free.page

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle

import com.google.android.gms.ads.AdActivity
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.talrorex.smart.free.ad.SmartPosition

class ActiveLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is HomeActivity) {
            ActiveManager.mainLaunched = true
        }
        if (activity is AdActivity) {
            ActiveManager.adRefs += activity
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // Starting B from A starts B before A stops, so the count goes 1→2→1 and this branch runs
        // only on a true return to the foreground.
        ActiveManager.activeCount++
        if (ActiveManager.activeCount == 1) {
            SmartPosition.values().forEach { position ->
                if (position.preload) {
                    position.load()
                }
            }

            // coldLaunch starts true and is cleared here, so only the first foreground entry logs
            // the first event.
            if (ActiveManager.coldLaunch) {
                ActiveManager.coldLaunch = false

                Firebase.analytics.logEvent("turn_c", Bundle())
            } else {
                Firebase.analytics.logEvent("turn_h", Bundle())
            }

            // A pending action runs once and is cleared, then LoadingActivity opens even if it is
            // the current page. Without an action, LoadingActivity opens only over other pages.
            ActiveManager.backAppPendingAction?.also {
                it.invoke()
                ActiveManager.backAppPendingAction = null
                activity.startActivity(Intent(activity, LoadingActivity::class.java))
            } ?: run {
                if (activity !is LoadingActivity) {
                    activity.startActivity(Intent(activity, LoadingActivity::class.java))
                }
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        ActiveManager.activeCount--

        if (ActiveManager.activeCount == 0) {
            if (activity is MainActivity) {
                ActiveManager.outAppInMain = true
            } else if (activity is LaunchActivity) {
                ActiveManager.outAppInLaunch = true
            }
            ActiveManager.adRefs.forEach {
                it.finish()
            }
            ActiveManager.adRefs.clear()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is HomeActivity) {
            ActiveManager.mainLaunched = false
        }
        if (activity is AdActivity) {
            ActiveManager.adRefs -= activity
        }
    }
}

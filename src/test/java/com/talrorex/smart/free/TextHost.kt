package com.talrorex.smart.free

import android.content.Intent
import android.os.Looper
import com.talrorex.smart.free.data.DataManager
import com.talrorex.smart.free.data.model.Language
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The host side of the text translation tests. Apertium and the language detector answer on
 * threads of their own and post back to the main looper, so the clock runs in short steps with
 * short real pauses in between.
 */
object TextHost {

    fun lang(name: String): Language = DataManager.toLanguageList.first { it.displayName == name }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Runs the clock in steps of [step] ms until [done] holds, at most [seconds] of it; tells
     * whether it held. Small steps keep pace with the real time the background work takes.
     */
    fun runUntil(seconds: Int, step: Long = 25, done: () -> Boolean): Boolean {
        repeat((seconds * 1000 / step).toInt()) {
            if (done()) return true
            Thread.sleep(minOf(step, 25))
            idleFor(step)
        }
        return done()
    }

    /** The next activity started of that class, skipping others (LoadingActivity on a first start). */
    fun started(type: Class<*>): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val intent = app.nextStartedActivity ?: return null
            if (intent.component?.className == type.name) return intent
        }
    }
}

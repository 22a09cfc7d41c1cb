package com.talrorex.smart.free.anim

import android.animation.ObjectAnimator

/**
 * Holds the spinner animator of the translating dialog, so a new dialog can stop the old one.
 */
object Translating {
    var translatingAnim: ObjectAnimator? = null
}

package com.talrorex.smart.free.anim

import android.animation.ObjectAnimator

/**
 * Holds the animator that currently drives the loading progress bar.
 */
object Loading {
    var progressAnim: ObjectAnimator? = null
}

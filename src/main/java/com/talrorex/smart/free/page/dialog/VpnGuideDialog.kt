/*
 * Shows a dialog the user cannot cancel. It logs a "window" analytics event when created, then
 * counts down for three seconds on the cancel button's label, and enables that button only when
 * the countdown ends. Callers set onOkClick and onDismiss. dismiss() runs onDismiss first, then
 * cancels the animator, then dismisses with state loss allowed. The animator is kept in anim so
 * that both dismiss() and onDestroyView() can stop it.
 */
package com.talrorex.smart.free.page.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.DialogFragment
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.talrorex.smart.free.R
import com.talrorex.smart.free.databinding.DialogVpnGuideBinding
import com.talrorex.smart.free.page.ClickListener0
import com.talrorex.smart.free.page.ClickListener3
import com.talrorex.smart.free.utils.corner
import com.talrorex.smart.free.utils.getDp

class VpnGuideDialog : DialogFragment() {
    lateinit var binding: DialogVpnGuideBinding

    /**
     * Stays null until onViewCreated starts the countdown, so every cancel call on it is
     * null-safe.
     */
    var anim: Animator? = null
    var onOkClick: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null

    /**
     * Stopping the animator here keeps its update listener from writing to the label after the
     * dialog closes. Dismissing with state loss allowed avoids the exception a plain dismiss
     * throws once the host's state is saved.
     */
    override fun dismiss() {
        onDismiss?.invoke()
        anim?.cancel()
        dismissAllowingStateLoss()
    }

    override fun getTheme(): Int {
        return R.style.TranslatingDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back key and taps outside the dialog do nothing, so only the two button listeners
        // can close it.
        setCancelable(false)

        val params = Bundle()
        Log.d("VpnGuideDialog", "log event -> event: " + "window" + ", params: " + params)
        // The event carries an empty bundle, so only its name is recorded.
        Firebase.analytics.logEvent("window", params)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_vpn_guide, container, false)
        binding = DialogVpnGuideBinding.bind(rootView)

        binding.rootView.corner(getDp(8))

        binding.ok.corner(getDp(22))

        // Cancel stays disabled until the countdown finishes
        binding.cancel.isEnabled = false
        binding.cancel.setOnClickListener(ClickListener3(this))
        binding.ok.setOnClickListener(ClickListener0(this))
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The value steps from 3 down to 0 over 3000 ms at a steady rate. Integer truncation makes
        // the label show "(1s)" at 1500 ms: 3 + 0.5 × -3 = 1.5, which truncates to 1.
        anim = ValueAnimator.ofInt(3, 0)
            .apply {
                duration = 3000
                interpolator = LinearInterpolator()
                addUpdateListener {
                    val animateValue = it.animatedValue as Int
                    // At 0 the label gets no suffix, so the button shows the plain refuse text.
                    val time = if (animateValue == 0) "" else "(${animateValue}s)"
                    binding.cancel.text = resources.getString(R.string.refuse, time)
                }

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    // Android also calls onAnimationEnd after cancel(), so cancelling through
                    // dismiss or onDestroyView enables the button as well.
                    override fun onAnimationEnd(animation: Animator) {
                        binding.cancel.isEnabled = true
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })

                start()
            }
    }

    // A dialog destroyed without dismiss(), as on rotation, stops its countdown with its view.
    override fun onDestroyView() {
        // The cancel runs before super.onDestroyView(), so the end listener still finds the button
        // in place.
        anim?.cancel()
        super.onDestroyView()
    }

}

/*
 * Shows a progress dialog with a spinning loading icon that the user cannot cancel. The companion
 * tracks one instance: show dismisses any previous dialog before showing a fresh one tagged
 * "Translating", and hide dismisses the current one. Both use dismissAllowingStateLoss, so they do
 * not throw after state is saved. The rotation animator is kept in the shared
 * Translating.translatingAnim, which a new view cancels before replacing and onDestroyView cancels
 * on teardown.
 */
package com.talrorex.smart.free.page.dialog

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.talrorex.smart.free.R
import com.talrorex.smart.free.anim.Translating
import com.talrorex.smart.free.databinding.DialogTranslatingBinding
import com.talrorex.smart.free.utils.corner
import com.talrorex.smart.free.utils.dp

class TranslatingDialog : DialogFragment() {

    companion object {
        var instance : TranslatingDialog? = null
        fun show(manager: FragmentManager){
            // Without this, repeated calls would stack dialogs, and the old one would lose its
            // only reference.
            instance?.dismissAllowingStateLoss()
            instance = TranslatingDialog()
            instance?.show(manager,"Translating")
        }
        fun hide(){
            instance?.dismissAllowingStateLoss()
        }
    }

    private lateinit var binding: DialogTranslatingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogTranslatingBinding.inflate(inflater, container, false)
        binding.root.corner(8.dp)
        return binding.root
    }

    override fun getTheme(): Int {
        return R.style.TranslatingDialog
    }

    override fun onDestroyView() {
        Translating.translatingAnim?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val loadingIcon = binding.loadingIcon
        Translating.translatingAnim?.cancel()
        val animator = ObjectAnimator.ofFloat(loadingIcon, "rotation", 0f, 360f)
        Translating.translatingAnim = animator
        animator.interpolator = AccelerateDecelerateInterpolator()
        // Loops until it is cancelled. Each 600 ms turn eases in and out, so the icon slows at
        // every full turn.
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.duration = 600 // 设置每圈的动画时长（单位：毫秒）
        animator.start()
    }
}

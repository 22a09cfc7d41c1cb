/*
 * Shows a permission tip in a dialog fragment that back presses and outside touches cannot close,
 * since isCancelable is cleared in onCreate. The view is inflated in onCreateView, its root and
 * settings button get rounded corners, and each button gets a listener built around this fragment.
 */
package com.talrorex.smart.free.page.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.talrorex.smart.free.databinding.DialogPermissionTipBinding
import com.talrorex.smart.free.page.ClickListener2
import com.talrorex.smart.free.page.ClickListener4
import com.talrorex.smart.free.utils.corner
import com.talrorex.smart.free.utils.dp

class PermissionTipDialog : DialogFragment() {

    private lateinit var binding: DialogPermissionTipBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false lets the DialogFragment attach the returned root itself.
        binding = DialogPermissionTipBinding.inflate(inflater, container, false)
        binding.root.corner(8.dp)
        binding.setting.corner(12.dp)

        // Settings opens the app's details page; both buttons close the tip.
        binding.setting.setOnClickListener(ClickListener2(this))
        binding.cancel.setOnClickListener(ClickListener4(this))
        return binding.root
    }

    override fun getTheme(): Int {
        // Reuses the same style as the translating dialog.
        return com.talrorex.smart.free.R.style.TranslatingDialog
    }
}

/*
 * Settings page that rounds the four option rows to 8 dp, gives the back button a finish action
 * and tints the status bar to the page background colour.
 */
package com.talrorex.smart.free.page

import android.graphics.Color
import com.talrorex.smart.free.databinding.ActivitySettingBinding
import com.talrorex.smart.free.utils.corner
import com.talrorex.smart.free.utils.dp

class SettingActivity:BaseActivity<ActivitySettingBinding>() {

    override fun statusBarColor() = Color.parseColor("#F5F7FC")
    override fun generateLayoutBinding(): ActivitySettingBinding = ActivitySettingBinding.inflate(layoutInflater)

    override fun initData() {
    }
    override fun initView() {
        binding.rateUs.corner(8.dp)
        binding.share.corner(8.dp)
        binding.terms.corner(8.dp)
        binding.privacy.corner(8.dp)
        binding.back.setOnClickListener { finish() }
    }
}

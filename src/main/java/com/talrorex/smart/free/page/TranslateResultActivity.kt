package com.talrorex.smart.free.page

import android.content.Intent
import android.graphics.Color
import com.talrorex.smart.free.R
import com.talrorex.smart.free.databinding.ActivityTextResultBinding
import com.talrorex.smart.free.utils.corner
import com.talrorex.smart.free.utils.dp

class TranslateResultActivity : BaseActivity<ActivityTextResultBinding>() {

    /**
     * initView branches on this value, so initData must fill it first.
     */
    var comeType = ""

    companion object {
        // Returned by "try again"; the caller's failedLaunch retries only on this code.
        const val RESULT_TRY_AGAIN = 4097
    }

    override fun statusBarColor() = Color.parseColor("#F5F7FC")
    override fun generateLayoutBinding(): ActivityTextResultBinding = ActivityTextResultBinding.inflate(layoutInflater)

    override fun initData() {
        // toString() on a missing extra gives the string "null", so comeType is never null and an
        // absent "type" takes the non-"text" branch.
        comeType = intent.getStringExtra("type").toString()
    }

    override fun initView() {
        binding.flAd.corner(10.dp)
        // Only the exact value "text" picks the text title and the OCR image; any other value
        // shows the OCR title with the translate image.
        if (comeType == "text") {
            binding.tvTitle.text = getString(R.string.text_text)
            binding.tvOcr2.setBackgroundResource(R.mipmap.img_ocr_2)
        } else {
            binding.tvTitle.text = getString(R.string.ocr)
            binding.tvOcr2.setBackgroundResource(R.mipmap.img_translate_2)
        }

        // Each button's handler is a separate listener class that is given this activity.
        binding.back.setOnClickListener(ClickListener2(this))

        // Try again returns to the caller, which retries; tvVpn2 opens the VPN page.
        binding.tvTryAgain.setOnClickListener(ClickListener4(this))

        binding.tvOcr2.setOnClickListener(ClickListener3(this))

        binding.tvVpn2.setOnClickListener(ClickListener0(this))
    }
}

package com.talrorex.smart.free.page

import android.annotation.SuppressLint
import android.app.Activity
import android.util.SparseArray
import android.view.Gravity
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import com.talrorex.smart.free.databinding.ActivityWebBinding
import com.talrorex.smart.free.translator.TranslateCode
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONTokener

class WebActivity : BaseActivity<ActivityWebBinding>() {

    var key = 0
    var findJob: Job? = null

    companion object {
        /**
         * Keyed by the "key" extra. Each entry is removed right after it is invoked, so only the
         * first of the poll result or the timeout reaches the caller.
         */
        val callbacks = SparseArray<(Pair<TranslateCode, String?>) -> Unit>()
        val webs = SparseArray<WeakReference<Activity>>()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        // Shrink the window to 1x1 so the page is loaded out of sight
        window.setGravity(Gravity.NO_GRAVITY)
        val lp = window.attributes
        lp.x = 0
        lp.y = 0
        lp.width = 1
        lp.height = 1
        window.setAttributes(lp)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Poll the page's output field until it holds a result
                findJob = lifecycleScope.launch {
                    while (true) {
                        delay(1000)
                        // Checked once a second. The result arrives as a JSON string literal, so
                        // it is compared with the quoted placeholder and not the bare text; an
                        // empty or absent field ("" or null) is not a result yet either.
                        binding.webView.evaluateJavascript("javascript:document.getElementById('tta_output_ta').value") { result ->
                            if (result != "\" ...\"" && result != "\"\"" && result != "null") {
                                // Decodes the JSON string literal, e.g. "\"hola\"" becomes hola.
                                val ans = JSONTokener(result).nextValue().toString()
                                callbacks[key]?.invoke(Pair(TranslateCode.SUCCESS, ans))
                                // Cancelling the job stops the polling loop, so no second result
                                // is read.
                                findJob?.cancel()
                                callbacks.remove(key)
                                finish()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun generateLayoutBinding(): ActivityWebBinding {
        return ActivityWebBinding.inflate(layoutInflater)
    }

    override fun initData() {
        intent?.let {
            it.getStringExtra("request")?.let { request ->
                binding.webView.loadUrl(request)
            }
            // Falls back to 0 when no key is passed.
            key = it.getIntExtra("key", 0)
        }
        // Held weakly so this registry does not keep a finished activity alive.
        webs.put(key, WeakReference(this))
        lifecycleScope.launch {
            // The deadline is 15.5 s from data load. After a success the callback is already
            // removed, so nothing is sent here.
            delay(15500)
            callbacks[key]?.invoke(Pair(TranslateCode.WEB_TIMEOUT, null))
            findJob?.cancel()
            callbacks.remove(key)
            finish()
        }
    }
}

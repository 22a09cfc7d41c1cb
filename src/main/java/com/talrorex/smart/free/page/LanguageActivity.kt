/*
 * Shows the source or target language list, chosen by the "isFrom" extra (default true), opened at
 * the currently selected language. Tapping an item sets RESULT_OK with no data intent and
 * finishes. Both the on-screen back button and system back log "back".
 */
package com.talrorex.smart.free.page

import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.talrorex.smart.free.data.DataManager
import com.talrorex.smart.free.databinding.ActivityLanguageBinding
import com.talrorex.smart.free.list.adapter.LanguageAdapter

class LanguageActivity : BaseActivity<ActivityLanguageBinding>() {
    
    override fun generateLayoutBinding(): ActivityLanguageBinding {
        return ActivityLanguageBinding.inflate(layoutInflater)
    }
    
    override fun statusBarColor(): Int {
        return Color.WHITE
    }
    
    var isFrom = true
    
    /**
     * initView reads the lateinit adapter, so this must run first or that access throws.
     */
    override fun initData() {
        intent?.let {
            isFrom = it.getBooleanExtra("isFrom", true)
        }
        
        // The same isFrom flag picks both the list and the adapter's mode, so they always match.
        adapter = LanguageAdapter(
            if (isFrom) DataManager.fromLanguageList else DataManager.toLanguageList,
            isFrom
        ).also { adapter ->
            adapter.onItemClick = {
                setResult(RESULT_OK)
                finish()
            }
        }
        
        Firebase.analytics.logEvent("language_list", Bundle())
    }
    
    lateinit var adapter: LanguageAdapter
    
    override fun initView() {
        binding.languageList.adapter = adapter
        binding.languageList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.back.setOnClickListener {
            onBackPressed()
        }
        // Opens the list at the selected language of the same direction as the list shown.
        binding.languageList.scrollToPosition(
            if (isFrom) {
                DataManager.fromLanguageList.indexOf(DataManager.selectFromLanguage)
            } else {
                DataManager.toLanguageList.indexOf(DataManager.selectToLanguage)
            }
        )
    }
    
    override fun onBackPressed() {
        super.onBackPressed()
        // Logged after super.onBackPressed, which already starts finishing the activity.
        Firebase.analytics.logEvent("back", Bundle())
    }
}

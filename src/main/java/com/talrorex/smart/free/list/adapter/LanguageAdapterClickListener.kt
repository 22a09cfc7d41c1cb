/*
 * Handles a tap on a language row: if the tapped language differs from the selection captured at
 * bind time, it is stored as the source or target in DataManager, according to the adapter's flag,
 * and onItemClick runs.
 */
package com.talrorex.smart.free.list.adapter

import android.view.View
import com.talrorex.smart.free.data.DataManager
import com.talrorex.smart.free.data.model.Language

class LanguageAdapterClickListener(
    private val currentSelected: Language,
    private val item: Language,
    private val adapter: LanguageAdapter
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (currentSelected != item) {
            if (adapter.isFromLanguage) {
                DataManager.selectFromLanguage = item
            } else {
                DataManager.selectToLanguage = item
            }
            adapter.onItemClick?.invoke()
        }
    }
}

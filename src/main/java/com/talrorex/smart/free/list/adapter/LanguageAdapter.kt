/*
 * Shows languages and section titles in a RecyclerView and marks the row that equals the current
 * source or target selection in DataManager, chosen by isFromLanguage. Each language row gets a
 * click listener that holds the selection seen at bind time. A click on a different row writes the
 * new choice to DataManager and then calls onItemClick. Rows are inflated and bound by hand, and
 * title rows are left unbound.
 */
package com.talrorex.smart.free.list.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.talrorex.smart.free.R
import com.talrorex.smart.free.data.DataManager
import com.talrorex.smart.free.data.model.Language
import com.talrorex.smart.free.data.model.LanguageType
import com.talrorex.smart.free.databinding.ItemLanguageBinding
import com.talrorex.smart.free.databinding.ItemLanguageTitleBinding
import com.talrorex.smart.free.list.viewholder.LanguageTitleViewHolder
import com.talrorex.smart.free.list.viewholder.LanguageViewHolder
import java.util.Objects

/**
 * 语言列表的数据适配器
 */
class LanguageAdapter(
    val itemData: List<Language>,
    val isFromLanguage: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Runs after a click changes the selection; the adapter does not notify itself of the change,
     * so marks move only when rows are bound again.
     */
    var onItemClick: (() -> Unit)? = null

    override fun getItemCount(): Int {
        return itemData.size
    }

    /**
     * View type 1 is a language row and -1 a title; onCreateViewHolder treats every type other
     * than 1 as a title.
     */
    override fun getItemViewType(position: Int): Int {
        return when (itemData[position].type) {
            LanguageType.LANGUAGE -> 1
            LanguageType.TITLE -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = itemData[position]
        if (holder is LanguageViewHolder) {
            val binding = holder.binding
            binding.language.setText(item.displayName)
            val currentState = if (isFromLanguage) {
                DataManager.selectFromLanguage
            } else {
                DataManager.selectToLanguage
            }
            // Goes through Language.equals on the name and both codes, so a different instance
            // with the same strings still shows as selected.
            val isCurrent = currentState == item
            (binding.selectFlag as AppCompatImageView).setImageResource(if (isCurrent) R.mipmap.ic_flag_selected else R.mipmap.ic_flag_normal)
            binding.language.setTextColor(if (isCurrent) Color.parseColor("#19BBC6") else Color.parseColor("#363C40"))
            // The listener keeps the selection seen at this bind and compares the clicked item
            // against it.
            binding.root.setOnClickListener(
                LanguageAdapterClickListener(currentState, item, this)
            )
        } else if (holder is LanguageTitleViewHolder) {
            // 标题项无需绑定数据
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == 1) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
            // missingId follows the lookup in progress so the exception below names the first
            // child that was not found.
            var missingId = R.id.language
            val language = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.language)
            if (language != null) {
                missingId = R.id.select_flag
                val selectFlag = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.select_flag)
                if (selectFlag != null) {
                    val binding = ItemLanguageBinding(view as ConstraintLayout, language, selectFlag)
                    return LanguageViewHolder(binding)
                }
            }
            // Reached only when a child is absent from item_language; for example, a missing
            // select_flag gives an error naming that ID.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Any view type other than 1 inflates the title layout, whose root must be an
        // AppCompatTextView for the cast to succeed.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_language_title, parent, false)
        Objects.requireNonNull(view, "rootView")
        val binding = ItemLanguageTitleBinding(view as AppCompatTextView)
        return LanguageTitleViewHolder(binding)
    }


}

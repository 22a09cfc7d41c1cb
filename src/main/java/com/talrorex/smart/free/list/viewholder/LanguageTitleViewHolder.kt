package com.talrorex.smart.free.list.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.talrorex.smart.free.databinding.ItemLanguageTitleBinding

/**
 * 语言列表分类标题的ViewHolder
 */
class LanguageTitleViewHolder(binding: ItemLanguageTitleBinding) :
    RecyclerView.ViewHolder(binding.rootView)

package com.talrorex.smart.free.list.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.talrorex.smart.free.databinding.ItemLanguageBinding

/**
 * 语言列表中每一个语言项的ViewHolder
 */
class LanguageViewHolder(val binding: ItemLanguageBinding) :
    RecyclerView.ViewHolder(binding.root)

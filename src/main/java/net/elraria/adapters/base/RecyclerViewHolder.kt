package net.elraria.adapters.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Holder for RecyclerListAdapter rows: the binding's root is the item view, and bind fills it with
 * one item.
 */
abstract class RecyclerViewHolder<ItemType, BindingType : ViewBinding>(open val binding: BindingType) :
  RecyclerView.ViewHolder(binding.root)
{
  abstract fun bind(item: ItemType)
}

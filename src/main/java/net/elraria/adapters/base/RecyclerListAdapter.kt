/*
 * Feeds a RecyclerView from a copy of the given item list, which subclasses read through items but
 * cannot replace. Holder creation is fixed: the parent's inflater builds a binding, then a holder
 * wraps it, both chosen by view type.
 */
package net.elraria.adapters.base

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import net.elraria.utils.ItemIdentifier

abstract class RecyclerListAdapter<ItemType : ItemIdentifier, ViewHolderType : RecyclerViewHolder<ItemType, BindingType>, BindingType : ViewBinding>(items: List<ItemType>) :
  RecyclerView.Adapter<ViewHolderType>()
{
  private val listItems: MutableList<ItemType> = items.toMutableList()
  protected val items: List<ItemType>
    get() = listItems

  override fun getItemCount(): Int = listItems.size

  final override fun onBindViewHolder(holder: ViewHolderType, position: Int)
  {
    holder.bind(listItems[position])
  }

  final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderType
  {
    val inflater = LayoutInflater.from(parent.context)
    // Both steps get the same viewType, so the binding and the holder must agree on it.
    return createViewHolder(createBinding(inflater, parent, viewType), viewType)
  }

  abstract fun createBinding(
    inflater: LayoutInflater,
    parent: ViewGroup,
    viewType: Int
  ): BindingType

  abstract fun createViewHolder(binding: BindingType, viewType: Int): ViewHolderType
}

/*
 * Fills one comparison row per attribute: the attribute name goes into the row header and each of
 * its values into the product cell with the same index. The values are gathered while filling the
 * cells, and then one background colour is chosen for the whole row.
 */
package net.elraria.ui.compare.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import net.elraria.R
import net.elraria.databinding.CompareDataRowBinding
import net.elraria.extensions.isDistinct
import net.elraria.models.dto.product.Attribute

class CompareInfoAdapter(private val attributes: List<Attribute>) :
  RecyclerView.Adapter<CompareInfoAdapter.CompareInfoViewHolder>() {

  override fun getItemCount(): Int = attributes.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompareInfoViewHolder {
    val binding = CompareDataRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    return CompareInfoViewHolder(binding)
  }

  override fun onBindViewHolder(holder: CompareInfoViewHolder, position: Int) {
    val attribute = attributes[position]
    holder.binding.rowHeader.text = attribute.name
    val attributeValues = mutableListOf<String>()

    // Index i selects the first, second or third product cell, so attribute.value must hold no
    // more than three entries or the cells lookup throws.
    attribute.value.forEachIndexed { i, value ->
      holder.cells[i].text = value
      attributeValues.add(value)
    }

    changeBackground(holder.cells, attributeValues)
  }

  private fun areAttributesDifferent(attributes: List<String>) = !attributes.isDistinct()

  /**
   * Every cell in the row gets the same colour. It is yellow when isDistinct() returns false for
   * the gathered values and white otherwise, and it also applies to cells that received no value.
   */
  private fun changeBackground(cells: List<TextView>, attributes: List<String>) {

    val color =
      if (areAttributesDifferent(attributes)) R.color.colorYellow else R.color.colorWhite

    cells.forEach {
      it.setBackgroundColor(ContextCompat.getColor(it.context, color))
    }
  }

  inner class CompareInfoViewHolder(val binding: CompareDataRowBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val cells: ArrayList<TextView> =
      arrayListOf(binding.firstProduct, binding.secondProduct, binding.thirdProduct)
  }
}

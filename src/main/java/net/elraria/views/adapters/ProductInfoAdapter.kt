/*
 * RecyclerView adapter that shows each product attribute as a row with its name and its first
 * value. onBindViewHolder either prints the value or, when isUrl reports true, shows a link prompt
 * that opens the value in an external viewer. If no viewer can open it, an error dialog appears
 * instead.
 */
package net.elraria.views.adapters

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.elraria.extensions.isUrl
import net.elraria.models.dto.product.Attribute
import net.elraria.views.R
import net.elraria.views.databinding.ProductTableRowBinding
import net.elraria.views.dialog.SelgrosDialog

class ProductInfoAdapter(private val attributes: List<Attribute>) :
    RecyclerView.Adapter<ProductInfoAdapter.ProductInfoViewHolder>() {

    override fun getItemCount() = attributes.size

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ProductInfoViewHolder {
        val binding = ProductTableRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductInfoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProductInfoViewHolder, position: Int) {
        val attribute = attributes[position]
        // Only the first entry of the value list is shown; an attribute whose value list is empty
        // throws IndexOutOfBoundsException here.
        val value = attribute.value[0]
        with(holder.binding) {
            type.text = attribute.name
            if (value.isUrl()) {
                this.value.text = root.context.getString(R.string.click_the_link)
                this.value.setOnClickListener {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(value.decapitalize())
                    try {
                        root.context.startActivity(intent)
                    } catch (e: Exception) {
                        with(SelgrosDialog()) {
                            showErrorDialog(root.context, root.context.getString(R.string.wrong_url))
                        }
                    }
                }
            } else {
                this.value.text = value
            }
        }
    }

    inner class ProductInfoViewHolder(val binding: ProductTableRowBinding) : RecyclerView.ViewHolder(binding.root)
}

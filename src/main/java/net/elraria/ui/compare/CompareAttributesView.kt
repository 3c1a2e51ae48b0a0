/*
 * Shows one titled group of product attributes. setContent puts the header text into the inflated
 * layout and hands the attribute list to a CompareInfoAdapter in a vertical RecyclerView.
 */
package net.elraria.ui.compare

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import net.elraria.databinding.CompareDataViewBinding
import net.elraria.models.dto.product.Attribute
import net.elraria.ui.compare.adapters.CompareInfoAdapter

class CompareAttributesView (context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Inflating with attachToRoot true places the layout's views directly under this LinearLayout.
     */
    private val binding = CompareDataViewBinding.inflate(LayoutInflater.from(context), this, true)



    fun setContent(headerText: String, info: List<Attribute>, codes : List<String>) {

        binding.header.text = headerText
        binding.content.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = CompareInfoAdapter(info)
        }
    }


}

/*
 * Shows a flat list of SubcategoryItem entries in a RecyclerView, where each entry becomes either
 * a category title row or a subcategory row depending on its isTitle flag. getItemViewType picks
 * the row type, onCreateViewHolder inflates the matching binding, and onBindViewHolder passes the
 * holder to the binder for that type. Tapping a subcategory row hands its Subcategory to the
 * onItemClick callback that the owner sets.
 */
package net.elraria.ui.offers.promotion.subcategory.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.elraria.databinding.CategoryTitleRowBinding
import net.elraria.databinding.ProductPromotionRowBinding
import net.elraria.extensions.gone
import net.elraria.extensions.visible
import net.elraria.models.dto.promotion.categories.Subcategory
import net.elraria.models.dto.subcategory.SubcategoryItem

class SubcategoryAdapter(
    private val subcategories: ArrayList<SubcategoryItem>,
    val context: Context?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The owner sets this callback. It receives the tapped row's subcategory, which may be null,
     * and taps do nothing while it is unset.
     */
    var onItemClick: ((Subcategory?) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == SUBCATEGORY_TITLE_TYPE){
            val view = CategoryTitleRowBinding.inflate(LayoutInflater.from(context), parent, false)
            CategoryTitleViewHolder(view)
        } else {
            val view = ProductPromotionRowBinding.inflate(LayoutInflater.from(context), parent, false)
            CatalogViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return subcategories.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when(viewHolder.itemViewType){
            SUBCATEGORY_TITLE_TYPE -> setCategoryTitle(viewHolder, position)
            SUBCATEGORY_ITEM_TYPE -> setSubcategoryItem(viewHolder, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // getOrNull makes a position outside the list fall through to the item type instead of
        // throwing.
        val element = subcategories.getOrNull(position)
        // Only an element whose isTitle is exactly true becomes a title row; every other element
        // is treated as a subcategory row.
        return if(element?.isTitle == true){
            SUBCATEGORY_TITLE_TYPE
        } else{
            SUBCATEGORY_ITEM_TYPE
        }
    }

    private fun setSubcategoryItem(viewHolder: RecyclerView.ViewHolder, position: Int){
        // This cast holds because onCreateViewHolder builds a CatalogViewHolder for every type
        // other than SUBCATEGORY_TITLE_TYPE.
        val catalog = viewHolder as CatalogViewHolder
        with(catalog){
            categoryName.text = subcategories[position].subcategory?.name
            catalog.setProductAmount(position)
            // Holders are recycled across positions, so the listener is set again on every bind
            // and captures the position currently bound.
            setOnItemClickListener(this, position)
            // Subcategory rows reuse the promotion row layout but hide its image.
            categoryImage.gone()
        }
    }

    private fun setOnItemClickListener(holder: CatalogViewHolder, position: Int) {
        holder.categoryItem.setOnClickListener {
            onItemClick?.invoke(subcategories[position].subcategory)
        }
    }

    private fun setCategoryTitle(viewHolder: RecyclerView.ViewHolder, position: Int){
        val title = viewHolder as CategoryTitleViewHolder
        with(title){
            this.productAmount.visible()
            this.title.visible()
            this.title.text = subcategories[position].categoryName
            // For example, a productAmount of 12 is shown as "(12)".
            this.productAmount.text = String.format("(%s)", subcategories[position].productAmount)
        }
    }

    inner class CatalogViewHolder(val view: ProductPromotionRowBinding) : RecyclerView.ViewHolder(view.root){
        val categoryName = view.categoryName
        val categoryItem = view.categoryItem
        private val productAmount = view.productAmount
        val categoryImage = view.categoryImage
        fun setProductAmount(position: Int) {
            // The subcategory's count is wrapped in parentheses, so a count of 5 reads "(5)".
            productAmount.text =
                String.format("(%s)", subcategories[position].subcategory?.count.toString())
        }
    }

    inner class CategoryTitleViewHolder(val view: CategoryTitleRowBinding) : RecyclerView.ViewHolder(view.root){
        val title = view.title
        val productAmount = view.amount
    }

    /**
     * getItemViewType returns these values, and both onCreateViewHolder and onBindViewHolder
     * compare against them.
     */
    companion object{
        const val SUBCATEGORY_TITLE_TYPE = 0
        const val SUBCATEGORY_ITEM_TYPE = 1
    }
}

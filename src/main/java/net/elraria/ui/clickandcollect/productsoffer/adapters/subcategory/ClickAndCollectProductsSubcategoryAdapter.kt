/*
 * Renders a flat list of SubcategoryItem entries as rows of two kinds, chosen per position by the
 * entry's isTitle flag: title rows use CategoryTitleRowBinding and all other rows use
 * ProductPromotionRowBinding. The adapter reads the list it was given directly, so its size is the
 * row count. Taps on subcategory rows go to the listener, which decides what the next screen
 * shows. The adapter never changes the list itself.
 */
package net.elraria.ui.clickandcollect.productsoffer.adapters.subcategory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.elraria.databinding.CategoryTitleRowBinding
import net.elraria.databinding.ProductPromotionRowBinding
import net.elraria.extensions.gone
import net.elraria.extensions.visible
import net.elraria.models.dto.clickandcollect.productsoffer.categories.Category
import net.elraria.models.dto.clickandcollect.productsoffer.categories.Subcategory
import net.elraria.models.dto.clickandcollect.productsoffer.categories.SubcategoryItem

/**
 * The subcategory level of the click & collect offer: a title row with the category, then one row
 * per subcategory. A subcategory with children opens another subcategory level; one without opens
 * its products.
 */
class ClickAndCollectProductsSubcategoryAdapter(
    private val subcategories: ArrayList<SubcategoryItem>,
    val context: Context?,
    private val listener: OnSubcategoryClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Implemented by the host screen; each subcategory tap calls exactly one of these two methods.
     */
    interface OnSubcategoryClickListener {
        fun loadSubcategories(subcategories: Category)
        fun loadProductsWithinSubcategory(subcategoryId: Int)
    }

    /**
     * Any viewType other than SUBCATEGORY_TITLE_TYPE gets the subcategory row holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == SUBCATEGORY_TITLE_TYPE) {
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

    /**
     * The casts rely on onCreateViewHolder pairing each view type with its holder class; a view
     * type outside the two constants is left unbound.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            SUBCATEGORY_TITLE_TYPE -> setCategoryTitle(viewHolder as CategoryTitleViewHolder, position)
            SUBCATEGORY_ITEM_TYPE -> setSubcategoryItem(viewHolder as CatalogViewHolder, position)
        }
    }

    /**
     * getOrNull keeps an out-of-range position from throwing, and a null or false isTitle both
     * give the subcategory row type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (subcategories.getOrNull(position)?.isTitle == true) {
            SUBCATEGORY_TITLE_TYPE
        } else {
            SUBCATEGORY_ITEM_TYPE
        }
    }

    /**
     * Holders are recycled, so every field and the click listener are set again on each bind. This
     * overwrites whatever an earlier row left in them.
     */
    private fun setSubcategoryItem(holder: CatalogViewHolder, position: Int) {
        val subcategory = subcategories[position].subcategory
        with(holder) {
            categoryName.text = subcategory?.name
            // A count of 12 shows as "(12)".
            productAmount.text = String.format("(%s)", subcategories[position].productAmount)
            // Subcategory rows never show the image.
            categoryImage.gone()
            // When the entry has no subcategory, the row shows no name and a tap does nothing.
            categoryItem.setOnClickListener { subcategory?.let { onSubcategoryClicked(it) } }
        }
    }

    /**
     * Example: a subcategory with three children is wrapped in a Category whose subcategories are
     * those three, so it opens another subcategory level. A null or empty child list sends only
     * the id, which opens its products.
     */
    private fun onSubcategoryClicked(subcategory: Subcategory) {
        val children = subcategory.subcategories
        if (children.isNullOrEmpty()) {
            listener.loadProductsWithinSubcategory(subcategory.id)
        } else {
            // The next level is shown like a category, with the children as its subcategories.
            listener.loadSubcategories(
                Category(
                    id = subcategory.id,
                    name = subcategory.name,
                    image = null,
                    count = subcategory.count,
                    type = "",
                    subcategories = children
                )
            )
        }
    }

    /**
     * Both views are made visible on every bind, whatever visibility the layout or a previous bind
     * left.
     */
    private fun setCategoryTitle(holder: CategoryTitleViewHolder, position: Int) {
        with(holder) {
            productAmount.visible()
            title.visible()
            title.text = subcategories[position].categoryName
            productAmount.text = String.format("(%s)", subcategories[position].productAmount)
        }
    }

    inner class CatalogViewHolder(val view: ProductPromotionRowBinding) : RecyclerView.ViewHolder(view.root) {
        val categoryName = view.categoryName
        val categoryItem = view.categoryItem
        val productAmount = view.productAmount
        val categoryImage = view.categoryImage
    }

    inner class CategoryTitleViewHolder(val view: CategoryTitleRowBinding) : RecyclerView.ViewHolder(view.root) {
        val title = view.title
        val productAmount = view.amount
    }

    /**
     * These are the values getItemViewType returns and that onCreateViewHolder and
     * onBindViewHolder test.
     */
    companion object {
        const val SUBCATEGORY_TITLE_TYPE = 0
        const val SUBCATEGORY_ITEM_TYPE = 1
    }
}

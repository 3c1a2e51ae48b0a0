/*
 * Shows a flat list of CategoryItem entries in a RecyclerView, choosing one of three row layouts
 * per entry. getItemViewType picks the type from the entry, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it. Title rows use CategoryTitleViewHolder and all
 * other rows use CatalogViewHolder. A tap on a catalog row's card passes the entry at the tapped
 * position to onItemClick. Images load through Glide only while a context is present.
 */
package net.elraria.ui.clickandcollect.productsoffer.adapters.category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import net.elraria.R
import net.elraria.extensions.applyPlaceholder
import net.elraria.extensions.gone
import net.elraria.extensions.loadWithHeaders
import net.elraria.models.dto.clickandcollect.productsoffer.categories.CategoryItem

class ClickAndCollectProductsOfferAdapter(private val categories: ArrayList<CategoryItem>, val context: Context?): RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * Set by the owner after construction; while it is null, taps do nothing.
     */
    var onItemClick: ((CategoryItem) -> Unit)? = null

    /**
     * CATEGORY_ITEM_TYPE falls to the else branch. Both non-title layouts feed CatalogViewHolder,
     * so each must contain the four ids it looks up, or the non-null fields fail at creation.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder  = when(viewType){
        CATEGORY_TITLE_TYPE -> {
            val view = LayoutInflater.from(context).inflate(R.layout.category_title_row, parent, false)
            CategoryTitleViewHolder(view)
        }
        CATEGORY_EXTRA_TYPE -> {
            val view = LayoutInflater.from(context).inflate(R.layout.extra_category_row, parent, false)
            CatalogViewHolder(view)
        }
        else -> {
            val view = LayoutInflater.from(context).inflate(R.layout.product_promotion_row, parent, false)
            CatalogViewHolder(view)
        }
    }

    override fun getItemCount(): Int = categories.size

    /**
     * Each view type has its own binder; the cast inside each binder relies on onCreateViewHolder
     * pairing the same type with the matching holder.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when(viewHolder.itemViewType){
            CATEGORY_TITLE_TYPE ->{
                setTitle(viewHolder)
            }
            CATEGORY_ITEM_TYPE ->{
                setCategoryItem(viewHolder, position)
            }
            CATEGORY_EXTRA_TYPE ->{
                setExtraCategoryItem(viewHolder, position)
            }
        }
    }

    private fun setTitle(viewHolder: RecyclerView.ViewHolder){
        val catalogViewHolder = (viewHolder as CategoryTitleViewHolder)
        // A title row hides both of its views and reads nothing from its entry.
        catalogViewHolder.title.gone()
        catalogViewHolder.separator.gone()
    }

    private fun setCategoryItem(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val catalogViewHolder = (viewHolder as CatalogViewHolder)
        
        val category = categories[position]

        with(catalogViewHolder){
            categoryName.text = category.category?.name
            setProductsAmount(position)
            // When the entry has no image, clear cancels any pending load and empties the view, so
            // a recycled row does not keep another entry's picture. Plain rows use a circle crop.
            context?.let { context ->
                category.category?.image?.let { image ->
                    Glide.with(context).loadWithHeaders(image)
                            .apply(RequestOptions.circleCropTransform())
                            .into(categoryImage)
                } ?: Glide.with(context).clear(categoryImage)
            }
        }
    }

    private fun setExtraCategoryItem(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val catalogViewHolder = (viewHolder as CatalogViewHolder)

        val category = categories[position]

        with(catalogViewHolder){
            categoryName.text = category.category?.name
            setProductsAmount(position)
            // Wide "HALF" rows use a center crop plus the placeholder from applyPlaceholder,
            // rather than the circle crop of plain rows.
            context?.let { context ->
                category.category?.image?.let { imageUrl ->
                    Glide.with(context).loadWithHeaders(imageUrl)
                            .apply(RequestOptions.centerCropTransform())
                            .applyPlaceholder()
                            .into(categoryImage)
                } ?: Glide.with(context).clear(categoryImage)
            }
        }
    }

    /**
     * The title flag is checked first, so an entry with isTitle true and type "HALF" is a title
     * row; a null isTitle counts as false.
     */
    override fun getItemViewType(position: Int): Int = when {
        categories[position].isTitle == true -> CATEGORY_TITLE_TYPE
        categories[position].category?.type == "HALF" -> CATEGORY_EXTRA_TYPE
        else -> CATEGORY_ITEM_TYPE
    }

    companion object{
        const val CATEGORY_TITLE_TYPE = 0
        const val CATEGORY_ITEM_TYPE = 1
        const val CATEGORY_EXTRA_TYPE = 2
    }

    /**
     * Declared inner so that it can read categories and onItemClick from the adapter.
     */
    inner class CatalogViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val categoryName: TextView = view.findViewById(R.id.category_name)
        val categoryItem: CardView = view.findViewById(R.id.category_item)
        val productAmount: TextView = view.findViewById(R.id.product_amount)
        val categoryImage: ImageView = view.findViewById(R.id.category_image)

        init {
            categoryItem.setOnClickListener {
                // adapterPosition is NO_POSITION when the row has no current position, e.g. after
                // its item was removed, and indexing categories with it would throw.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onItemClick?.invoke(categories[adapterPosition])
                }
            }
        }

        fun setProductsAmount(position: Int){
            // A count of 12 gives "(12)". A null category or count gives "(null)", because
            // toString on a nullable value yields "null".
            productAmount.text = String.format("(%s)",  categories[position].category?.count.toString())
        }
    }

    inner class CategoryTitleViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val separator: View = view.findViewById(R.id.separator)
    }
}

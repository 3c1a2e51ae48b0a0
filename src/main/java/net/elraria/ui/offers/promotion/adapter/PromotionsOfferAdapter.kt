/*
 * Shows a flat list of CategoryItem entries as three kinds of row. getItemViewType picks the kind
 * for each position, onCreateViewHolder inflates the matching binding, and onBindViewHolder
 * dispatches on the holder's type to a setter that casts the holder back. Title rows use their own
 * holder class, while the two category kinds share CatalogViewHolder and differ only in the
 * binding it wraps. Taps on category rows go to onItemClick with the item found at the holder's
 * adapter position when the tap happens.
 */
package net.elraria.ui.offers.promotion.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import net.elraria.databinding.CategoryTitleRowBinding
import net.elraria.databinding.ExtraCategoryRowBinding
import net.elraria.databinding.ProductPromotionRowBinding
import net.elraria.extensions.applyPlaceholder
import net.elraria.extensions.gone
import net.elraria.extensions.loadWithHeaders
import net.elraria.models.dto.category.CategoryItem

class PromotionsOfferAdapter(
    private val categories: ArrayList<CategoryItem>,
    private val context: Context?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When null, taps on category rows do nothing; it can be set or replaced at any time because
     * it is read at tap time, not at bind time.
     */
    var onItemClick: ((CategoryItem) -> Unit)? = null

    /**
     * These values are returned by getItemViewType and matched in both onCreateViewHolder and
     * onBindViewHolder, so all three places must change together.
     */
    companion object {
        const val CATEGORY_TITLE_TYPE = 0
        const val CATEGORY_ITEM_TYPE = 1
        const val CATEGORY_EXTRA_TYPE = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The else branch covers CATEGORY_ITEM_TYPE and any other value, so an unexpected type
        // still gets a product promotion row.
        return when (viewType) {
            CATEGORY_TITLE_TYPE -> {
                CategoryTitleViewHolder(
                    CategoryTitleRowBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                )
            }
            CATEGORY_EXTRA_TYPE -> {
                CatalogViewHolder(
                    ExtraCategoryRowBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                )
            }
            else -> {
                CatalogViewHolder(
                    ProductPromotionRowBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                )
            }
        }
    }

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's own view type is what onCreateViewHolder built it for, so the casts inside
        // the setters below match the holder's class.
        when (holder.itemViewType) {
            CATEGORY_TITLE_TYPE -> {
                setTitle(holder)
            }
            CATEGORY_EXTRA_TYPE -> setExtraCategoryItem(holder, position)
            CATEGORY_ITEM_TYPE -> {
                setCategoryItem(holder, position)
            }
        }
    }

    /**
     * Title rows take nothing from their item; the title and separator are hidden on every bind.
     */
    private fun setTitle(holder: RecyclerView.ViewHolder) {
        val binding = (holder as CategoryTitleViewHolder).binding
        binding.title.gone()
        binding.separator.gone()
    }

    private fun setCategoryItem(holder: RecyclerView.ViewHolder, position: Int) {
        val categoryViewHolder = holder as CatalogViewHolder
        categoryViewHolder.bindCategoryItem(categories[position], position)
    }

    private fun setExtraCategoryItem(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CatalogViewHolder).apply {
            val item = categories[position]
            bindCategoryItem(item, position)
        }
    }

    /**
     * isTitle is checked first, so a title item whose category type is "HALF" is still a title
     * row; for example, isTitle false with type "HALF" gives 2, and a null category gives 1.
     */
    override fun getItemViewType(position: Int): Int =
        when {
            categories[position].isTitle -> CATEGORY_TITLE_TYPE
            categories[position].category?.type == "HALF" -> CATEGORY_EXTRA_TYPE
            else -> CATEGORY_ITEM_TYPE
        }

    /**
     * bindCategoryItem only handles ExtraCategoryRowBinding and ProductPromotionRowBinding; any
     * other binding is left unbound.
     */
    inner class CatalogViewHolder(val binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindCategoryItem(item: CategoryItem, position: Int) {
            when (binding) {
                is ExtraCategoryRowBinding -> {
                    binding.categoryName.text = item.category?.name

                    // With %s a count of 12 shows as "(12)", and a null count or null category
                    // shows as "(null)".
                    binding.productAmount.text = String.format("(%s)", item.category?.count)

                    // With no image URL, the ImageView is cleared so it does not keep whatever it
                    // showed last.
                    item.category?.image?.let { icon ->
                        Glide.with(binding.root.context)
                            .loadWithHeaders(icon)
                            .apply(RequestOptions.centerCropTransform())
                            .applyPlaceholder()
                            .into(binding.categoryImage)
                    } ?: Glide.with(binding.root.context).clear(binding.categoryImage)
                    // A new listener replaces the old one on each bind, and it reads
                    // adapterPosition at tap time so the item stays correct after moves;
                    // NO_POSITION means the row is being removed or laid out.
                    binding.categoryItem.setOnClickListener {
                        val clickedPosition = adapterPosition
                        if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                        onItemClick?.let { onItemClick ->
                            onItemClick(categories[clickedPosition])
                        }
                    }
                }
                is ProductPromotionRowBinding -> {
                    binding.categoryName.text = item.category?.name

                    binding.productAmount.text = String.format("(%s)", item.category?.count)

                    // Unlike the extra row, this image is circle-cropped and has no placeholder;
                    // with no URL the view is cleared.
                    item.category?.image?.let { icon ->
                        Glide.with(binding.root.context)
                            .loadWithHeaders(icon)
                            .apply(RequestOptions.circleCropTransform())
                            .into(binding.categoryImage)
                    } ?: Glide.with(binding.root.context).clear(binding.categoryImage)
                    binding.categoryItem.setOnClickListener {
                        val clickedPosition = adapterPosition
                        if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                        onItemClick?.let { onItemClick -> onItemClick(categories[clickedPosition]) }
                    }
                }
            }
        }
    }


    inner class CategoryTitleViewHolder(val binding: CategoryTitleRowBinding) :
        RecyclerView.ViewHolder(binding.root)

}

/*
 * Shows a flat list of CategoryProduct rows in a RecyclerView, in three layouts: title rows become
 * category headers, restricted products become a login prompt while the user is logged out or
 * never logged in, and all other rows become product cards with a price. getItemViewType picks the
 * layout for each row, onCreateViewHolder inflates it and onBindViewHolder fills it from the same
 * list. Through CategoryHeaderInterface the adapter also finds and fills a sticky header, and it
 * reuses setupCategoryRow for this. setProductsFromCategoryInteractor must be called before any
 * row is tapped, because every click handler reads the lateinit listener.
 */
package net.elraria.ui.clickandcollect.productsoffer.adapters.products

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import net.elraria.R
import net.elraria.extensions.applyPlaceholder
import net.elraria.extensions.fromHtml
import net.elraria.extensions.invisible
import net.elraria.extensions.isLessOrEqualToZero
import net.elraria.extensions.loadWithHeaders
import net.elraria.extensions.setFractionalPartOfDouble
import net.elraria.extensions.setIntegralPartOfDouble
import net.elraria.extensions.visible
import net.elraria.extensions.visibleOrGone
import net.elraria.models.dto.clickandcollect.productsoffer.products.CategoryProduct
import net.elraria.models.entities.UserEntity
import net.elraria.ui.offers.promotion.adapter.CategoryHeaderInterface

/**
 * The list passed in is kept by reference and grows in place through addMoreProductsFromCategory.
 * Every position-based lookup reads that list directly.
 */
class ClickAndCollectProductsFromCategoryAdapter(
    private val productsFromCategory: ArrayList<CategoryProduct>,
    val userStatus: UserEntity.UserStatus,
    val userVatSelection: Boolean,
    private val languageCode: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    CategoryHeaderInterface {
    /**
     * Reading this before setProductsFromCategoryInteractor throws
     * UninitializedPropertyAccessException. It is read only inside click handlers, so binding
     * works without it.
     */
    private lateinit var listener: ProductsFromCategoryInteractor

    /**
     * getItemViewType returns these values, and both onCreateViewHolder and onBindViewHolder
     * branch on them.
     */
    companion object {
        const val CATEGORY_NAME_TYPE = 0
        const val PRODUCT_ITEM_TYPE = 1
        const val USER_NOT_LOGIN_TYPE = 2
    }

    interface ProductsFromCategoryInteractor {
        fun goToProductPage(productId: String)
        fun goToLoginPage()
    }

    /**
     * The else branch serves PRODUCT_ITEM_TYPE and any unknown type, so an unexpected value still
     * gets a product card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            CATEGORY_NAME_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.promotion_product_category_row, parent, false)
                ProductCategoryViewHolder(view)
            }
            USER_NOT_LOGIN_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.user_not_login_row, parent, false)
                UserNotLoginViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.click_and_collect_offer_product_row, parent, false)
                // The holder gets its own copy of the VAT flag, which shadows the adapter's flag
                // inside the holder.
                ProductsFromCategoryItemViewHolder(view, userVatSelection)
            }
        }

    override fun getItemCount() = productsFromCategory.size

    /**
     * Inserts at the old end. For example, with 10 rows and 5 new ones it notifies positions 10 to
     * 14. An empty batch notifies a range of size 0.
     */
    fun addMoreProductsFromCategory(promotionProducts: ArrayList<CategoryProduct>) {
        val lastItemPosition = productsFromCategory.size
        productsFromCategory.addAll(promotionProducts)
        notifyItemRangeInserted(lastItemPosition, promotionProducts.size)
    }

    /**
     * The branch follows the holder's view type, which matches the type getItemViewType gave for
     * this position, so each cast below is to the holder that type created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            CATEGORY_NAME_TYPE -> setCategoryNameType(holder, position)
            PRODUCT_ITEM_TYPE -> setProductItemType(holder, position)
            USER_NOT_LOGIN_TYPE -> {
                holder as UserNotLoginViewHolder
                // The clustered flag picks which of the two availability string resources the
                // label shows.
                if (productsFromCategory[position].clustered) {
                    holder.productNotAvailableLabel.setText(R.string.availability_products_label)
                } else {
                    holder.productNotAvailableLabel.setText(R.string.availability_product_label)
                }
                holder.goToLoginPageButton.setOnClickListener {
                    listener.goToLoginPage()
                }
            }
        }
    }

    /**
     * A title row is checked first, so a title is never shown as a login prompt. A restricted
     * product gets the prompt only for the LOGOUT and NEVER_LOGGED_IN statuses. Any other status
     * shows the normal card.
     */
    override fun getItemViewType(position: Int) =
        if (productsFromCategory[position].isTitle) {
            CATEGORY_NAME_TYPE
        } else {
            if (productsFromCategory[position].restricted && isUserNotLoggedIn()) {
                USER_NOT_LOGIN_TYPE
            } else {
                PRODUCT_ITEM_TYPE
            }
        }

    // Walks back to the nearest title row; falls back to the first position when none is found.
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        // Example: with titles at 0 and 4, item 6 checks positions 6, 5 and 4 and returns 4. If no
        // title is found, the loop ends at -1 and the result becomes 0, even when row 0 is not a
        // title.
        var headerPosition = itemPosition
        do {
            if (isHeader(headerPosition)) {
                break
            }
            headerPosition--
        } while (headerPosition >= 0)
        return headerPosition.coerceAtLeast(0)
    }

    override fun getHeaderLayout(headerPosition: Int): Int = R.layout.promotion_product_category_row

    /**
     * The position comes from getHeaderPositionForItem. When it fell back to 0 on a product row,
     * that product's category and subcategory names are shown in the header.
     */
    override fun bindHeaderData(header: View, headerPosition: Int) {
        val category = header.findViewById<TextView>(R.id.category_name)
        val subcategory = header.findViewById<TextView>(R.id.subcategory_name)
        val headerCategoryProduct = productsFromCategory[headerPosition]
        setupCategoryRow(category, subcategory, headerCategoryProduct)
    }

    /**
     * A position past the end returns false instead of throwing, so the header search can start
     * beyond the list.
     */
    override fun isHeader(itemPosition: Int): Boolean = if (productsFromCategory.size > itemPosition) {
        productsFromCategory[itemPosition].isTitle
    } else {
        false
    }

    private fun isUserNotLoggedIn() =
        (userStatus == UserEntity.UserStatus.LOGOUT || userStatus == UserEntity.UserStatus.NEVER_LOGGED_IN)

    private fun setProductItemType(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ProductsFromCategoryItemViewHolder
        val productItemSection =
            holder.view.findViewById<ConstraintLayout>(R.id.promotion_product_item)
        productItemSection.setOnClickListener {
            // The position is captured when the row is bound, so a tap opens the product that was
            // at that index at bind time.
            listener.goToProductPage("${productsFromCategory[position].productId}")
        }
        // The image is loaded before the text. setItem then sets the name, the price and the
        // weight fields.
        holder.loadImage(position)
        holder.setItem(position)
    }

    private fun setCategoryNameType(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ProductCategoryViewHolder
        val category = holder.category
        val subcategory = holder.subcategory
        val categoryProduct = productsFromCategory[position]
        setupCategoryRow(category, subcategory, categoryProduct)
    }

    private fun setupCategoryRow(
        category: TextView,
        subcategory: TextView,
        categoryProduct: CategoryProduct
    ) {
        // Both views share one visibility. If either name is non-empty, both are shown, and an
        // empty one stays on screen with empty text.
        val isVisible = !categoryProduct.categoryName.isNullOrEmpty() ||
            !categoryProduct.subcategoryName.isNullOrEmpty()
        category.text = categoryProduct.categoryName
        category.visibleOrGone(isVisible)
        subcategory.text = categoryProduct.subcategoryName
        subcategory.visibleOrGone(isVisible)
    }

    /**
     * Gross when the user chose VAT, net otherwise, turned into a string by interpolation. For
     * example, 12.5 becomes "12.5", and that one string feeds both the integral and fractional
     * setters.
     */
    private fun getCorrectPrice(categoryProduct: CategoryProduct) =
        with(categoryProduct.bestPrice) {
            if (userVatSelection) "$bruttoTotal" else "$nettoTotal"
        }

    fun setProductsFromCategoryInteractor(listener: ProductsFromCategoryInteractor) {
        this.listener = listener
    }

    inner class UserNotLoginViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val productNotAvailableLabel: TextView
        val goToLoginPageButton: Button

        init {
            productNotAvailableLabel = view.findViewById(R.id.product_not_available_label)
            goToLoginPageButton = view.findViewById(R.id.go_to_login_page_button)
        }
    }

    inner class ProductCategoryViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val category: TextView = view.findViewById(R.id.category_name)
        val subcategory: TextView = view.findViewById(R.id.subcategory_name)
    }

    inner class ProductsFromCategoryItemViewHolder(
        val view: View,
        val userVatSelection: Boolean
    ) : RecyclerView.ViewHolder(view) {
        private val productImage: ImageView = view.findViewById(R.id.image_iv)
        private val productName: TextView = view.findViewById(R.id.name)
        private val productPrice: TextView = view.findViewById(R.id.price_tv)
        private val restProductPrice: TextView = view.findViewById(R.id.rest_price_tv)
        private val unitPrice: TextView = view.findViewById(R.id.unit_tv)
        private val vatInfo: TextView = view.findViewById(R.id.vat_info_tv)
        private val checkPrice: TextView = view.findViewById(R.id.check_price_mask)
        private val pricePerUnitValue: TextView = view.findViewById(R.id.price_per_unit_value)
        private val pricePerUnitText: TextView = view.findViewById(R.id.price_per_unit_text)
        private val weightProductInfo: Group = view.findViewById(R.id.weight_product_info)

        /**
         * Only the first image is used. With no images, Glide clears the view so a recycled row
         * does not keep the previous product's picture.
         */
        fun loadImage(position: Int) {
            productsFromCategory[position].images?.firstOrNull()?.let { url ->
                view.context?.let { context ->
                    Glide.with(context)
                        .loadWithHeaders(url)
                        .applyPlaceholder()
                        .into(productImage)
                }
            } ?: Glide.with(productImage).clear(productImage)
        }

        /**
         * The price is set before the weight data because prepareDataForWeightProduct can override
         * unitPrice visibility and, for "pl", the price text. A bestPrice.available of null counts
         * as unknown.
         */
        fun setItem(position: Int) {
            productName.text = productsFromCategory[position].productName
            if (productsFromCategory[position].bestPrice.available == true) {
                prepareKnownPrice(position)
            } else {
                prepareUnknownPrice()
            }
            prepareDataForWeightProduct(position)
        }

        private fun prepareDataForWeightProduct(position: Int) {
            val promotionProduct = productsFromCategory[position]
            val packWeight = promotionProduct.packWeight
            // The amount info appears only for a pack weight above zero. Otherwise the per-pack
            // unit label is shown instead when the price is known.
            val isAmountInfoVisible = packWeight != null && !packWeight.isLessOrEqualToZero()
            weightProductInfo.visibleOrGone(isAmountInfoVisible)
            // With no pack weight and an unknown price this is skipped, so unitPrice stays
            // invisible from prepareUnknownPrice. When the amount info shows, unitPrice is gone
            // unless setupUiForPoland shows it again.
            if (isAmountInfoVisible || promotionProduct.bestPrice.available == true) unitPrice.visibleOrGone(isAmountInfoVisible.not())

            if (isAmountInfoVisible) {
                val pricePerUnitValueText =
                    promotionProduct.unitPrice?.bruttoTotal?.let { String.format("%.2f", it) } ?: ""
                pricePerUnitValue.text = pricePerUnitValueText

                // Only the exact code "pl" takes this path. A null code skips it.
                if (languageCode == "pl") setupUiForPoland(promotionProduct)
            }
        }

        private fun setupUiForPoland(product: CategoryProduct) {
            // This undoes the gone state set just before in prepareDataForWeightProduct.
            unitPrice.visible()
            pricePerUnitText.setText(R.string.price_per_pack)
            unitPrice.text =
                itemView.resources.getString(R.string.shopping_pack_type, product.packWeightUm)
            // A missing unit price falls back to "0.0". If the best price is unknown, these fields
            // get text but stay invisible from prepareUnknownPrice.
            val productInteger = (if (userVatSelection) product.unitPrice?.bruttoTotal else product.unitPrice?.nettoTotal)?.toString() ?: "0.0"
            productPrice.setIntegralPartOfDouble(productInteger)
            restProductPrice.setFractionalPartOfDouble(productInteger)
            // In this layout the values trade places: the main price shows the unit price and the
            // per-unit field shows the best price. Both are gross or net as userVatSelection says.
            val pricePerUnitValueText =
                String.format("%.2f", if (userVatSelection) product.bestPrice.bruttoTotal else product.bestPrice.nettoTotal)
            // The best price is read without a null check here, unlike the unit price above.
            pricePerUnitValue.text = pricePerUnitValueText
        }

        /**
         * The check-price mask is hidden and the price parts are shown. The unit text is a slash
         * plus the pack type; for example, "kg" gives "/kg".
         */
        private fun prepareKnownPrice(position: Int) {
            val promotionProduct = productsFromCategory[position]
            checkPrice.invisible()
            productPrice.visible()
            restProductPrice.visible()
            unitPrice.visible()
            unitPrice.text = "/${promotionProduct.packType}"

            vatInfo.visible()
            // getCorrectPrice is called once for each part, and both calls give the same string.
            productPrice.setIntegralPartOfDouble(getCorrectPrice(promotionProduct))
            restProductPrice.setFractionalPartOfDouble(getCorrectPrice(promotionProduct))
            if (userVatSelection)
                vatInfo.setText(R.string.with_vat)
            else
                vatInfo.setText(R.string.without_vat)
        }

        /**
         * Invisible rather than gone, so the hidden price views keep their layout space and the
         * card does not change height between known and unknown prices.
         */
        private fun prepareUnknownPrice() {
            checkPrice.visible()
            checkPrice.fromHtml(R.string.check_price)
            productPrice.invisible()
            restProductPrice.invisible()
            unitPrice.invisible()
            vatInfo.invisible()
        }
    }
}

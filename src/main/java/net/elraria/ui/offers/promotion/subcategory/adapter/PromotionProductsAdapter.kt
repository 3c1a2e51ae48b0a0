/*
 * Feeds a RecyclerView from one flat list in which title entries become category header rows,
 * restricted entries become login prompts for logged-out or never-logged-in users, and all other
 * entries become product rows with image and price. getItemViewType picks the row kind,
 * onCreateViewHolder inflates the matching binding and onBindViewHolder routes to the setup for
 * that kind. The same list also drives sticky headers through the CategoryHeaderInterface methods,
 * which search backwards for the nearest title entry. Clicks go to a PromotionProductInteractor
 * that has to be set before any row is tapped.
 */
package net.elraria.ui.offers.promotion.subcategory.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import net.elraria.R
import net.elraria.databinding.PromotionProductCategoryRowBinding
import net.elraria.databinding.PromotionProductRowBinding
import net.elraria.databinding.UserNotLoginRowBinding
import net.elraria.extensions.applyPlaceholder
import net.elraria.extensions.fromHtml
import net.elraria.extensions.invisible
import net.elraria.extensions.loadWithHeaders
import net.elraria.extensions.setFractionalPartOfDouble
import net.elraria.extensions.setIntegralPartOfDouble
import net.elraria.extensions.visible
import net.elraria.extensions.visibleOrGone
import net.elraria.models.dto.promotion.products.CategoryProduct
import net.elraria.models.entities.UserEntity.UserStatus
import net.elraria.ui.offers.promotion.adapter.CategoryHeaderInterface

/**
 * The list is changed in place. userStatus, userVatSelection and country are vals fixed for the
 * adapter's lifetime, and they decide the row kind, the price shown and the name casing.
 */
class PromotionProductsAdapter(
    private val promotionProducts: ArrayList<CategoryProduct>,
    val userStatus: UserStatus,
    val userVatSelection: Boolean,
    val country: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CategoryHeaderInterface {

    interface PromotionProductInteractor {
        fun goToLoginPage()
        fun goToProductPage(productId: String)
    }

    /**
     * Set this through setPromotionProductInteractor before a bound row is tapped, because a tap
     * before that throws on the uninitialized lateinit property.
     */
    private lateinit var listener: PromotionProductInteractor

    companion object {
        const val CATEGORY_NAME_TYPE = 0
        const val PRODUCT_ITEM_TYPE = 1
        const val USER_NOT_LOGIN_TYPE = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than header or login prompt, in practice PRODUCT_ITEM_TYPE, gets a
        // product row, and that holder receives the adapter's VAT flag.
        return when (viewType) {
            CATEGORY_NAME_TYPE -> PromotionProductCategoryViewHolder(
                PromotionProductCategoryRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            USER_NOT_LOGIN_TYPE -> UserNotLoginViewHolder(
                UserNotLoginRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            else -> PromotionProductItemViewHolder(
                PromotionProductRowBinding.inflate(LayoutInflater.from(parent.context), parent, false), userVatSelection
            )
        }
    }

    override fun getItemCount() = promotionProducts.size

    /**
     * Appends to the backing list and announces only the new range: with 10 items and 5 added,
     * positions 10 to 14 are inserted without rebinding the existing rows.
     */
    fun addPromotionProducts(promotionProducts: ArrayList<CategoryProduct>) {
        val previousSize = this.promotionProducts.size
        this.promotionProducts.addAll(promotionProducts)
        notifyItemRangeInserted(previousSize, promotionProducts.size)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            CATEGORY_NAME_TYPE -> setCategoryNameType(holder, position)
            PRODUCT_ITEM_TYPE -> setProductItemType(holder, position)
            USER_NOT_LOGIN_TYPE -> {
                // The label text depends on the clustered flag of the entry.
                if (promotionProducts[position].clustered) {
                    (holder as UserNotLoginViewHolder).productNotAvailableLabel.setText(R.string.availability_products_label)
                } else {
                    (holder as UserNotLoginViewHolder).productNotAvailableLabel.setText(R.string.availability_product_label)
                }
                // Click listeners are attached again on every bind because holders are recycled
                // across positions.
                holder.goToLoginPageButton.setOnClickListener { listener.goToLoginPage() }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // The title check comes first, so a title entry is always a header even if it is
            // restricted. isUserLogin is true for LOGOUT and NEVER_LOGGED_IN, so only those users
            // see restricted entries as login prompts.
            promotionProducts[position].isTitle -> CATEGORY_NAME_TYPE
            promotionProducts[position].restricted && isUserLogin() -> USER_NOT_LOGIN_TYPE
            else -> PRODUCT_ITEM_TYPE
        }
    }

    // Walks back from the item to the nearest header, falling back to the first position.
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        // Example: with titles at 0 and 4, item 6 checks 6, 5 and 4 and returns 4. With no title
        // at or before the item, 0 is returned even if position 0 is not a title.
        var itemPositionHelper = itemPosition
        while (true) {
            if (this.isHeader(itemPositionHelper))
                return itemPositionHelper
            itemPositionHelper -=1
            if (itemPositionHelper < 0) return 0
        }
    }

    override fun bindHeaderData(header: View, headerPosition: Int) {
        // The sticky header view uses the layout from getHeaderLayout, so it is bound with the
        // same binding class and filled in the same way as an in-list category row.
        val viewHolder = PromotionProductCategoryRowBinding.bind(header)
        val category = viewHolder.categoryName
        val subcategory = viewHolder.subcategoryName
        setupCategoryRow(category, subcategory, promotionProducts[headerPosition])
    }

    /**
     * The size check makes positions past the end report false instead of throwing.
     */
    override fun isHeader(itemPosition: Int) = promotionProducts.size > itemPosition && promotionProducts[itemPosition].isTitle

    private fun isUserLogin() = userStatus == UserStatus.LOGOUT || userStatus == UserStatus.NEVER_LOGGED_IN

    private fun setProductItemType(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as PromotionProductItemViewHolder) {
            // The click captures the position at bind time and sends that product's id as a
            // string.
            view.promotionProductItem.setOnClickListener { listener.goToProductPage(promotionProducts[position].productId.toString()) }
            loadImage(position)
            setItem(position)
        }
    }

    private fun setCategoryNameType(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PromotionProductCategoryViewHolder
        val category = viewHolder.category
        val subcategory = viewHolder.subcategory
        setupCategoryRow(category, subcategory, promotionProducts[position])
    }

    private fun setupCategoryRow(category: TextView, subcategory: TextView, item: CategoryProduct) {
        // Both views share one visibility. If either name is non-empty, both are shown, including
        // the empty one; if both are null or empty, both are gone.
        val hasText = (!item.categoryName.isNullOrEmpty() || !item.subcategoryName.isNullOrEmpty())
        with(category) {
            text = item.categoryName
            visibleOrGone(hasText)
        }
        with(subcategory) {
            text = item.subcategoryName
            visibleOrGone(hasText)
        }
    }

    fun setPromotionProductInteractor(promotionProductsInteractor: PromotionProductInteractor) {
        listener = promotionProductsInteractor
    }

    override fun getHeaderLayout(headerPosition: Int) = R.layout.promotion_product_category_row

    /**
     * Uses brutto when the user chose VAT display and netto otherwise, as a string that feeds both
     * price views.
     */
    private fun CategoryProduct.getCorrectPrice() = if (userVatSelection) bestPrice.brutto.toString() else bestPrice.netto.toString()

    inner class PromotionProductCategoryViewHolder(val view: PromotionProductCategoryRowBinding) : RecyclerView.ViewHolder(view.root) {
        val category: TextView = view.categoryName
        val subcategory: TextView = view.subcategoryName
    }

    /**
     * The userVatSelection parameter shadows the adapter's property of the same name. The adapter
     * passes its own value, so the two agree.
     */
    inner class PromotionProductItemViewHolder(val view: PromotionProductRowBinding, val userVatSelection: Boolean) : RecyclerView.ViewHolder(view.root) {
        private val productImage = view.imageIv
        private val productName = view.name
        private val productPrice = view.priceTv
        private val restProductPrice = view.restPriceTv
        private val unitPrice = view.unitTv
        private val vatInfo = view.vatInfoTv
        private val checkPrice = view.checkPriceMask

        fun loadImage(position: Int) {
            // With no image URL the view is cleared and nothing is loaded into it.
            val url = promotionProducts[position].images?.firstOrNull()
            if (url == null) {
                // Clearing cancels any load still pending for this recycled view, so an earlier
                // product's image cannot appear after the row is rebound.
                Glide.with(productImage).clear(productImage)
                productImage.setImageDrawable(null)
                return
            }
            view.root.context?.let{
                Glide.with(it).loadWithHeaders(url).applyPlaceholder().into(productImage)
            }
        }

        fun setItem(position: Int) {
            with(productName) {
                // Names are upper-cased unless country is exactly "de", so a null country also
                // gives upper case.
                isAllCaps = country != "de"
                text = promotionProducts[position].productName
                // Each branch sets the visibility of all five price views. This matters because a
                // recycled holder may still show the state left by the other branch.
                if (promotionProducts[position].bestPrice.available) {
                    prepareKnownPrice(position)
                } else {
                    prepareUnknownPrice()
                }
            }
        }

        private fun prepareKnownPrice(position: Int) {
            val product = promotionProducts[position]
            // Invisible rather than gone keeps each view's space, so the row layout stays the same
            // whichever branch ran.
            checkPrice.invisible()

            with(productPrice) {
                visible()
                setIntegralPartOfDouble(product.getCorrectPrice())
            }

            with(restProductPrice) {
                visible()
                setFractionalPartOfDouble(product.getCorrectPrice())
            }

            with(unitPrice) {
                visible()
                // Example: a packType of kg shows "/kg".
                text = "/${product.packType}"
            }

            with(vatInfo) {
                visible()
                if (userVatSelection) setText(R.string.with_vat) else setText(R.string.without_vat)
            }
        }

        private fun prepareUnknownPrice() {
            with (checkPrice) {
                visible()
                fromHtml(R.string.check_price)
            }
            productPrice.invisible()
            restProductPrice.invisible()
            unitPrice.invisible()
            vatInfo.invisible()
        }
    }

    inner class UserNotLoginViewHolder(val view: UserNotLoginRowBinding) : RecyclerView.ViewHolder(view.root) {
        val productNotAvailableLabel: TextView = view.productNotAvailableLabel
        val goToLoginPageButton: Button = view.goToLoginPageButton
    }
}

/*
 * Shows click-and-collect search results in a RecyclerView, where each position becomes either a
 * login prompt row or a product row. The user status fixed at construction picks the view type in
 * getItemViewType, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it.
 * Product rows show the image, the name, a price split into integral and fractional views chosen
 * by the VAT flag, and extra per-unit details for weight products. The products list is shared
 * state that is read by binding and click handlers and changed by initProductList, addMoreProducts
 * and removeAllElements. The listener must be set before any row is clicked, because both handlers
 * read it.
 */
package net.elraria.ui.clickandcollect.productsoffer.search.adapter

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
import net.elraria.models.dto.clickandcollect.productsoffer.products.Product
import net.elraria.models.entities.UserEntity

class ClickAndCollectSearchResultAdapter(private val userStatus: UserEntity.UserStatus,
                                         private val userVatSelection: Boolean,
                                         private val languageCode: String?): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Lateinit, so a click before setOnSearchedProductClickListener has been called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: SearchResultClickListener
    private var products: ArrayList<Product> = arrayListOf()

    /**
     * View type ids returned by getItemViewType and matched again in onCreateViewHolder and
     * onBindViewHolder.
     */
    companion object {
        const val PRODUCT_ITEM_TYPE = 0
        const val USER_NOT_LOGIN_TYPE = 1
    }

    fun setOnSearchedProductClickListener(listener: SearchResultClickListener) {
        this.listener = listener
    }

    /**
     * Stores the given list by reference without notifying observers, so later addAll and clear
     * calls change the caller's list as well.
     */
    fun initProductList(products: ArrayList<Product>) {
        this.products = products
    }

    /**
     * The result depends only on userStatus, so every position gets the same view type.
     */
    private fun canShowProduct(product: Product): Boolean {
        return isUserLogin()
    }

    private fun isUserLogin(): Boolean {
        return userStatus == UserEntity.UserStatus.CURRENTLY_LOGGED_IN
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewtype: Int) : RecyclerView.ViewHolder {
        // Any type other than USER_NOT_LOGIN_TYPE falls through to the product layout.
        return when(viewtype) {
            USER_NOT_LOGIN_TYPE -> createUserNotLoginViewHolder(parent)
            else -> createProductResultsViewHolder(parent)
        }
    }

    private fun createUserNotLoginViewHolder(parent: ViewGroup) : UserNotLoginViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.user_not_login_row, parent, false)
        return UserNotLoginViewHolder(view)
    }

    private fun createProductResultsViewHolder(parent: ViewGroup) : ProductResultsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.click_and_collect_offer_product_row, parent, false)
        return ProductResultsViewHolder(view, userVatSelection)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because each type id maps to exactly one holder class in
        // onCreateViewHolder.
        when (holder.itemViewType) {
            USER_NOT_LOGIN_TYPE -> onUserNotLoginViewHolderBind(holder as UserNotLoginViewHolder)
            PRODUCT_ITEM_TYPE -> onProductViewHolderBind(holder as ProductResultsViewHolder, position)
        }
    }

    override fun getItemViewType(position: Int) = if (canShowProduct(products[position])) PRODUCT_ITEM_TYPE else USER_NOT_LOGIN_TYPE

    private fun onProductViewHolderBind(holder: ProductResultsViewHolder, position: Int) {
        with(holder) {
            setProduct(position)
            setOnItemClickListener(position)
        }

    }

    private fun onUserNotLoginViewHolderBind(holder: UserNotLoginViewHolder) {
        // Sets the label and sends the button click to listener.goToLoginPage.
        with(holder) {
            productNotAvailableLabel.setText(R.string.availability_product_label)
            goToLoginPageButton.setOnClickListener {
                listener.goToLoginPage()
            }
        }
    }

    fun addMoreProducts(products: ArrayList<Product>) {
        // Takes the size before addAll so the inserted range starts at the old end, e.g. 20
        // existing plus 10 new notifies positions 20 to 29.
        val curSize = this.products.size
        this.products.addAll(products)
        notifyItemRangeInserted(curSize, products.size)
    }

    fun removeAllElements() {
        // The count is read before clear, since after clear the size is 0 and the removal notice
        // would be empty.
        val removedCount = products.size
        products.clear()
        notifyItemRangeRemoved(0, removedCount)
    }

    override fun getItemCount() = products.size

    inner class UserNotLoginViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val productNotAvailableLabel: TextView = view.findViewById(R.id.product_not_available_label)
        val goToLoginPageButton: Button = view.findViewById(R.id.go_to_login_page_button)
    }

    inner class ProductResultsViewHolder(val view: View, val userVatSelection: Boolean) : RecyclerView.ViewHolder(view) {
        private val productImage: ImageView = view.findViewById(R.id.image_iv)
        private val productName: TextView = view.findViewById(R.id.name)
        private val productPrice: TextView = view.findViewById(R.id.price_tv)
        private val restProductPrice: TextView = view.findViewById(R.id.rest_price_tv)
        private val vatInfo: TextView = view.findViewById(R.id.vat_info_tv)
        private val productItem: ConstraintLayout = view.findViewById(R.id.promotion_product_item)
        private val unitPrice: TextView = view.findViewById(R.id.unit_tv)
        private val checkPrice: TextView = view.findViewById(R.id.check_price_mask)
        private val pricePerUnitText: TextView = view.findViewById(R.id.price_per_unit_text)
        private val pricePerUnitValue: TextView = view.findViewById(R.id.price_per_unit_value)
        private val weightProductInfo: Group = view.findViewById(R.id.weight_product_info)

        /**
         * Price views are set first, and prepareDataForWeightProduct then overrides unitPrice
         * visibility and, for Polish weight products, the prices.
         */
        fun setProduct(position: Int) {
            val product = products[position]
            loadImage(product)
            if (product.bestPrice.available == true) {
                setProductWithKnownPrice(product)
            } else {
                setProductWithUnknownPrice(product)
            }
            prepareDataForWeightProduct(product)
        }

        private fun prepareDataForWeightProduct(product: Product) {
            // True only when packWeight is non-null and isLessOrEqualToZero returns false, so a
            // null weight counts as a non-weight product.
            val isWeightProduct = product.packWeight?.isLessOrEqualToZero() == false
            weightProductInfo.visibleOrGone(isWeightProduct)
            // For a non-weight product with no price, unitPrice is left invisible as
            // setProductWithUnknownPrice set it. For a weight product, e.g. packWeight 0.5,
            // unitPrice becomes gone and weightProductInfo becomes visible.
            if (isWeightProduct || product.bestPrice.available == true) unitPrice.visibleOrGone(!isWeightProduct)

            if (isWeightProduct) {
                // Uses the gross unit price with two decimals in the default locale, and shows an
                // empty string when unitPrice or its gross total is null.
                pricePerUnitValue.text = product.unitPrice?.bruttoTotal?.let { String.format("%.2f", it) } ?: ""
                if (languageCode == "pl") {
                    setupUiForPoland(product)
                }
            }
        }

        /**
         * Runs after the price setters and overwrites their values, and it makes unitPrice visible
         * again after prepareDataForWeightProduct hid it.
         */
        private fun setupUiForPoland(product: Product) {
            with(unitPrice) {
                visible()
                pricePerUnitText.setText(R.string.price_per_pack)
                text = itemView.resources.getString(R.string.shopping_pack_type, product.packWeightUm)
            }

            // For Polish weight products the main price shows the unit price, and the per-unit
            // field shows the best price, both gross or net as the VAT choice says. A missing
            // unitPrice shows as 0.0.
            val unitPriceTotal = (if (userVatSelection) product.unitPrice?.bruttoTotal else product.unitPrice?.nettoTotal) ?: 0.0
            productPrice.setIntegralPartOfDouble("$unitPriceTotal")
            restProductPrice.setFractionalPartOfDouble("$unitPriceTotal")
            pricePerUnitValue.text = String.format("%.2f", if (userVatSelection) product.bestPrice.bruttoTotal else product.bestPrice.nettoTotal)
        }

        private fun loadImage(product: Product) {
            // Skips loading when the view has no context. images.first() throws if the product has
            // no images.
            view.context?.let {
                Glide.with(it)
                        .loadWithHeaders(product.images.first())
                        .applyPlaceholder()
                        .into(productImage)
            }
        }

        /**
         * Hides all price views and shows the HTML check-price text instead, while the name is
         * still shown.
         */
        private fun setProductWithUnknownPrice(product: Product) {
            setProductName(product)
            with(checkPrice) {
                visible()
                fromHtml(R.string.check_price)
            }
            productPrice.invisible()
            restProductPrice.invisible()
            unitPrice.invisible()
            vatInfo.invisible()
        }

        /**
         * The integral and fractional views both get the same string from getCorrectPrice, so they
         * always show one price.
         */
        private fun setProductWithKnownPrice(product: Product) {
            checkPrice.invisible()
            setProductName(product)
            setProductPrice(product)
            setRestProductPrice(product)
            setUnitPrice(product)
            setVatInfo()
        }

        private fun setProductName(product: Product) {
            productName.text = product.name
        }

        private fun setVatInfo() {
            vatInfo.visible()
            if(userVatSelection) vatInfo.setText(R.string.with_vat) else vatInfo.setText(R.string.without_vat)
        }

        private fun setUnitPrice(product: Product) {
            unitPrice.apply {
                visible()
                // Shows the pack type after a slash, e.g. "/kg" when totalPackType is "kg".
                text = "/" + product.bestPrice.totalPackType
            }
        }

        private fun setRestProductPrice(product: Product) {
            restProductPrice.visible()
            restProductPrice.setFractionalPartOfDouble(getCorrectPrice(product))
        }

        private fun setProductPrice(product: Product) {
            productPrice.visible()
            productPrice.setIntegralPartOfDouble(getCorrectPrice(product))
        }

        /**
         * The position is captured at bind time, and the product id is read from the list when the
         * click happens.
         */
        fun setOnItemClickListener(position: Int) {
            productItem.setOnClickListener {
                listener.goToProductPage(products[position].productId.toString())
            }
        }
    }

    /**
     * Returns the Double's toString, e.g. 12.5 becomes "12.5", with gross when userVatSelection is
     * true and net otherwise.
     */
    private fun getCorrectPrice(item: Product) = when (userVatSelection) {
        true -> item.bestPrice.bruttoTotal.toString()
        false -> item.bestPrice.nettoTotal.toString()
    }

    /**
     * Callbacks used by the row click handlers to go to a product page by id or to the login page.
     */
    interface SearchResultClickListener {
        fun goToProductPage(productId: String)
        fun goToLoginPage()
    }
}

/*
 * Adapts a list of searched products to RecyclerView rows, choosing per position between a product
 * row and a login prompt row. A product gets the login prompt when it is restricted and the user
 * is not currently logged in. The list comes from initProductList and the click listener from
 * setOnPromotionProductClickListener; the listener must be set before rows are bound or clicked.
 * Product rows show either a brutto or a netto price with a matching VAT label, or a check-price
 * mask when no best price is available.
 */
package net.elraria.ui.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import net.elraria.R
import net.elraria.databinding.PromotionProductRowBinding
import net.elraria.databinding.UserNotLoginRowBinding
import net.elraria.extensions.applyPlaceholder
import net.elraria.extensions.fromHtml
import net.elraria.extensions.invisible
import net.elraria.extensions.loadWithHeaders
import net.elraria.extensions.setFractionalPartOfDouble
import net.elraria.extensions.setIntegralPartOfDouble
import net.elraria.extensions.visible
import net.elraria.models.dto.promotion.products.Product
import net.elraria.models.entities.UserEntity

class SearchResultAdapter(
    private val userStatus: UserEntity.UserStatus,
    private val userVatSelection: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Login rows read this at bind time and product rows when clicked, so an unset listener throws
     * at either point.
     */
    private lateinit var listener: SearchResultClickListener
    private var products: ArrayList<Product> = arrayListOf()

    companion object {
        const val PRODUCT_ITEM_TYPE = 0
        const val USER_NOT_LOGIN_TYPE = 1
    }

    /**
     * Any view type other than USER_NOT_LOGIN_TYPE falls through to a product row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            USER_NOT_LOGIN_TYPE -> {
                val binding = UserNotLoginRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                UserNotLoginViewHolder(binding)
            }
            else -> {
                val binding = PromotionProductRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ProductResultsViewHolder(binding, userVatSelection)
            }
        }
    }

    /**
     * A restricted product with a logged-out user gets USER_NOT_LOGIN_TYPE; an unrestricted
     * product, or any product for a logged-in user, gets PRODUCT_ITEM_TYPE.
     */
    override fun getItemViewType(position: Int): Int {
        return if (!canShowProduct(products[position])) USER_NOT_LOGIN_TYPE
        else PRODUCT_ITEM_TYPE
    }

    private fun canShowProduct(product: Product) = isUserLogin() || !product.restricted

    private fun isUserLogin() = userStatus == UserEntity.UserStatus.CURRENTLY_LOGGED_IN

    /**
     * Keeps a reference to the caller's list rather than a copy and sends no change notification,
     * so the caller must notify, and later edits to that list show through.
     */
    fun initProductList(products: ArrayList<Product>) {
        this.products = products
    }

    override fun getItemCount(): Int = products.size

    /**
     * Branches on the view type that getItemViewType chose for this position, so each cast matches
     * the holder that onCreateViewHolder created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            PRODUCT_ITEM_TYPE -> {
                val concreteHolder = holder as ProductResultsViewHolder
                val item = products[position]
                concreteHolder.bind(item)
            }
            USER_NOT_LOGIN_TYPE -> {
                val concreteHolder = holder as UserNotLoginViewHolder
                concreteHolder.bind(listener)
            }
        }
    }

    /**
     * The size is read before clearing so the notification covers the old range; with 5 items it
     * reports positions 0 to 4 removed. Clearing also empties the list that was passed to
     * initProductList.
     */
    fun removeAllElements() {
        val removedCount = products.size
        products.clear()
        notifyItemRangeRemoved(0, removedCount)
    }

    fun setOnPromotionProductClickListener(listener: SearchResultClickListener) {
        this.listener = listener
    }

    inner class UserNotLoginViewHolder(private val binding: UserNotLoginRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(listener: SearchResultClickListener) = with(binding) {
            productNotAvailableLabel.setText(R.string.availability_product_label)
            goToLoginPageButton.setOnClickListener {
                listener.goToLoginPage()
            }
        }
    }

    inner class ProductResultsViewHolder(
        private val binding: PromotionProductRowBinding,
        private val userVatSelection: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(product: Product) {
            loadImage(product)
            if (product.bestPrice.available) setProductWithKnownPrice(product) else setProductWithUnknownPrice(product)
            // The click forwards the product id converted to a string.
            binding.promotionProductItem.setOnClickListener { listener.goToProductPage(product.productId.toString()) }
        }

        private fun loadImage(product: Product) {
            // Only the first image is loaded, so a product with an empty images list makes first()
            // throw.
            Glide.with(binding.root.context)
                .loadWithHeaders(product.images.first())
                .applyPlaceholder()
                .into(binding.imageIv)
        }

        private fun setProductWithUnknownPrice(product: Product) {
            binding.apply {
                name.text = product.name
                checkPriceMask.visible()
                checkPriceMask.fromHtml(R.string.check_price)
                priceTv.invisible()
                restPriceTv.invisible()
                unitTv.invisible()
                vatInfoTv.invisible()
            }
        }

        /**
         * Because holders are recycled, both this branch and the unknown-price branch set the
         * visibility of every price view explicitly, so nothing from a previous row remains.
         */
        private fun setProductWithKnownPrice(product: Product) {
            binding.apply {
                checkPriceMask.invisible()
                name.text = product.name
                priceTv.visible()
                // The same price string feeds both views, with the extensions splitting it into
                // its integral and fractional parts.
                priceTv.setIntegralPartOfDouble(getCorrectPrice(product))
                restPriceTv.visible()
                restPriceTv.setFractionalPartOfDouble(getCorrectPrice(product))
                unitTv.visible()
                unitTv.text = "/${product.packType}"
                vatInfoTv.visible()
                vatInfoTv.setText(if (userVatSelection) R.string.with_vat else R.string.without_vat)
            }
        }

        /**
         * Returns brutto when userVatSelection is true and netto otherwise, matching the with-VAT
         * or without-VAT label chosen in setProductWithKnownPrice.
         */
        private fun getCorrectPrice(item: Product): String {
            return if (userVatSelection) item.bestPrice.brutto.toString()
            else item.bestPrice.netto.toString()
        }
    }

    interface SearchResultClickListener {
        fun goToLoginPage()
        fun goToProductPage(productId: String)
    }
}

/*
 * Shows one slot of the product comparison, either a filled product card or an empty "add"
 * placeholder. The private empty flag records which state the slot is in. setupUI fills the card
 * and marks it filled, and clearView returns it to the placeholder. Taps go to the parent
 * listener: the image asks to add a product only while the slot is empty, the remove button
 * reports this view's id, and the name reports the product id.
 */
package net.elraria.ui.compare

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import net.elraria.R
import net.elraria.databinding.SingleProductCompareBinding
import net.elraria.extensions.applyPlaceholder
import net.elraria.extensions.gone
import net.elraria.extensions.invisible
import net.elraria.extensions.isVisible
import net.elraria.extensions.loadWithHeaders
import net.elraria.extensions.visible
import net.elraria.models.dto.product.MarketingSign
import net.elraria.models.dto.product.ProductData
import net.elraria.utils.Constants

class CompareProductView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val binding: SingleProductCompareBinding =
        SingleProductCompareBinding.inflate(LayoutInflater.from(context), this, true)

    private var empty = true

    /**
     * Taps read this at click time, so a listener set after construction still receives events;
     * while it is null, taps do nothing.
     */
    var parent: ItemAddOrRemovedListener? = null

    fun setItemAddOrRemovedListener(itemAddOrRemovedListener: ItemAddOrRemovedListener) {
        this@CompareProductView.parent = itemAddOrRemovedListener
    }

    init {
        setupAddButton()
    }

    fun setupUI(data: ProductData, vat: Boolean, country: String?) {
        with(binding) {
            productName.apply {
                // Product names are upper-cased for every country except "de", including a null
                // country.
                isAllCaps = country != "de"
                text = data.name
            }

            // Excluded products show the own-brand label instead of a price
            if (data.marketingSign == MarketingSign.EXCLUDED.value) {
                // The price view is only made invisible, not gone, so it keeps its space in the
                // layout.
                productPrice.invisible()
                productPriceDetails.text = context.getString(R.string.store_own_brand_label)
                productPriceDetails.maxLines = 4
            } else {
                productPriceDetails.maxLines = 2
                // The vat flag picks the gross (brutto) price when true and the net (netto) price
                // otherwise, and createPriceDetails uses the matching label.
                productPrice.text = if (vat) Constants.PriceFormat.getFormatted(data.bestPrice.brutto)
                else Constants.PriceFormat.getFormatted(data.bestPrice.netto)

                productPriceDetails.text = createPriceDetails(vat, data.packType)
            }

            // clearView uses this button's visibility to tell whether the slot holds a product.
            productRemoveButton.visible()

            if (data.images.isNotEmpty()) {
                Glide.with(context)
                    .loadWithHeaders(data.images.first())
                    .applyPlaceholder()
                    .into(productImage)
            } else {
                productImage.setImageResource(R.drawable.ic_photo_placeholder)
            }

            productName.setOnClickListener {
                parent?.onItemClicked(data.productId)
            }
            // From here on, image taps no longer fire onItemAdded.
            empty = false
            productRemoveButton.setOnClickListener {
                // This sends the view's own id, not the product id, so the listener works out the
                // slot from the view.
                parent?.onItemRemoved(this@CompareProductView.id)
            }
        }
    }

    fun clearView() {
        with(binding) {
            // A slot that is already empty is left alone, so calling this twice does nothing more.
            if (productRemoveButton.isVisible()) {
                productName.text = ""
                productImage.setImageResource(R.drawable.ic_add_product)
                productPrice.text = context.getString(R.string.add)
                productPriceDetails.text = ""
                productRemoveButton.gone()
                productPrice.visible()
                empty = true
            }
        }
    }

    /**
     * Builds "<currency> <label> / <packType>" from PRICE_DETAILS_FORMATTER. The label is the
     * gross text when vat is true and the net text otherwise.
     */
    private fun createPriceDetails(vat: Boolean, packType: String?): String {
        val netOrGrossLabel = if (vat) context.getString(R.string.gross_with_bracket)
        else context.getString(R.string.net_with_bracket)

        return String.format(
            PRICE_DETAILS_FORMATTER,
            context.getString(R.string.currency),
            netOrGrossLabel,
            packType
        )
    }

    /**
     * Called from init, so the image can be tapped before setupUI runs. Each tap checks empty when
     * it happens.
     */
    private fun setupAddButton() {
        binding.productImage.setOnClickListener {
            if (empty) {
                parent?.onItemAdded(this@CompareProductView.id)
            }
        }
    }

    companion object {
        private const val PRICE_DETAILS_FORMATTER = "%s %s / %s"
    }
}

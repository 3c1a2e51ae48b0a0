/*
 * Binds one scan-history item into a list row, using the VAT and country settings fixed when the
 * holder is built and shared by every row it binds. The image is loaded with Glide or cleared. The
 * name is shown, and the row then shows either a special-product notice or a price block. The
 * price block holds a split price, a VAT label and the pack type, and a tap reports the item id to
 * the listener. Each bind sets every view it touches, because a recycled row may still carry state
 * from the item it showed before.
 */
package net.elraria.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.bumptech.glide.Glide
import net.elraria.R
import net.elraria.adapters.base.RecyclerViewHolder
import net.elraria.databinding.ScanHistoryItemBinding
import net.elraria.extensions.applyPlaceholder
import net.elraria.extensions.gone
import net.elraria.extensions.loadWithHeaders
import net.elraria.extensions.setFractionalPartOfDouble
import net.elraria.extensions.setIntegralPartOfDouble
import net.elraria.extensions.visible
import net.elraria.models.dto.product.MarketingSign

class SettingViewHolder(
    val view: View,
    private val listener: ScanHistoryItemListener,
    private val showVat: Boolean,
    private val country: String?,
) : RecyclerViewHolder<ScanHistoryItem, ScanHistoryItemBinding>(ScanHistoryItemBinding.bind(view)) {

    override fun bind(item: ScanHistoryItem) {
        // When image is null any pending load is cleared and the ImageView is emptied.
        item.image?.let {
            Glide.with(view)
                .loadWithHeaders(it)
                .applyPlaceholder()
                .into(view.findViewById<ImageView>(R.id.image_iv))
        } ?: view.findViewById<ImageView>(R.id.image_iv).let {
            Glide.with(view).clear(it)
            it.setImageDrawable(null)
        }

        view.findViewById<TextView>(R.id.name).apply {
            text = item.name
            // All caps is switched on for every country value other than exactly "de", including a
            // null country.
            isAllCaps = country != "de"
        }
        // Items with the excluded marketing sign hide the whole price group and show the notice
        // instead. Both branches set both visibilities explicitly, so a reused row cannot keep the
        // layout from its previous item.
        if (item.marketingSign == MarketingSign.EXCLUDED.value) {
            view.findViewById<TextView>(R.id.special_product_info).visible()
            view.findViewById<Group>(R.id.price_features).gone()
        } else {
            view.findViewById<TextView>(R.id.special_product_info).gone()
            view.findViewById<Group>(R.id.price_features).visible()
            // Both price views receive the same string from getCorrectPrice, so the integral and
            // fractional parts always come from the same gross or net value.
            view.findViewById<TextView>(R.id.price_tv).setIntegralPartOfDouble(getCorrectPrice(showVat, item))
            view.findViewById<TextView>(R.id.rest_price_tv).setFractionalPartOfDouble(getCorrectPrice(showVat, item))
            view.findViewById<TextView>(R.id.vat_info_tv).apply {
                showVatInfo(this, showVat)
            }
            view.findViewById<TextView>(R.id.unit_tv).text = item.packType
        }
        // The click listener is replaced on every bind so that it reports the id of the item now
        // shown, not the id of an item the row showed earlier.
        view.setOnClickListener {
            itemClicked(item.id)
        }
    }

    private fun showVatInfo(view: TextView, showVat: Boolean) {
        view.text =
            if (showVat) view.context.getString(R.string.with_vat) else view.context.getString(R.string.without_vat)
    }

    /**
     * Picks the gross price when VAT is shown and the net price otherwise, and returns it as text
     * for the integral and fractional formatters.
     */
    private fun getCorrectPrice(showVat: Boolean, item: ScanHistoryItem): String {
        return if (showVat) item.priceGross.toString() else item.priceNet.toString()
    }

    private fun itemClicked(productId: Int) {
        listener.onSettingItemClickListener(productId)
    }
}

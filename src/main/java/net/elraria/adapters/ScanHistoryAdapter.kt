/*
 * Lists scanned products with image, name and price, and reports a tapped row by its product id.
 * Two overrides give RecyclerListAdapter the binding inflation and the holder construction. Each
 * SettingViewHolder gets the listener, the VAT flag and the country when it is created, and bind
 * fills one row from a ScanHistoryItem.
 */
package net.elraria.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import net.elraria.R
import net.elraria.adapters.base.RecyclerListAdapter
import net.elraria.adapters.base.RecyclerViewHolder
import net.elraria.databinding.ScanHistoryItemBinding
import net.elraria.extensions.applyPlaceholder
import net.elraria.extensions.loadWithHeaders
import net.elraria.extensions.setFractionalPartOfDouble
import net.elraria.extensions.setIntegralPartOfDouble
import net.elraria.extensions.gone
import net.elraria.extensions.visible
import net.elraria.models.dto.product.MarketingSign

class ScanHistoryAdapter(
	elements: List<ScanHistoryItem>,
	private val listener: ScanHistoryItemListener,
	private val showVat: Boolean,
	private val country: String?
) : RecyclerListAdapter<ScanHistoryItem, ScanHistoryAdapter.SettingViewHolder, ScanHistoryItemBinding>(
	elements
) {
	override fun createBinding(
		inflater: LayoutInflater,
		parent: ViewGroup,
		viewType: Int
	): ScanHistoryItemBinding {
		return ScanHistoryItemBinding.inflate(inflater, parent, false)
	}

	/**
	 * The view type is ignored, so every row uses the same holder.
	 */
	override fun createViewHolder(binding: ScanHistoryItemBinding, viewType: Int): SettingViewHolder {
		return SettingViewHolder(binding, listener, showVat, country)
	}

	class SettingViewHolder(
		override val binding: ScanHistoryItemBinding,
		private val listener: ScanHistoryItemListener,
		private val showVat: Boolean,
		private val country: String?
	) : RecyclerViewHolder<ScanHistoryItem, ScanHistoryItemBinding>(binding) {

		override fun bind(item: ScanHistoryItem) {
			with(binding) {
				val image = item.image
				// With no image URL, any pending load is cleared and the view is emptied.
				if (image != null) {
					Glide.with(root).loadWithHeaders(image)
						.applyPlaceholder()
						.into(imageIv)
				} else {
					Glide.with(root).clear(imageIv)
					imageIv.setImageDrawable(null)
				}

				name.text = item.name
				// Names are upper-cased for every country except "de", including when country is
				// null.
				name.isAllCaps = country != "de"

				// A product whose marketing sign equals EXCLUDED shows the special info block
				// instead of any price.
				if (item.marketingSign == MarketingSign.EXCLUDED.value) {
					specialProductInfo.visible()
					priceFeatures.gone()
				} else {
					specialProductInfo.gone()
					priceFeatures.visible()
					with(binding) {
						// Both price parts come from the same string, the gross price when showVat
						// is true and the net price otherwise, and the VAT label shows the same
						// choice.
						priceTv.setIntegralPartOfDouble(getCorrectPrice(showVat, item))
						restPriceTv.setFractionalPartOfDouble(getCorrectPrice(showVat, item))
						vatInfoTv.showVatInfo(showVat)
						unitTv.text = item.packType
					}
				}

				// Only the product id is passed on, so the listener gets no other item fields.
				binding.root.setOnClickListener { itemClicked(item.id) }
			}
		}

		private fun TextView.showVatInfo(show: Boolean) {
			text = if (show) context.getString(R.string.with_vat) else context.getString(R.string.without_vat)
		}

		private fun getCorrectPrice(showVat: Boolean, item: ScanHistoryItem) =
			if (showVat) item.priceGross.toString() else item.priceNet.toString()

		private fun itemClicked(productId: Int) {
			listener.onSettingItemClickListener(productId)
		}
	}
}

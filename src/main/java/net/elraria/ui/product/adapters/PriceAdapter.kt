/*
 * Binds a list of Price entries into rows that show a title, a unit price with its pack type and,
 * when the entry's showTotal flag is set, a total price with its pack type. The vat flag given at
 * construction chooses between brutto and netto values for every row. onBindViewHolder passes the
 * row position to the holder's two setters, and each setter reads the adapter's prices list
 * directly because the holder is an inner class.
 */
package net.elraria.ui.product.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.elraria.databinding.ProductPricesRowBinding
import net.elraria.extensions.visibleOrGone
import net.elraria.models.dto.product.Price

class PriceAdapter(
    private val prices: List<Price>,
    private val vat: Boolean,
    private val context: Context
) : RecyclerView.Adapter<PriceAdapter.PriceViewHolder>() {

    override fun getItemCount(): Int = prices.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceViewHolder {
        return PriceViewHolder(ProductPricesRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: PriceViewHolder, position: Int) {
        holder.setProductSellTitle(position)
        holder.setPrice(position)
    }

    inner class PriceViewHolder(private val binding: ProductPricesRowBinding) : RecyclerView.ViewHolder(binding.root) {
        private val title = binding.title
        private val price = binding.price
        private val packageType = binding.packType
        private val collectionPrice = binding.collectionPrice
        private val collectionPackageType = binding.collectionPackageType

        fun setProductSellTitle(position: Int) {
            title.text = prices[position].title
        }

        fun setPrice(position: Int) {
            val item = prices[position]
            price.text = String.format("%s ", item.getFormattedPrice())
            packageType.text = String.format("/ %s", item.singlePackType)
            collectionPrice.text = String.format("%s ", item.getFormattedTotalPrice())
            // The total price and its pack type are toggled together by showTotal; their text is
            // still filled in when the flag is false, so a row can be shown again without
            // rebinding.
            collectionPrice.visibleOrGone(item.showTotal)
            collectionPackageType.text = String.format("/ %s", item.totalPackType)
            collectionPackageType.visibleOrGone(item.showTotal)
        }

        /**
         * Uses the adapter-wide vat flag: true returns getBruttoPrice and false returns
         * getNettoPrice, and the total below follows the same rule.
         */
        private fun Price.getFormattedPrice(): String {
            return if (vat) getBruttoPrice() else getNettoPrice()
        }

        private fun Price.getFormattedTotalPrice(): String {
            return if (vat) getBruttoTotalPrice() else getNettoTotalPrice()
        }
    }
}

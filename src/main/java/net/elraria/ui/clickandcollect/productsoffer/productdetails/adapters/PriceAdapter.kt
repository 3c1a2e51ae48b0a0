/*
 * Shows a list of Price entries in a RecyclerView, one product_prices_row per entry. Binding fills
 * the row's title, the gross unit price with its pack type, and a gross total price with its pack
 * type. The total part is shown only when the entry's showTotal flag is set. The view holder is an
 * inner class, so it indexes the adapter's prices list directly with the bound position.
 */
package net.elraria.ui.clickandcollect.productsoffer.productdetails.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.elraria.R
import net.elraria.extensions.visibleOrGone
import net.elraria.models.dto.clickandcollect.productsoffer.products.Price

class PriceAdapter(private val prices: List<Price>, val context: Context) :
    RecyclerView.Adapter<PriceAdapter.PriceViewHolder>() {

    override fun getItemCount(): Int = prices.size

    /**
     * The Int passed here is the view type; every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): PriceViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still lets the row's layout params apply.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.product_prices_row, parent, false)
        return PriceViewHolder(view)
    }

    /**
     * Both setters index prices with this position, so it must lie within the list.
     */
    override fun onBindViewHolder(holder: PriceAdapter.PriceViewHolder, position: Int) {
        holder.setProductSellTitle(position)
        holder.setPrice(position)
    }

    inner class PriceViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        private val title: TextView = itemView.findViewById(R.id.title)
        private val price: TextView = itemView.findViewById(R.id.price)
        private val packageType: TextView = itemView.findViewById(R.id.packType)
        private val collectionPrice: TextView = itemView.findViewById(R.id.collectionPrice)
        private val collectionPackageType: TextView = itemView.findViewById(R.id.collectionPackageType)


        fun setProductSellTitle(position: Int) {
            title.text = prices[position].title
        }

        fun setPrice(position: Int) {
            val productPrice = prices[position]
            // The trailing space separates the amount from the pack text in the next view, e.g.
            // bruttoPrice "1.99" and singlePackType "pc" show as "1.99 " and "/ pc".
            price.text = String.format("%s ", getFormattedPrice(productPrice))
            packageType.text = String.format("/ %s", productPrice.singlePackType)
            collectionPrice.text = String.format("%s ", getFormattedTotalPrice(productPrice))
            // Visibility is set on every bind because rows are recycled and would otherwise keep
            // the previous row's state.
            collectionPrice.visibleOrGone(productPrice.showTotal)
            collectionPackageType.text = String.format("/ %s", productPrice.totalPackType)
            collectionPackageType.visibleOrGone(productPrice.showTotal)
        }

        /**
         * Returns bruttoPrice unchanged; no number formatting happens here.
         */
        private fun getFormattedPrice(price: Price) = price.bruttoPrice

        private fun getFormattedTotalPrice(price: Price) = price.bruttoTotalPrice
    }
}

/*
 * Feeds a RecyclerView with home-section product cards, each sized to a third of the screen width.
 * The caller supplies the list through the constructor or updateProducts, and switches between
 * gross and net pricing with updateVat. Both calls replace state and redraw every row. Each bind
 * reads the shared showVat flag to pick the price and its VAT label, loads the first image with
 * Glide, and sends taps to the listener.
 */
package net.elraria.ui.home.products

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.util.Locale
import net.elraria.R
import net.elraria.adapters.HomeItemListener
import net.elraria.databinding.HomeProductsSectionListItemBinding
import net.elraria.extensions.applyPlaceholder
import net.elraria.extensions.gone
import net.elraria.extensions.loadWithHeaders
import net.elraria.models.dto.home.HomeProductsListItem
import net.elraria.utils.Constants

class HomeProductsAdapter(
    private val listener: HomeItemListener,
    private val context: Context,
    private var products: List<HomeProductsListItem> = ArrayList()
) : RecyclerView.Adapter<HomeProductsAdapter.ProductsViewHolder>() {

    /**
     * One flag is shared by all holders and read only at bind time, so a change appears only after
     * a rebind, which updateVat forces.
     */
    private var showVat: Boolean = false

    companion object {
        private const val LAYOUT_WIDTH_FACTOR = 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductsViewHolder {
        val binding = HomeProductsSectionListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        val displayMetrics =  context.resources.displayMetrics
        val screenWidthInPixels = displayMetrics.widthPixels
        // Integer division: on a 1080-pixel-wide screen each card is 360 pixels wide, so about
        // three fit across. The width comes from the adapter's context display metrics, not from
        // the parent's width.
        val itemWidthInPixels = screenWidthInPixels / LAYOUT_WIDTH_FACTOR
        binding.root.layoutParams.width = itemWidthInPixels

        return ProductsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProductsViewHolder, position: Int) {
        val product = products[position]
        holder.bind(productData = product)
    }

    override fun getItemCount(): Int = products.size

    @SuppressLint("NotifyDataSetChanged")
    fun updateProducts(products: List<HomeProductsListItem>) {
        this.products = products
        // This is a full refresh with no diffing, so every visible row rebinds.
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateVat(showVat: Boolean) {
        this.showVat = showVat
        notifyDataSetChanged()

    }

    /**
     * Returns the brutto price while VAT is shown and the netto price otherwise.
     */
    private fun HomeProductsListItem.getCorrectPrice(): Double =
        if (showVat) bestPrice.brutto else bestPrice.netto

    inner class ProductsViewHolder(private val binding: HomeProductsSectionListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val productName: TextView = binding.productNameTv
        private val pricePerUnit: TextView = binding.pricePerUnitValue
        private val vatInfo: TextView = binding.vatInfoTv
        private val productImage: ImageView = binding.productImageIv
        private val productItem: ConstraintLayout = binding.productItem

        fun bind(productData: HomeProductsListItem) {
            productName.text = productData.name
            // When no price is available, the row shows an uppercased prompt string instead of a
            // number and hides the VAT label.
            if (productData.bestPrice.available) {
                pricePerUnit.text =
                    Constants.PriceFormat.getFormattedDefaultLocale(productData.getCorrectPrice()) + " /" + productData.packType
                showVatInfo()
                vatInfo.visibility = View.VISIBLE
            } else {
                pricePerUnit.text =
                    itemView.context.getString(R.string.home_product_check_price)
                        .uppercase(Locale.getDefault())
                vatInfo.gone()
            }

            // When a product has no image, Glide is cleared so the recycled view does not keep an
            // earlier row's picture. When there is an image, a thumbnail at 0.1 of full size loads
            // first.
            productData.images.firstOrNull()?.let{img->
                Glide.with(itemView.context)
                    .asDrawable()
                    .loadWithHeaders(img)
                    .thumbnail(0.1f)
                    .applyPlaceholder()
                    .into(productImage)
            } ?: Glide.with(itemView.context).clear(productImage)

            // The listener is set again on every bind, replacing the old one, so a recycled view
            // reports the product it now shows.
            productItem.setOnClickListener {
                listener.onProductsItemClicked(productData)
            }
        }

        private fun showVatInfo() {
            binding.vatInfoTv.text = if (showVat) itemView.context.getString(
                R.string.with_vat
            )
            else itemView.context.getString(R.string.without_vat)
        }
    }
}

/*
 * Binds each ordered product in data to a row showing its first image, name, price, pack unit, VAT
 * label and quantity. The single userVatSelection flag, fixed per adapter, picks gross or net
 * totals in getCorrectPrice and the matching VAT label in preparePrice, so the shown price and its
 * label always agree. Taps on a row are forwarded to onItemClick with that product's id.
 */
package net.elraria.ui.orders.orderdetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import net.elraria.R
import net.elraria.extensions.applyPlaceholder
import net.elraria.extensions.loadWithHeaders
import net.elraria.extensions.setFractionalPartOfDouble
import net.elraria.extensions.setIntegralPartOfDouble
import net.elraria.models.dto.clickandcollect.productdetails.ClickAndCollectProductData

/**
 * userVatSelection true means gross (brutto) totals are shown and false means net (netto);
 * onItemClick receives a product id, not an adapter position.
 */
class MyOrderDetailAdapter (
    private var data: List<ClickAndCollectProductData> = mutableListOf(),
    val userVatSelection: Boolean,
    var onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<MyOrderDetailAdapter.MyOrderDetailViewHolder> (){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyOrderDetailViewHolder {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the
        // parent's layout params still apply.
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.order_history_list_item, parent, false)
        return MyOrderDetailViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: MyOrderDetailViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Returns the chosen total of the product's best price as a string, bruttoTotal when
     * userVatSelection is true and nettoTotal otherwise, for the split-price setters.
     */
    private fun getCorrectPrice (item : ClickAndCollectProductData) : String{
        val bestPrice = item.bestPrice
        return if (userVatSelection){
            bestPrice.bruttoTotal.toString()
        } else {
            bestPrice.nettoTotal.toString()
        }
    }

    inner class MyOrderDetailViewHolder(val view: View) : RecyclerView.ViewHolder(view){

        /**
         * Views are looked up once per holder and reused across every bind, so each bind has to
         * set all of them or a recycled row would keep another product's content.
         */
        private val image = view.findViewById<ImageView>(R.id.image)
        private val title = view.findViewById<TextView>(R.id.title)
        private val priceDecimal = view.findViewById<TextView>(R.id.price_decimal)
        private val priceRest = view.findViewById<TextView>(R.id.price_rest)
        private val unit = view.findViewById<TextView>(R.id.unit)
        private val vat = view.findViewById<TextView>(R.id.vat)
        private val productPcs = view.findViewById<TextView>(R.id.product_pcs)
        private val product = view.findViewById<ConstraintLayout>(R.id.order_detail_product_item)

        fun bind(entity : ClickAndCollectProductData){
            // Only the first image is used; a product with no images has its image cleared below
            // so a recycled row does not keep an earlier picture.
            val url = entity.images.firstOrNull()
            if(url!= null){
                // Inside the non-null branch this test is true only for an empty string, which is
                // loaded with a plain load; every other URL goes through loadWithHeaders.
                if(url.isNullOrEmpty()){
                    view.context?.let {
                        Glide.with(it)
                            .load(url)
                            .applyPlaceholder()
                            .into(image)
                    }
                } else {
                    view.context?.let {
                        Glide.with(it)
                            .loadWithHeaders(url)
                            .applyPlaceholder()
                            .into(image)
                    }
                }
            } else {
                Glide.with(image).clear(image)
                image.setImageDrawable(null)
            }
            title.text =  entity.name
            preparePrice(entity)
            // Shown as a suffix after the price, a slash followed by the pack type.
            unit.text = "/" + entity.bestPrice.totalPackType
            productPcs.text = view.context.getString(R.string.my_order_detail_products_pcs, entity.quantity)

            // The listener is replaced on every bind so that it captures the id of the product
            // currently bound to this recycled row.
            product.setOnClickListener {
                onItemClick.invoke(entity.productId)
            }
        }

        private fun preparePrice(product : ClickAndCollectProductData){
            // The same price string feeds both setters, one showing the integral part and the
            // other the fractional part.
            priceDecimal.setIntegralPartOfDouble(getCorrectPrice(product))
            priceRest.setFractionalPartOfDouble(getCorrectPrice(product))
            if (userVatSelection){
                vat.text = view.context.getString(R.string.with_vat)
            } else {
                vat.text = view.context.getString(R.string.without_vat)
            }
        }

    }

}

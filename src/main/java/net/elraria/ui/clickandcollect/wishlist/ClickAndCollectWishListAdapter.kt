/*
 * Displays wish-list products as cart-style rows in a RecyclerView, each row offering an
 * add-to-cart button instead of quantity controls. updateData converts product DTOs into
 * CartProductEntity rows, using the pack weight as the starting amount when it is positive and 1.0
 * otherwise, then redraws the list. User actions go out through ProductActionListener: image taps
 * pass the product id, add-to-cart taps pass the row position, and removeItemAt hands the row's
 * entity to the listener. Weight-based rows show extra per-unit price info, and for language code
 * "pl" the main price and the per-unit price swap places.
 */
package net.elraria.ui.clickandcollect.wishlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import net.elraria.R
import net.elraria.extensions.applyPlaceholder
import net.elraria.extensions.gone
import net.elraria.extensions.invisible
import net.elraria.extensions.isLessOrEqualToZero
import net.elraria.extensions.loadWithHeaders
import net.elraria.extensions.setFractionalPartOfDouble
import net.elraria.extensions.setIntegralPartOfDouble
import net.elraria.extensions.visible
import net.elraria.models.dto.clickandcollect.productdetails.ClickAndCollectProductData
import net.elraria.models.entities.CartProductEntity
import net.elraria.utils.Constants

class ClickAndCollectWishListAdapter constructor(
  var data: MutableList<CartProductEntity> = mutableListOf(),
  private val listener: ProductActionListener,
  private val languageCode: String?
) :
  RecyclerView.Adapter<ClickAndCollectWishListAdapter.ClickAndCollectWishListAdapterViewHolder>() {

  companion object {
    /**
     * Starting amount for a row whose product has a zero or negative pack weight.
     */
    const val DEFAULT_WISH_LIST_AMOUNT_OF_PRODUCT = 1.0
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): ClickAndCollectWishListAdapterViewHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.shopping_cart_item, parent, false)
    return ClickAndCollectWishListAdapterViewHolder(view)
  }

  override fun getItemCount() = data.size

  override fun onBindViewHolder(
    holder: ClickAndCollectWishListAdapterViewHolder,
    position: Int,
  ) {
    holder.bind(data[position])
  }

  fun updateData(products: List<ClickAndCollectProductData>) {
    // Builds a new list instead of mutating the old one; for example packWeight 0.5 gives an
    // amount of 0.5, while packWeight 0 gives 1.0.
    this.data = products.map {
      CartProductEntity(
        it,
        if (!it.packWeight.isLessOrEqualToZero()) {
          it.packWeight
        } else DEFAULT_WISH_LIST_AMOUNT_OF_PRODUCT,
        true
      )
    }.toMutableList()

    // The whole list is redrawn because both the row count and the row contents may have changed.
    notifyDataSetChanged()
  }

  /**
   * Does not remove the row itself; within this adapter only removeBy and updateData change the
   * rows.
   */
  fun removeItemAt(position: Int) {
    listener.onRemoveWholeProductItem(data[position])
  }

  fun removeBy(productId: Int) {
    // Removes every row with this id, so duplicates all go at once; an unknown id leaves the list
    // unchanged but still triggers a full redraw.
    data.removeAll { it.productId == productId }
    notifyDataSetChanged()
  }

  inner class ClickAndCollectWishListAdapterViewHolder(
    val view: View
  ) : RecyclerView.ViewHolder(view) {
    private val image: ImageView = view.findViewById(R.id.image)
    private val productTitle: TextView = view.findViewById(R.id.title)
    private val priceDecimal: TextView = view.findViewById(R.id.price_decimal)
    private val priceRest: TextView = view.findViewById(R.id.price_rest)
    private val unit: TextView = view.findViewById(R.id.unit)
    private val productQuantity: TextView = view.findViewById(R.id.quantity)
    private val weightProductInfo: Group = view.findViewById(R.id.weight_product_info)
    private val pricePerUnitValue: TextView = view.findViewById(R.id.price_per_unit_value)
    private val pricePerUnitText: TextView = view.findViewById(R.id.price_per_unit_text)
    private val addRemoveLinearLayout: LinearLayout = view.findViewById(R.id.add_remove)
    private val addToCartBtn: AppCompatButton = view.findViewById(R.id.add_to_cart_wish_list_icon)
    val foreground: ConstraintLayout = view.findViewById(R.id.item_foreground)
    val background: ConstraintLayout = view.findViewById(R.id.item_background)


    fun bind(entity: CartProductEntity) {
      view.context?.let { context ->
        Glide.with(context)
          .loadWithHeaders(entity.thumbnailUrl)
          .applyPlaceholder()
          .into(image)
      }

      // A null packWeight counts as a non-weight product, because null compared with false is not
      // equal.
      val isWeightProduct: Boolean = entity.packWeight?.isLessOrEqualToZero() == false

      productTitle.text = entity.title
      unit.text = view.resources.getString(R.string.shopping_pack_type, entity.packType)
      priceDecimal.setIntegralPartOfDouble(entity.price.toString())
      priceRest.setFractionalPartOfDouble(entity.price.toString())
      // Truncates to a whole number, so 2.7 shows as 2; weight rows overwrite this below with a
      // unit-formatted amount.
      productQuantity.text = entity.quantity.toInt().toString()

      if (isWeightProduct) {
        weightProductInfo.visible()
        unit.gone()
        productQuantity.text = Constants.AmountWithUnitFormat.getFormatted(
          entity.quantity,
          entity.packWeightUm
        )
        // Uses the default locale with two decimals, so 3.5 shows as "3.50", or as "3,50" in
        // comma-decimal locales.
        pricePerUnitValue.text = String.format("%.2f", entity.unitTotalPrice)

        // Only weight rows get the Polish layout; non-weight rows keep the default layout in every
        // language.
        if (languageCode == "pl") setupUiForPoland(entity)
      } else {
        weightProductInfo.gone()
        unit.visible()
      }

      // Visibility is reset on every bind because holders are reused across rows; invisible keeps
      // the layout space of the hidden controls.
      addRemoveLinearLayout.invisible()
      addToCartBtn.visible()

      image.setOnClickListener {
        listener.onProductClicked(entity.productId)
      }

      addToCartBtn.setOnClickListener {
        // adapterPosition is read when the click happens, so it reflects the row's current
        // position and can be RecyclerView.NO_POSITION if the row has already left the adapter.
        listener.onAddToCartButtonClicked(adapterPosition)
      }
    }

    /**
     * The parameter named data shadows the adapter's data property inside this method.
     */
    private fun setupUiForPoland(data: CartProductEntity) {
      unit.visible()
      // Shows the pack weight unit where other rows show the pack type.
      unit.text = itemView.resources.getString(R.string.shopping_pack_type, data.packWeightUm)
      pricePerUnitText.setText(R.string.price_per_pack)
      priceDecimal.setIntegralPartOfDouble(data.unitTotalPrice.toString())
      priceRest.setFractionalPartOfDouble(data.unitTotalPrice.toString())
      pricePerUnitValue.text = String.format("%.2f", data.price)
    }
  }

  /**
   * Callbacks through which rows report user actions to the host.
   */
  interface ProductActionListener {
    fun onRemoveWholeProductItem(deletedItem: CartProductEntity)
    fun onProductClicked(id: Int)
    fun onAddToCartButtonClicked(position: Int)
  }
}

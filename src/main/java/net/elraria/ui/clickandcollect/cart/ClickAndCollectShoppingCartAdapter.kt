/*
 * Shows the cart's products as RecyclerView rows and turns taps on plus, minus, image and delete
 * into ProductClickListener callbacks. Each view holder's bind picks one of two looks: available
 * products show price, quantity and add/remove controls in full colour, while unavailable ones get
 * a greyscale image and a delete button. A quantity tap reads the value shown in the row, checks
 * it against maxQuantityPerProduct, writes the new value back into the row and reports it through
 * onUpdateQuantity. Neither the adapter's list nor the entity is changed by a tap, so the owner
 * must call updateData to apply changes and removals.
 */
package net.elraria.ui.clickandcollect.cart

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import net.elraria.R
import net.elraria.extensions.applyPlaceholder
import net.elraria.extensions.gone
import net.elraria.extensions.isLessOrEqualToZero
import net.elraria.extensions.isNullOrEmpty
import net.elraria.extensions.loadWithHeaders
import net.elraria.extensions.roundToOneDigitAfterComma
import net.elraria.extensions.setFractionalPartOfDouble
import net.elraria.extensions.setIntegralPartOfDouble
import net.elraria.extensions.visible
import net.elraria.models.entities.CartProductEntity
import net.elraria.utils.Constants

class ClickAndCollectShoppingCartAdapter(
    private var data: List<CartProductEntity> = ArrayList(),
    private val listener: ProductClickListener,
    private val maxQuantityPerProduct: Int?,
    private val languageCode: String?
) : RecyclerView.Adapter<ClickAndCollectShoppingCartAdapter.ClickAndCollectShoppingCartAdapterViewHolder>() {

    companion object {
        /**
         * Step added or removed per tap for piece products.
         */
        private const val OFFSET_VALUE = 1
        /**
         * When a piece product's shown quantity equals this value, minus reports a removal instead
         * of decrementing.
         */
        const val MIN_QUANTITY = 1
    }

    inner class ClickAndCollectShoppingCartAdapterViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {
        private val image: ImageView = view.findViewById(R.id.image)
        private val productTitle: TextView = view.findViewById(R.id.title)
        private val priceDecimal: TextView = view.findViewById(R.id.price_decimal)
        private val priceRest: TextView = view.findViewById(R.id.price_rest)
        private val add: ImageView = view.findViewById(R.id.add)
        private val remove: ImageView = view.findViewById(R.id.remove)
        private val unit: TextView = view.findViewById(R.id.unit)
        private val productQuantity: TextView = view.findViewById(R.id.quantity)
        private val weightProductInfo: Group = view.findViewById(R.id.weight_product_info)
        private val pricePerUnitValue: TextView = view.findViewById(R.id.price_per_unit_value)
        private val pricePerUnitText: TextView = view.findViewById(R.id.price_per_unit_text)
        private val productAvailableInfo: Group = view.findViewById(R.id.available_product_info)
        private val unavailableInformation: TextView = view.findViewById(R.id.unavailable_information)
        private val deleteButton: AppCompatButton = view.findViewById(R.id.delete_button)
        private val addRemove: LinearLayout = view.findViewById(R.id.add_remove)

        /**
         * Public, unlike the other views; prepareProductBackground paints this layout with the
         * row's background colour.
         */
        val foreground: ConstraintLayout = view.findViewById(R.id.item_foreground)
        val background: ConstraintLayout = view.findViewById(R.id.item_background)

        fun bind(entity: CartProductEntity) {
            // An empty URL goes through a plain Glide load so the placeholder shows, while a
            // non-empty one goes through loadWithHeaders.
            if (entity.thumbnailUrl.isEmpty()) {
                loadEmptyImage(entity.thumbnailUrl)
            } else {
                loadImage(entity.thumbnailUrl)
            }
            productTitle.text = entity.title
            if (entity.available) {
                showAvailableProductData()
                // Colours, visibility and the image filter are set in both branches because
                // holders are recycled and would otherwise keep the previous product's state.
                prepareProductBackground(R.color.black, R.color.colorWhite)
                // A product counts as sold by weight only when packWeight is non-null and above
                // zero, so null, 0.0 or a negative value give a piece product.
                val isWeightProduct = entity.packWeight != null && !entity.packWeight!!.isLessOrEqualToZero()
                unit.text = view.resources.getString(R.string.shopping_pack_type, entity.packType)
                priceDecimal.setIntegralPartOfDouble(entity.price.toString())
                priceRest.setFractionalPartOfDouble(entity.price.toString())
                // toInt truncates, so 2.7 shows as "2". For weight products showProductWeight then
                // replaces this text with the formatted amount.
                productQuantity.text = entity.quantity.toInt().toString()
                // Must run after the price is set, because the Polish branch overwrites the price
                // fields with unitTotalPrice.
                showProductWeight(isWeightProduct, entity)
                // A saturation of 1 keeps full colour, while 0 below turns the image greyscale.
                changeProductImageSaturation(1f)
                setAvailableListeners(isWeightProduct, entity)
            } else {
                showUnavailableProductData()
                prepareProductBackground(R.color.colorDarkGray, R.color.grayBackgroundUnavailableProduct)
                changeProductImageSaturation(0f)
                setUnavailableListeners(entity.productId)
            }
        }

        private fun showAvailableProductData() {
            // weightProductInfo is not shown here; showProductWeight decides it afterwards.
            productAvailableInfo.visible()
            addRemove.visible()
            unavailableInformation.gone()
            deleteButton.gone()
        }

        private fun showUnavailableProductData() {
            productAvailableInfo.gone()
            weightProductInfo.gone()
            addRemove.gone()
            unavailableInformation.visible()
            deleteButton.visible()
        }

        private fun showProductWeight(
            isWeightProduct: Boolean,
            entity: CartProductEntity,
        ) {
            if (isWeightProduct) {
                weightProductInfo.visible()
                unit.gone()
                productQuantity.text = Constants.AmountWithUnitFormat.getFormatted(entity.quantity, entity.packWeightUm)
                // "%.2f" uses the default locale, so 12.5 shows as "12.50" or "12,50" depending on
                // the device.
                pricePerUnitValue.text =  "%.2f".format(entity.unitTotalPrice)
                // languageCode is compared with "pl" exactly, so a null code or any other string
                // leaves the default layout.
                if (this@ClickAndCollectShoppingCartAdapter.languageCode == "pl") {
                    setupUiForPoland(entity)
                }
            } else {
                weightProductInfo.gone()
                unit.visible()
            }
        }

        private fun setAvailableListeners(isWeightProduct: Boolean, entity: CartProductEntity) {
            // The listeners capture this bind's entity, so a later tap works on the quantity it
            // had at bind time until the row is rebound.
            add.setOnClickListener {
                if (isWeightProduct) incrementByWeightUnit(entity) else incrementOnePiece(entity)
            }
            remove.setOnClickListener {
                if (isWeightProduct) decrementByWeightUnit(entity) else decrementOnePiece(entity)
            }
            image.setOnClickListener { listener.onProductClicked(entity.productId) }
        }

        private fun setUnavailableListeners(productId: Int) {
            image.setOnClickListener { listener.onProductClicked(productId) }
            deleteButton.setOnClickListener {
                // adapterPosition is NO_POSITION while the holder is not attached to a current
                // item, so the tap is ignored then.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) removeItemAt(position)
            }
        }

        private fun loadEmptyImage(thumbnailUrl: String) {
            view.context?.let { context ->
                Glide.with(context)
                    .load(thumbnailUrl)
                    .applyPlaceholder()
                    .into(image)
            }
        }

        private fun loadImage(thumbnailUrl: String) {
            view.context?.let { context ->
                Glide.with(context)
                    .loadWithHeaders(thumbnailUrl)
                    .applyPlaceholder()
                    .into(image)
            }
        }

        private fun prepareProductBackground(textColor: Int, backgroundColor: Int) {

            view.context?.let { context ->
                productTitle.setTextColor(
                    ContextCompat.getColor(
                        context,
                        textColor
                    )
                )

                foreground.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        backgroundColor
                    )
                )
            }
        }

        private fun changeProductImageSaturation(saturation: Float) {
            val matrix = ColorMatrix()
            matrix.setSaturation(saturation)

            val filter = ColorMatrixColorFilter(matrix)
            image.colorFilter = filter
        }

        /**
         * Swaps the two prices: the large price shows unitTotalPrice, the per-unit field shows
         * price under the price_per_pack label, and the unit label shows packWeightUm.
         */
        private fun setupUiForPoland(entity: CartProductEntity) {
            unit.visible()
            unit.text = itemView.resources.getString(R.string.shopping_pack_type, entity.packWeightUm)
            pricePerUnitText.setText(R.string.price_per_pack)
            priceDecimal.setIntegralPartOfDouble(entity.unitTotalPrice.toString())
            priceRest.setFractionalPartOfDouble(entity.unitTotalPrice.toString())
            pricePerUnitValue.text =  "%.2f".format(entity.price)
        }

        private fun incrementOnePiece(entity: CartProductEntity) {
            // The shown text is the source of truth, so several taps add up before any rebind;
            // text that does not parse as an Int makes the tap do nothing.
            productQuantity.text.toString().toIntOrNull()?.let { currentValue ->
                val newValue = currentValue + OFFSET_VALUE
                // Without a limit there is no cap. With limit 3 and "3" shown, newValue 4 is over
                // it, so onMaxQuantityPerProductExceeded(3) is called and the text stays
                // unchanged.
                maxQuantityPerProduct?.let { limit ->
                    if (newValue <= limit) { updateProductValue(newValue, entity) } else {
                        listener.onMaxQuantityPerProductExceeded(limit)
                    }
                } ?: updateProductValue(newValue, entity)
            }
        }

        private fun decrementOnePiece(entity: CartProductEntity) {
            productQuantity.text.toString().toIntOrNull()?.let { currentValue ->
                if (currentValue == MIN_QUANTITY) removeItemAt(adapterPosition) else {
                    updateProductValue(currentValue - OFFSET_VALUE, entity)
                }
            }
        }

        private fun incrementByWeightUnit(entity: CartProductEntity) {
            // Ignore the click while the shown quantity differs from the entity's quantity
            if (Constants.AmountWithUnitFormat.getValue(
                    productQuantity.text.toString()
                ) != entity.quantity.roundToOneDigitAfterComma()
            ) return
            // updateWeightProductValue changes only the row text, so the guard above lets one step
            // through per bind. For example, packWeight 0.5 and quantity 1.5 give 2.0, which is
            // rounded to one decimal to avoid drift such as 2.0000000001.
            val newValue = (entity.quantity + entity.packWeight!!).roundToOneDigitAfterComma()
            // With no packWeightUm, the increment does nothing.
            entity.packWeightUm?.let { packWeightUm ->
                val weightLimit: Double = entity.packWeight?.let { packWeight ->
                    maxQuantityPerProduct?.let { (it * packWeight) } ?: 0.0
                } ?: 0.0
                if (weightLimit.isLessOrEqualToZero()) {
                    updateWeightProductValue(entity.productId, newValue, packWeightUm)
                } else {
                    // With limit 5.0, a quantity of 4.5 steps to 5.0 and is accepted; a quantity
                    // of 5.0 would step to 5.5 and instead triggers
                    // onMaxQuantityPerWeightProductExceeded(5.0, unit).
                    if (newValue <= weightLimit) {
                        updateWeightProductValue(entity.productId, newValue, packWeightUm)
                    } else {
                        listener.onMaxQuantityPerWeightProductExceeded(weightLimit, packWeightUm)
                    }
                }
            }
        }

        private fun decrementByWeightUnit(entity: CartProductEntity) {
            // Same guard as for increments: taps are ignored until a rebind brings the entity in
            // line with the shown amount.
            if (Constants.AmountWithUnitFormat.getValue(productQuantity.text.toString()) !=
                entity.quantity.roundToOneDigitAfterComma()) return
            // Exact Double equality, so removal is reported only when quantity is exactly one pack
            // weight. For example, 1.5 with packWeight 0.5 steps down to 1.0.
            if (entity.quantity == entity.packWeight) { removeItemAt(adapterPosition) } else {
                val newValue = (entity.quantity - entity.packWeight!!).roundToOneDigitAfterComma()
                entity.packWeightUm?.let { packWeightUm ->
                    updateWeightProductValue(entity.productId, newValue, packWeightUm)
                }
            }
        }

        private fun updateProductValue(
            newValue: Int,
            entity: CartProductEntity
        ) {
            // Updates the row text first, so the next tap builds on the new value even before the
            // owner rebinds.
            productQuantity.text = newValue.toString()
            listener.onUpdateQuantity(entity.productId, newValue.toDouble())
        }

        /**
         * productId is passed alone because the weight callers already hold it; the text is
         * formatted the same way it is parsed in the guards.
         */
        private fun updateWeightProductValue(productId: Int, newValue: Double, unitMeter: String) {
            productQuantity.text = Constants.AmountWithUnitFormat.getFormatted(newValue, unitMeter)
            listener.onUpdateQuantity(productId, newValue)
        }
    }

    interface ProductClickListener {
        /**
         * Called with the entity itself for both the delete button and minus at the lowest
         * quantity; the adapter does not drop it from its list.
         */
        fun onRemoveWholeProductItem(deletedItem: CartProductEntity)
        /**
         * Pieces arrive as whole numbers converted to Double, while weights arrive rounded to one
         * decimal.
         */
        fun onUpdateQuantity(id: Int, quantity: Double)
        fun onProductClicked(id: Int)
        fun onMaxQuantityPerProductExceeded(maxQuantityPerProduct: Int)
        fun onMaxQuantityPerWeightProductExceeded(maxWeight: Double, unitMeter: String)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ClickAndCollectShoppingCartAdapterViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.shopping_cart_item, parent, false)
        return ClickAndCollectShoppingCartAdapterViewHolder(view)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(
        viewHolder: ClickAndCollectShoppingCartAdapterViewHolder,
        position: Int
    ) {
        viewHolder.bind(data[position])
    }

    /**
     * Replaces the list reference and rebinds every row, which also clears shown quantities that
     * no longer match their entities.
     */
    fun updateData(data: List<CartProductEntity>) {
        this.data = data
        notifyDataSetChanged()
    }

    /**
     * True when the current list has no items.
     */
    fun isCartEmpty(): Boolean { return data.isNullOrEmpty() }

    /**
     * Only reports the entity at this position; the owner must delete it and then call updateData.
     * The position must be a valid index into data.
     */
    fun removeItemAt(position: Int) {
        listener.onRemoveWholeProductItem(data[position])
    }
}

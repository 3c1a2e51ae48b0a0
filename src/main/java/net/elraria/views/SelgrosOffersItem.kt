/*
 * A list row that shows an icon and a title, both read from the SelgrosOffersItem styleable
 * attributes in XML. Without attributes it keeps the layout's defaults. A failure while reading is
 * logged and the row is left as far as it got.
 */
package net.elraria.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import net.elraria.views.databinding.OffersFragmentListItemBinding

import timber.log.Timber

class SelgrosOffersItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {
    private val binding: OffersFragmentListItemBinding =
        OffersFragmentListItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Any exception is logged through Timber and not rethrown. Because the icon is set first,
        // a failure there also leaves the text unset. The typed array is recycled in every case.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.SelgrosOffersItem)
            try {
                setIcon(typedArray)
                setText(typedArray)
            } catch (e: Exception) {
                Timber.e(e)
            } finally {
                typedArray.recycle()
            }
        }
    }

    private fun setIcon(typedArray: TypedArray) {
        // When the attribute is missing, the value 0 is passed on.
        val resId = typedArray.getResourceId(R.styleable.SelgrosOffersItem_offers_icon, 0)
        binding.iconIv.setImageResource(resId)
    }

    private fun setText(typedArray: TypedArray) {
        // An absent attribute gives null here, and the TextView then shows no text.
        val text = typedArray.getString(R.styleable.SelgrosOffersItem_offers_text)
        binding.titleTv.text = text
    }
}

/*
 * A tab in the offers tab bar with two text rows: a fixed label and a formatted date line. Views
 * are bound in the init block, so the setters can be called right after construction. makeActive
 * and makeInactive only change the text colours, and the caller has to call the matching one when
 * the selected tab changes.
 */
package net.elraria.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import net.elraria.utils.Constants
import net.elraria.views.databinding.OffersFragmentTabLayoutItemBinding

class SelgrosOffersTabBarItem @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: OffersFragmentTabLayoutItemBinding
    private lateinit var firstRow: TextView
    private lateinit var secondRow: TextView

    init {
        // This fills the lateinit fields before any public method can use them.
        init(context)
    }

    private fun init(context: Context?) {
        binding = OffersFragmentTabLayoutItemBinding.inflate(LayoutInflater.from(context), this, true)
        firstRow = binding.firstRowTv
        secondRow = binding.secondRowTv
    }

    fun setFirstText(stringRes: Int) = firstRow.setText(stringRes)

    fun setSecondText(stringRes: Int, text: String) {
        // Empty text is put into the row as it is. Any other text goes through
        // Constants.DateConstants.formatDate, and the result is the only argument to the string
        // resource, which is used as the format pattern.
        val dateText = if (text == "") text else String.format(context.getString(stringRes), Constants.DateConstants.formatDate(text))
        secondRow.text = dateText
    }

    fun makeActive() {
        firstRow.setTextColor(ContextCompat.getColor(context, R.color.colorSecondary))
        secondRow.setTextColor(ContextCompat.getColor(context, R.color.colorSecondary))
    }

    /**
     * When inactive, the two rows get different colours: black for the first row and grey for the
     * second.
     */
    fun makeInactive() {
        firstRow.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
        secondRow.setTextColor(ContextCompat.getColor(context, R.color.colorMaterialGray700))
    }
}

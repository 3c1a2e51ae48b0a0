/*
 * Feeds payment methods into a spinner with a non-selectable hint entry fixed at position 0. The
 * constructor inserts that hint into the caller's own list, so the list and getData hold one more
 * item than the payment methods passed in. Both the closed and the dropdown views show each
 * entry's name, and the dropdown draws the hint in gray.
 */
package net.elraria.ui.clickandcollect.payment

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import net.elraria.R
import net.elraria.models.dto.clickandcollect.payment.ClickAndCollectPaymentData

class ClickAndCollectPaymentDataAdapter(
    context: Context,
    private val data: MutableList<ClickAndCollectPaymentData>
) : ArrayAdapter<ClickAndCollectPaymentData>(context, android.R.layout.simple_spinner_item, data) {

    /**
     * This changes the list the caller passed in. A list of three methods becomes four, with the
     * real ones shifted to indexes 1 to 3.
     */
    init {
        // add hint to the list
        data.add(
            HINT_POSITION,
            ClickAndCollectPaymentData(
                code = HINT_CODE,
                id = HINT_ID,
                name = context.getString(R.string.click_and_collect_payment_select_method)
            )
        )
    }

    /**
     * Returns the same list, hint included, so a spinner position maps to the same index here.
     */
    fun getData() = data

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent) as TextView

        // Hint should have gray color
        if (position == HINT_POSITION) {
            view.setTextColor(ContextCompat.getColor(parent.context, R.color.colorGray))
        } else {
            view.setTextColor(ContextCompat.getColor(parent.context, R.color.colorBlack))
        }

        // The name is set explicitly so that the text doesn't depend on the data class's toString,
        // which ArrayAdapter would otherwise use.
        view.text = data[position].name

        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent) as TextView
        view.text = data[position].name

        return view
    }

    /**
     * Disabling position 0 keeps the hint from being picked in the dropdown, though the spinner
     * can still show it as its initial selection.
     */
    override fun isEnabled(position: Int): Boolean {
        // first item is HINT item
        return position != HINT_POSITION
    }

    companion object {
        private const val HINT_POSITION = 0

        private const val HINT_CODE = "HINT"

        /**
         * A marker id that keeps the hint apart from real payment entries.
         */
        private const val HINT_ID = -1
    }
}

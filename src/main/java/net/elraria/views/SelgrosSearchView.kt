/*
 * A search field wrapper that inflates its layout and sets the text size of the inner SearchView
 * input from the text_normal dimension. It looks the input up by AppCompat's search_src_text id.
 */
package net.elraria.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout

import net.elraria.views.databinding.SelgrosSearchViewLayoutBinding

class SelgrosSearchView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val binding: SelgrosSearchViewLayoutBinding =
        SelgrosSearchViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setSearchViewTextSize()
    }

    private fun setSearchViewTextSize() {
        // getDimensionPixelSize has already turned the dimension into whole pixels, so the size is
        // later applied in COMPLEX_UNIT_PX to avoid scaling it a second time.
        val textSize = resources.getDimensionPixelSize(R.dimen.text_normal).toFloat()
        val searchTextView = binding.searchView.findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text)
        // If the lookup returns null, the safe call skips the change and the default size stays.
        searchTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }
}

/*
 * Builds a cascade of category spinners, one row for each level of the tree. setData adds a
 * spinner for a list. Picking an item in a spinner removes every spinner below it, records that
 * item as the chosen category, and calls setData with the item's children to open the next level.
 * The progress bar is shown and hidden apart from the spinners.
 */
package net.elraria.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatSpinner

import net.elraria.extensions.gone
import net.elraria.extensions.isMoreThanZero
import net.elraria.extensions.visible
import net.elraria.models.dto.contactform.categories.ContactFormCategoryData
import net.elraria.views.databinding.ContactFormCategorySpinnerViewBinding
import net.elraria.views.databinding.MultiSpinnerLayoutBinding

class MultiSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * This is set only in onItemSelected, so getChosenCategory throws
     * UninitializedPropertyAccessException until some spinner reports a selection.
     */
    private lateinit var currentCategory: ContactFormCategoryData
    /**
     * This field is overwritten on each new level. The listener works through its parent argument,
     * so older spinners still act on their own row.
     */
    private lateinit var newSpinnerBinding: ContactFormCategorySpinnerViewBinding
    private val binding: MultiSpinnerLayoutBinding =
        MultiSpinnerLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var root: LinearLayout = binding.multiSpinnerRoot
    private var progress: ProgressBar = binding.multiSpinnerProgress

    fun getChosenCategory() = currentCategory

    /**
     * A spinner is added only when isMoreThanZero holds for the list size, so a leaf category adds
     * no empty row.
     */
    fun setData(data: List<ContactFormCategoryData>) {
        if (data.size.isMoreThanZero()) {
            addCategorySpinner(data)
        }
    }

    private fun addCategorySpinner(data: List<ContactFormCategoryData>) {
        newSpinnerBinding =
            ContactFormCategorySpinnerViewBinding.inflate(LayoutInflater.from(context), root, false)
        newSpinnerBinding.singleCategorySpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // For example, with spinners at indexes 0, 1 and 2, a change in spinner 0
                    // removes index 2 and then index 1. Removing from the end keeps the lower
                    // indexes valid while the loop runs.
                    val currentIndex =
                        root.indexOfChild(parent)
                    // Drop the spinners of deeper levels below the one that changed
                    if (root.childCount >= currentIndex + 1) {
                        (root.childCount - 1 downTo currentIndex + 1).forEach { index ->
                            root.removeViewAt(index)
                        }
                    }
                    currentCategory = (parent as AppCompatSpinner).getItemAtPosition(position) as ContactFormCategoryData
                    // This uses the list of the level that changed. The position indexes the same
                    // list the adapter was built from.
                    setData(data[position].children)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        newSpinnerBinding.singleCategorySpinner.adapter =
            ContactFormCategorySpinnerAdapter(newSpinnerBinding.singleCategorySpinner.context, data)
        // The view is added first so that it has LinearLayout.LayoutParams from root. The cast
        // below relies on that, and the bottom margin is 20 pixels.
        root.addView(newSpinnerBinding.root)
        newSpinnerBinding.root.layoutParams = (newSpinnerBinding.root.layoutParams as LinearLayout.LayoutParams).apply {
            setMargins(0, 0, 0, 20)
        }
    }

    fun startProgress() {
        progress.visible()
    }

    fun stopProgress() {
        progress.gone()
    }
}

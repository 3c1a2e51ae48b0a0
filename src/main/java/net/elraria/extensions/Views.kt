/*
 * Fills the spinner held by a SpinnerBindingProvider with display strings, puts a prompt at
 * position 0, hides the progress bar and reveals the spinner with animation. The verify function
 * then treats the prompt as no choice and shows the required-field label. The getTopToView
 * function adds up top offsets along the parent chain.
 */
package net.elraria.extensions

import android.view.View
import kotlin.collections.toMutableList
import kotlin.sequences.filterNotNull
import kotlin.sequences.map
import kotlin.sequences.toMutableList
import net.elraria.R
import net.elraria.models.dto.hall.HallData
import net.elraria.models.dto.industry.IndustryData

private fun setData(spinnerBindingProvider: SpinnerBindingProvider, data: List<String>) {
    spinnerBindingProvider.spinner.setElements(data.toMutableList())
    spinnerBindingProvider.progressBar?.goneAnimated()
    spinnerBindingProvider.spinner.visibleAnimated()
    spinnerBindingProvider.spinner.addSpinnerItemSelectedListener(spinnerBindingProvider.fieldRequiredTv)
}

/**
 * The prompt entry, with id -1, is inserted into the caller's own list, so data grows by one.
 */
fun SpinnerBindingProvider.setHalls(data: MutableList<HallData>) {
    data.add(
        0, HallData(
            context.getString(R.string.registration_spinner_choose_hall), -1
        )
    )
    // Null names are dropped, which can shift spinner positions away from the indexes in data.
    setData(this, data.asSequence().map { it.name }.filterNotNull().toMutableList())
}

fun SpinnerBindingProvider.setIndustries(data: MutableList<IndustryData>) {
    data.add(
        0, IndustryData(
            context.getString(R.string.registration_spinner_choose_industry), -1
        )
    )
    setData(this, data.asSequence().map { it.name }.filterNotNull().toMutableList())
}

fun SpinnerBindingProvider.setRegions(data: List<String>) {
    // Unlike halls and industries, regions are copied first, so the caller's list is left
    // unchanged.
    val prov = data.toMutableList()
    prov.add(0, context.getString(R.string.registration_province))
    setData(this, prov)
}

fun SpinnerBindingProvider.verify() {
    // A selectedItemId of 0 means the prompt is still chosen.
    if (this.spinner.selectedItemId == 0L) fieldRequiredTv.visibleAnimated()
    else fieldRequiredTv.gone()
}

/**
 * Example: top 10 inside a parent at top 40 whose own parent is root gives 50. If root is never
 * reached, offsets are summed until the parent is no longer a View.
 */
fun View.getTopToView(root: View): Int {
    return if (parent != root && parent is View) {
        top + (parent as View).getTopToView(root)
    } else {
        top
    }
}

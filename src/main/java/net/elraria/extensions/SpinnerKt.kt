/*
 * Spinner helpers that fill a spinner with strings, optionally behind a prompt at position 0, and
 * read the selection back as a code or a looked-up value. Setters go through setElements, which
 * builds an OwnArrayAdapter. Getters match selectedItem by equality against the same array or list
 * that filled the spinner, so a getter must use the same data as its setter. The asProvider
 * properties adapt both registration spinner bindings to SpinnerBindingProvider.
 */
package net.elraria.extensions

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import net.elraria.R
import net.elraria.databinding.FragmentRegistrationSpinnerBinding
import net.elraria.databinding.FragmentRegistrationSpinnerStaticBinding
import net.elraria.models.dto.hall.HallData
import net.elraria.models.dto.industry.IndustryData
import java.util.Locale

/**
 * This changes the caller's list: the prompt is inserted at index 0, so real items start at
 * position 1.
 */
fun Spinner.setElements(data: MutableList<String>, @StringRes firstPosition: Int? = null) {
    if (firstPosition != null)
        data.add(0, context.resources.getString(firstPosition))
    val spinnerAdapter = OwnArrayAdapter(context, data)
    spinnerAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
    adapter = spinnerAdapter
}

/**
 * When viewWithError is given, choosing an item hides that view if it is visible.
 */
fun Spinner.setSexOptions(viewWithError: View? = null) {
    val data =
        context.resources.getStringArray(R.array.registration_sex_options)?.toMutableList() ?: mutableListOf()
    setElements(data, R.string.registration_sex_default)
    if (viewWithError != null)
        addSpinnerItemSelectedListener(viewWithError)
}

fun Spinner.setHalls(data: MutableList<HallData>) {
    val firstItem = context.getString(R.string.registration_spinner_choose_hall)
    // The placeholder is added to the caller's list, so later lookups on that same list can match
    // the prompt's name.
    data.add(0, HallData(firstItem, -1))
    // Halls with a null name are dropped, so spinner positions may not line up with indices in
    // data.
    setElements(data.asSequence().map { it.name }.filterNotNull().toMutableList())
}

/**
 * Position 0 is the prompt, so 1 gives "H", 2 gives "F" and any other position gives "".
 */
fun Spinner.getSexCharacterCode() = when (selectedItemPosition) {
    1 -> "h"
    2 -> "f"
    else -> ""
}.uppercase(Locale.ROOT)


fun Spinner.setPerson0Roles() {
    val data =
        context.resources.getStringArray(R.array.person0_roles)?.toMutableList() ?: mutableListOf()
    this.setElements(data, R.string.role_default_option)
}

/**
 * Finds the index of the selected label in person0_roles and returns the entry at that index in
 * person0_roles_api. For example, the third label gives the third API value, and a label that is
 * not found gives "".
 */
fun Spinner.getPerson0Role(): String =
    context.resources.getStringArray(R.array.person0_roles)
        .indexOfFirstOrNull { it == selectedItem }?.let {
        context.resources.getStringArray(R.array.person0_roles_api)[it]
    } ?: ""

fun Spinner.setExtraPersonRoles() {
    val data =
        context.resources.getStringArray(R.array.extra_person_roles)?.toMutableList() ?: mutableListOf()
    this.setElements(data, R.string.role_default_option)
}

/**
 * Works like getPerson0Role but uses the extra_person_roles arrays, which must be in the same
 * order.
 */
fun Spinner.getExtraPersonRole(): String =
    context.resources.getStringArray(R.array.extra_person_roles)
        .indexOfFirstOrNull { it == selectedItem }?.let {
        context.resources.getStringArray(R.array.extra_person_roles_api)[it]
    } ?: ""

/**
 * Returns the selected item only if it equals an entry of data, otherwise "".
 */
fun Spinner.getRegion(data: List<String>) =
    data.firstOrNull { it == selectedItem } ?: ""

/**
 * Does nothing when the adapter is not an OwnArrayAdapter or the value is not found.
 */
fun Spinner.setValue(value: String?) {
    val pos = (adapter as? OwnArrayAdapter)?.data?.indexOfFirstOrNull { it == value }
    pos?.let { setSelection(it + 1) }
}

/**
 * Gives 0 when no hall name equals the selected item.
 */
fun Spinner.getHallNr(halls: List<HallData>) =
    halls.firstOrNull { it.name == selectedItem }?.hallNr ?: 0

/**
 * With no matching hall, the safe call yields null, which is not equal to "", so the result is
 * true.
 */
fun Spinner.isHallSap(halls: List<HallData>) =
    halls.firstOrNull { it.name == selectedItem.toString() }?.sapHallNr != ""

fun Spinner.getIndustryCode(industries: List<IndustryData>) =
    industries.firstOrNull { it.name == selectedItem }?.code ?: 0

/**
 * Replaces any listener set before, and ignores the "nothing selected" callback.
 */
fun Spinner.addSpinnerItemSelectedListener(viewWithError: View) {
    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onNothingSelected(parent: AdapterView<*>?) {
        }

        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            if (viewWithError.isVisible())
                viewWithError.goneAnimated()
        }
    }
}

/**
 * Each read creates a new adapter object, whose getters read the views from the binding when they
 * are called.
 */
val FragmentRegistrationSpinnerBinding.asProvider: SpinnerBindingProvider
    get() = object : SpinnerBindingProvider {
        override val context: Context
            get() = root.context
        override val spinner: Spinner
            get() = this@asProvider.spinner
        override val progressBar: ProgressBar?
            get() = this@asProvider.progressBar
        override val fieldRequiredTv: TextView
            get() = this@asProvider.fieldRequiredTv
        override val layout: ConstraintLayout
            get() = this@asProvider.root

    }

val FragmentRegistrationSpinnerStaticBinding.asProvider: SpinnerBindingProvider
    get() = object : SpinnerBindingProvider {
        override val context: Context
            get() = root.context
        override val spinner: Spinner
            get() = this@asProvider.spinner
        // This layout has no progress bar, so callers must handle null.
        override val progressBar: ProgressBar?
            get() = null
        override val fieldRequiredTv: TextView
            get() = this@asProvider.fieldRequiredTv
        override val layout: ConstraintLayout
            get() = this@asProvider.root

    }

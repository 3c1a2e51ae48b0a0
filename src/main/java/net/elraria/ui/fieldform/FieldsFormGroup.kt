/*
 * Keeps the isMandatory flags of a group of fields in step. A mandatory group makes every field
 * mandatory, while an optional group leaves its fields optional only as long as all of them are
 * empty. Each flag change makes that field revalidate through its own setter.
 */
package net.elraria.ui.fieldform

import android.text.Editable
import android.text.TextWatcher

class FieldsFormGroup(
    isMandatory: Boolean,
    val fields: List<BaseFieldForm>
) {
    var isMandatory: Boolean = isMandatory
        set(value) {
            field = value
            updateFieldsMandatory()
        }

    init {
        // A group that is mandatory at construction leaves the fields' own flags untouched until
        // isMandatory is set.
        if (!isMandatory) updateFieldsMandatory()
    }

    fun setTextWatcherForFields() {
        fields.forEach { field ->
            field.addTextWatcher(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    // An optional group becomes required as soon as any of its fields is filled in
                    if (!isMandatory) {
                        setAllFieldsMandatory(fields.any { !it.isEmpty() })
                    }
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            })
        }
    }

    private fun updateFieldsMandatory() {
        val allEmpty = fields.all { it.isEmpty() }

        when {
            isMandatory -> setAllFieldsMandatory(true)
            // An optional group with some text already entered changes nothing, so the fields keep
            // their current flags.
            allEmpty -> setAllFieldsMandatory(false)
        }
    }

    private fun setAllFieldsMandatory(mandatory: Boolean) {
        fields.forEach { field -> field.isMandatory = mandatory }
    }
}

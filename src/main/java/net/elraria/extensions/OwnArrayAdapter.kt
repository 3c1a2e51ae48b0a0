package net.elraria.extensions

import android.content.Context
import android.widget.ArrayAdapter

/**
 * Spinner adapter over plain strings, as built by setElements. data gives the entries in display
 * order, including a prompt at position 0 when setElements added one.
 */
class OwnArrayAdapter(context: Context, private val items: MutableList<String>) :
    ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items) {

    val data: Array<String>
        get() = items.toTypedArray()
}

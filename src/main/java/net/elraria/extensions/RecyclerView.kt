package net.elraria.extensions

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds a vertical list divider between rows, drawn with the theme's listDivider. Each call adds
 * another decoration.
 */
fun RecyclerView.setItemsSeparator() {
    addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
}

fun RecyclerView.removeAllItemDecorations() {
    // Removing index 0 shifts the rest down, so the loop ends when none are left.
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
}

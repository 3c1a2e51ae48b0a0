/*
 * Limits snapping in linear lists to the middle of the list. When the first or last item is fully
 * visible, findSnapView returns null, and the list stays where the fling or drag stopped. Other
 * layout managers snap as usual.
 */
package net.elraria.utils

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

class HomeLinearSnapHelper(): LinearSnapHelper() {

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        return if (layoutManager is LinearLayoutManager) {
            if (isValid(layoutManager)) {
                return super.findSnapView(layoutManager)
            } else {
                null
            }
        } else {
            super.findSnapView(layoutManager)
        }
    }

    // Snapping only applies while neither the first nor the last item is fully visible
    private fun isValid(linearLayoutManager: LinearLayoutManager): Boolean {
        // Example with 10 items: if item 0 is fully visible, nothing snaps; if items 3 to 5 are
        // visible, the list snaps. In an empty list both finders return -1 and itemCount - 1 is
        // also -1, so it never snaps.
        return linearLayoutManager.findFirstCompletelyVisibleItemPosition() != FIRST_POSITION
                && linearLayoutManager.findLastCompletelyVisibleItemPosition() !=
                linearLayoutManager.itemCount - 1
    }

    companion object {
        const val FIRST_POSITION = 0
    }
}

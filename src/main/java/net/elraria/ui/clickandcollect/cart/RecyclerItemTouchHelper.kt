/*
 * Adapts ItemTouchHelper to swipe-to-remove. Every drawing hook hands the view from foregroundOf
 * to the default UI util, so selecting, drawing and clearing all act on the same view. A finished
 * swipe goes to the listener with the row's adapter position.
 */
package net.elraria.ui.clickandcollect.cart

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import net.elraria.R

/**
 * Swipe-to-remove for the cart and wish list rows. Only the row's item_foreground moves, so the
 * item_background under it shows while swiping; a row without it moves as a whole.
 */
class RecyclerItemTouchHelper(
    dragDirs: Int,
    swipeDirs: Int,
    private val listener: RecyclerItemTouchHelperListener
) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    interface RecyclerItemTouchHelperListener {
        /**
         * position may be RecyclerView.NO_POSITION when the adapter changed before the swipe
         * ended.
         */
        fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int)
    }

    /**
     * Returns true without touching the adapter, so a drag allowed by dragDirs does not change any
     * data.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = true

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // ItemTouchHelper passes a null holder when it returns to idle; in that case there is
        // nothing to select.
        viewHolder?.let { getDefaultUIUtil().onSelected(foregroundOf(it)) }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        getDefaultUIUtil().onDraw(c, recyclerView, foregroundOf(viewHolder), dX, dY, actionState, isCurrentlyActive)
    }

    override fun onChildDrawOver(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder?,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        viewHolder?.let {
            getDefaultUIUtil().onDrawOver(c, recyclerView, foregroundOf(it), dX, dY, actionState, isCurrentlyActive)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // Resets the foreground after a swipe ends or is cancelled, so a recycled row does not
        // keep the offset.
        getDefaultUIUtil().clearView(foregroundOf(viewHolder))
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        listener.onSwiped(viewHolder, direction, viewHolder.adapterPosition)
    }

    private fun foregroundOf(viewHolder: RecyclerView.ViewHolder): View =
        viewHolder.itemView.findViewById(R.id.item_foreground) ?: viewHolder.itemView
}

/*
 * Draws a pinned section header on top of the RecyclerView. On each draw it takes the first
 * attached child and asks the listener for that row's header position. It then inflates and binds
 * a fresh header view and measures it against the parent. Next it looks for a visible child
 * touching the header's bottom edge. If that child is another header, the pinned header is pushed
 * up so that its bottom meets the child's top. Otherwise it is drawn at the top. headerHeight
 * carries the measured height from fixLayoutSize into getChildInContact within the same pass.
 */
package net.elraria.ui.bulletin.list.adapter

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.elraria.databinding.BulletinHeaderRowBinding

class HeaderItemDecoration(private val listener: HeaderStateListener) :
    RecyclerView.ItemDecoration() {

    private var currentHeader: View? = null
    /**
     * Index of the attached child treated as the first row. It is only read here, so it stays 0.
     */
    private var firstItemIndex = 0

    /**
     * Measured height of the current header, set by fixLayoutSize before getChildInContact reads
     * it.
     */
    private var headerHeight = 0

    override fun onDrawOver(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.onDrawOver(canvas, parent, state)

        // With no attached children, or a child that has no adapter position (such as a view being
        // removed), nothing is drawn.
        val currentItemView = parent.getChildAt(firstItemIndex) ?: return
        val itemAdapterPosition = parent.getChildAdapterPosition(currentItemView)
        if (itemAdapterPosition == RecyclerView.NO_POSITION) {
            return
        }

        val headerPosition = listener.getHeaderPositionForItem(itemAdapterPosition)
        // A new header view is inflated and bound on every draw pass.
        this.currentHeader = getHeaderViewForItem(headerPosition, parent)
        fixLayoutSize(parent)

        currentHeader?.let {
            // The header is laid out at the origin, so its bottom equals its measured height. That
            // height becomes the contact line.
            val nextHeader = getChildInContact(parent, it.bottom, headerPosition)
            if (nextHeader != null && parent.getChildAdapterPosition(nextHeader) != RecyclerView.NO_POSITION &&
                listener.isHeader(parent.getChildAdapterPosition(nextHeader))
            ) {
                // Only a touching header pushes the pinned one. Touching bulletin rows leave it
                // drawn at the top.
                this.moveHeader(canvas, nextHeader)
                return
            }
            this.drawHeader(canvas, it)
        }
    }

    private fun drawHeader(canvas: Canvas, header: View) {
        canvas.save()
        // The offset is zero, so the header sits at the top edge of the RecyclerView's canvas.
        canvas.translate(0F, 0F)
        header.draw(canvas)
        canvas.restore()
    }

    private fun moveHeader(canvas: Canvas, nextHeader: View) {
        canvas.save()
        currentHeader?.let {
            // Example: with a header height of 60 and the next header's top at 40, the pinned
            // header is drawn at -20, so its bottom meets the next header.
            canvas.translate(
                0F, (nextHeader.top - it.height).toFloat()
            )
            it.draw(canvas)
        }
        canvas.restore()
    }

    private fun getHeaderViewForItem(headerPosition: Int, parent: RecyclerView): View {
        val binding = BulletinHeaderRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        listener.bindHeaderData(binding.root, headerPosition)
        return binding.root
    }

    /**
     * Width is forced to the parent's width and height is capped at the parent's height.
     * getChildMeasureSpec subtracts the parent's padding and applies the header's own layout
     * params.
     */
    private fun fixLayoutSize(parent: ViewGroup) {
        val widthSpec =
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec =
            View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.AT_MOST)

        currentHeader?.let {
            val childWidthSpec = ViewGroup.getChildMeasureSpec(
                widthSpec,
                parent.paddingLeft + parent.paddingRight,
                it.layoutParams.width
            )
            val childHeightSpec = ViewGroup.getChildMeasureSpec(
                heightSpec,
                parent.paddingTop + parent.paddingBottom,
                it.layoutParams.height
            )

            it.measure(childWidthSpec, childHeightSpec)
            headerHeight = it.measuredHeight
            it.layout(0, 0, it.measuredWidth, headerHeight)
        }
    }

    /**
     * Returns the first attached child, starting at firstItemIndex, whose top is at or above
     * contactPoint and whose bottom is below it, or null when none spans it.
     */
    private fun getChildInContact(parent: RecyclerView, contactPoint: Int, currentHeaderPos: Int): View? {
        var childInContact: View? = null
        val childCount = parent.childCount
        for (c in firstItemIndex until childCount) {
            var heightTolerance = 0
            val child = parent.getChildAt(c)
            if (currentHeaderPos != parent.getChildAdapterPosition(child)) {
                val childPosition = parent.getChildAdapterPosition(child)
                val isChildHeader = childPosition != RecyclerView.NO_POSITION &&
                    listener.isHeader(childPosition)
                if (isChildHeader) {
                    // Example: with headerHeight 60 and a touching header row 48 tall, the
                    // tolerance is 12. That header's bottom then counts as 12 px lower, but only
                    // while its top is below 0.
                    heightTolerance = headerHeight - child.height
                }
            }
            var childBottomPosition: Int
            if (child.top > 0) {
                childBottomPosition = child.bottom + heightTolerance
            } else {
                childBottomPosition = child.bottom
            }
            if (childBottomPosition > contactPoint) {
                if (child.top <= contactPoint) {
                    childInContact = child
                    break
                }
            }
        }
        return childInContact
    }
}

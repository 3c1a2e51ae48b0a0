package net.elraria.ui.offers.promotion.adapter

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a sticky copy of the current section header over the top of the list. When the next header
 * reaches it, the copy is pushed up. The header view is inflated and bound again on every
 * onDrawOver call.
 */
class CategoryHeader(private val listener: CategoryHeaderInterface) :
    RecyclerView.ItemDecoration() {

    private var headerHeight: Int = 0
    private var firstItemIndex = 0
    var currentHeader: View? = null
        private set

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // firstItemIndex stays 0, so this is the topmost attached child. An empty list draws
        // nothing.
        val child = parent.getChildAt(firstItemIndex) ?: return
        val itemPosition = parent.getChildAdapterPosition(child)
        // A child being removed has no adapter position, so no header is drawn for that frame.
        if (itemPosition == RecyclerView.NO_POSITION) return
        val headerPos = listener.getHeaderPositionForItem(itemPosition)
        currentHeader = getHeaderViewForItem(headerPos, parent)
        // The header must be measured and laid out before its bottom is read. Before layout,
        // bottom is 0 and no child would match.
        fixLayoutSize(parent)
        currentHeader?.let {
            val contactPoint = it.bottom
            val childInContact = getChildInContact(parent, contactPoint, headerPos)
            // When the child touching the sticky header's bottom is itself a header, the sticky
            // copy is pushed up instead of drawn at the top.
            if (childInContact != null && parent.getChildAdapterPosition(childInContact) != RecyclerView.NO_POSITION &&
                listener.isHeader(parent.getChildAdapterPosition(childInContact))
            ) {
                moveHeader(c, childInContact)
                return
            }
            drawHeader(c, it)
        }
    }

    private fun drawHeader(c: Canvas, header: View) {
        c.save()
        c.translate(0F, 0F)
        header.draw(c)
        c.restore()
    }

    private fun moveHeader(c: Canvas, nextHeader: View) {
        c.save()
        currentHeader?.let { header ->
            c.translate(0F, (nextHeader.top - header.height).toFloat())
            header.draw(c)
        }

        c.restore()
    }

    private fun getHeaderViewForItem(headerPosition: Int, parent: RecyclerView): View {
        val layoutResId: Int = listener.getHeaderLayout(headerPosition)
        val header = LayoutInflater.from(parent.context)
            .inflate(layoutResId, parent, false)
        listener.bindHeaderData(header, headerPosition)
        return header
    }

    /**
     * The header is measured as a child of the list: exact list width and at most the list height,
     * both minus padding. Its layoutParams come from inflating with the list as root.
     */
    private fun fixLayoutSize(parent: ViewGroup) {

        // Specs for parent (RecyclerView)
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec =
            View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.AT_MOST)

        currentHeader?.let { header ->
            // Specs for children (headers)
            val childWidthSpec = ViewGroup.getChildMeasureSpec(
                widthSpec,
                parent.paddingLeft + parent.paddingRight,
                header.layoutParams.width
            )
            val childHeightSpec = ViewGroup.getChildMeasureSpec(
                heightSpec,
                parent.paddingTop + parent.paddingBottom,
                header.layoutParams.height
            )
            header.measure(childWidthSpec, childHeightSpec)
            headerHeight = header.measuredHeight
            // Laid out at 0,0, so bottom equals measured height. That bottom becomes the contact
            // point.
            header.layout(0, 0, header.measuredWidth, headerHeight)
        }
    }

    /**
     * Scans from the top and returns the first child whose span covers contactPoint, or null if
     * none does.
     */
    private fun getChildInContact(
        parent: RecyclerView,
        contactPoint: Int,
        currentHeaderPos: Int
    ): View? {
        var childInContact: View? = null
        for (i in firstItemIndex until parent.childCount) {
            var heightTolerance = 0
            val child = parent.getChildAt(i)
            var childAdjustedBottom = child.bottom

            // Adjust for case where adjacent header pushes up current
            // header from below.
            if (currentHeaderPos != parent.getChildAdapterPosition(child) && parent.getChildAdapterPosition(child) != RecyclerView.NO_POSITION && listener.isHeader(parent.getChildAdapterPosition(child))) {
                // Example: headerHeight 60 and a header child 40 tall give a tolerance of 20, so
                // the push starts 20 px earlier.
                heightTolerance = headerHeight - child.height;

            }

            // Check if the bottom of the item is past the top of our
            // sticky header. Adjusted for header height and case when
            // current sticky header is pushed up by next header.
            //
            // Also check to see if item is translated up by sticky header.
            // If so, not the droid we're looking for.
            childAdjustedBottom = if (child.top > 0) {
                // Children at or above the top edge keep their real bottom.
                childAdjustedBottom + heightTolerance
            } else childAdjustedBottom
            // If child bottom is past contact point, check if its top reaches it.
            if (childAdjustedBottom > contactPoint) {
                if (child.top <= contactPoint) {
                    // This child overlaps the contactPoint and is the
                    // nearest to it. Our search is complete.
                    childInContact = child
                    break
                }
            }
        }
        return childInContact
    }
}

/*
 * Renders a whole calendar grid as a single RecyclerView item. The adapter reports one item once
 * grid data is set, and its holder places every day cell absolutely inside one FrameLayout using
 * margins. Positions come from row and column indexes scaled by cell size plus spacing, and an
 * expanded cell spans three cells each way. Both submitGrid and setCellSize rebind that one item,
 * and cellSize starts at 0, so a grid bound before setCellSize lays out with zero-sized cells
 * until the next call. Collapsed and expanded cells are inflated from separate bindings and report
 * taps through the two callbacks.
 */
package net.elraria.ui.calendar.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import net.elraria.R
import net.elraria.databinding.EventCalendarCellListItemBinding
import net.elraria.databinding.EventCalendarExpandedCellBinding
import net.elraria.extensions.applyPlaceholder
import net.elraria.extensions.gone
import net.elraria.extensions.loadWithHeaders
import net.elraria.extensions.shakeAnimation
import net.elraria.extensions.visible
import net.elraria.extensions.visibleOrGone
import net.elraria.models.dto.eventcalendar.EventCalendarDay

/**
 * spacingPx is the gap in pixels between neighbouring cells, used both across and down.
 */
class CalendarGridAdapter(
    private val spacingPx: Int,
    private val onDayClick: (EventCalendarDay) -> Unit,
    private val onActivateButtonClick: (EventCalendarDay) -> Unit,
) : RecyclerView.Adapter<CalendarGridAdapter.GridViewHolder>() {

    /**
     * Null until submitGrid runs, and while it is null the adapter has no items.
     */
    private var gridData: CalendarGridData? = null
    /**
     * Pixel side of one collapsed cell.
     */
    private var cellSize: Int = 0

    fun submitGrid(data: CalendarGridData) {
        gridData = data
        // The single item is fully redrawn, since every cell's position depends on the data.
        notifyDataSetChanged()
    }

    fun setCellSize(size: Int) {
        cellSize = size
        notifyDataSetChanged()
    }

    /**
     * The grid is one item, not one item per day.
     */
    override fun getItemCount(): Int = if (gridData != null) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridViewHolder {
        val context = parent.context
        // These WRAP_CONTENT sizes are overwritten with exact pixels in bind.
        val container = FrameLayout(context).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            // Turning off clipping lets tiles and their elevation shadows draw outside the
            // container's bounds.
            clipChildren = false
            clipToPadding = false
        }
        return GridViewHolder(container, context)
    }

    override fun onBindViewHolder(holder: GridViewHolder, position: Int) {
        // Nothing is bound before the first submitGrid.
        val data = gridData ?: return
        holder.bind(data, cellSize, spacingPx, onDayClick, onActivateButtonClick)
    }

    class GridViewHolder(
        private val container: FrameLayout,
        private val context: Context,
    ) : RecyclerView.ViewHolder(container) {

        fun bind(
            data: CalendarGridData,
            cellSize: Int,
            spacing: Int,
            onDayClick: (EventCalendarDay) -> Unit,
            onActivateButtonClick: (EventCalendarDay) -> Unit,
        ) {
            // Tiles are rebuilt on each bind, so none from a previous bind remain.
            container.removeAllViews()

            // Calculate actual grid width based on content (to avoid extra screen space)
            val gridWidth = data.cells.maxOfOrNull { cell ->
                val cellRight = cell.position.col * (cellSize + spacing) +
                    if (cell.isExpanded) cellSize * 3 + spacing * 2 else cellSize
                // The width is the farthest right edge of any cell. With cellSize 100 and spacing
                // 10, an expanded cell at column 1 ends at 1*110 + 320 = 430. With no cells, the
                // width falls back to four columns: 4*100 + 3*10 = 430.
                cellRight
            } ?: (cellSize * 4 + spacing * 3)

            // Set fixed width for the container based on actual content
            container.layoutParams.width = gridWidth
            // Zeroes any horizontal margins the RecyclerView params carry.
            container.layoutParams?.let { params ->
                if (params is RecyclerView.LayoutParams) {
                    params.leftMargin = 0
                    params.rightMargin = 0
                }
            }
            // Reassigning the same params object makes the view request a new layout, which
            // changing its fields alone does not do.
            container.layoutParams = container.layoutParams

            // Set explicit height for the container to ensure children are visible
            val totalHeight = data.layout.totalRows * cellSize + (data.layout.totalRows - 1) * spacing
            // The height covers every row, with spacing only between rows: 5 rows at cellSize 100
            // and spacing 10 give 500 + 40 = 540. totalRows comes from the layout data, not from
            // the cells.
            container.layoutParams.height = totalHeight

            data.cells.forEach { cell ->
                val view = createTileView(cell, onDayClick, onActivateButtonClick)
                // Margins place each cell from the container's top-left corner, so row 2, column 3
                // at cellSize 100 and spacing 10 lands at left 330, top 220.
                val left = cell.position.col * (cellSize + spacing)
                val top = cell.position.row * (cellSize + spacing)
                // An expanded tile covers three columns and three rows, including the two gaps
                // inside it, for example 3*100 + 2*10 = 320.
                val width = if (cell.isExpanded) cellSize * 3 + spacing * 2 else cellSize
                val height = if (cell.isExpanded) cellSize * 3 + spacing * 2 else cellSize

                val params = FrameLayout.LayoutParams(width, height).apply {
                    leftMargin = left
                    topMargin = top
                }
                // The higher elevation draws expanded tiles above collapsed ones.
                view.elevation = if (cell.isExpanded) 8f else 2f
                container.addView(view, params)
            }
        }

        private fun createTileView(
            cell: EventCalendarDayCell,
            onDayClick: (EventCalendarDay) -> Unit,
            onActivateButtonClick: (EventCalendarDay) -> Unit,
        ): View {
            val inflater = LayoutInflater.from(context)
            // The cell kind decides the layout and which callbacks apply, and collapsed cells
            // never receive onActivateButtonClick.
            return if (cell.isExpanded) {
                buildExpandedCellView(inflater, cell, onDayClick, onActivateButtonClick)
            } else {
                buildCollapsedCellView(inflater, cell, onDayClick)
            }
        }

        private fun buildExpandedCellView(
            inflater: LayoutInflater,
            cell: EventCalendarDayCell,
            onDayClick: (EventCalendarDay) -> Unit,
            onActivateButtonClick: (EventCalendarDay) -> Unit,
        ): View {
            val binding = EventCalendarExpandedCellBinding.inflate(inflater, container, false)
            binding.apply {
                expandedDayNumber.text = cell.day.dayOfMonth
                expandedDate.text = cell.day.getFormattedDate()
                // This gray tint is replaced when applyExpandedColorsByState runs later in this
                // block.
                openButton.backgroundTintList = ContextCompat.getColorStateList(context, R.color.colorGray)
                openButton.text = context.getString(
                    if (cell.day.itemUsed) R.string.gift_opened else R.string.gift_to_open
                )
                Glide.with(context)
                    .loadWithHeaders(cell.day.imageUrl)
                    .applyPlaceholder()
                    .into(expandedImage)
                expandedImage.visible()
                // Past days show the expired note and, through applyExpandedColorsByState, a
                // disabled look.
                expiredPromotionInfo.visibleOrGone(cell.isPast)
                applyExpandedColorsByState(this, cell.isPast, context)
                openButton.setOnClickListener { onActivateButtonClick.invoke(cell.day) }
                root.setOnClickListener { onDayClick.invoke(cell.day) }
                // The overlay has its own listener, so taps on it still reach onDayClick when the
                // root is disabled for past days.
                overlay.setOnClickListener { onDayClick.invoke(cell.day) }
            }
            return binding.root
        }

        private fun buildCollapsedCellView(
            inflater: LayoutInflater,
            cell: EventCalendarDayCell,
            onDayClick: (EventCalendarDay) -> Unit,
        ): View {
            val binding = EventCalendarCellListItemBinding.inflate(inflater, container, false)
            binding.apply {
                dayNumber.text = cell.day.dayOfMonth
                // Past collapsed days are dimmed by the overlay but keep their click listener.
                overlay.visibility = if (cell.isPast) View.VISIBLE else View.GONE
                cellDate.text = cell.day.getMonthName()
                cellImage.gone()
                cellIcon.visible()

                // The photo stays hidden, and the icon shows whether the day's item was already
                // used.
                Glide.with(context)
                    .load(if (cell.day.itemUsed) R.drawable.ic_gift_opened else R.drawable.ic_gift)
                    .into(cellIcon)

                // The current day swaps the month name for the indicator, while other days show
                // the month in a muted color.
                if (cell.day.status.isCurrent) {
                    dayNumber.setTextColor(ContextCompat.getColor(context, R.color.cardFragmentDarkRedColor))
                    cellDate.setTextColor(ContextCompat.getColor(context, R.color.cardFragmentDarkRedColor))
                    cellDate.gone()
                    cellCurrentDayIndicator.visible()
                } else {
                    dayNumber.setTextColor(ContextCompat.getColor(context, R.color.black_60))
                    cellDate.setTextColor(ContextCompat.getColor(context, R.color.black_60))
                    cellDate.visible()
                    cellCurrentDayIndicator.gone()
                }

                // Future days, which are neither past nor current, shake on tap, yet onDayClick
                // fires for every collapsed cell.
                root.setOnClickListener { view ->
                    if (!cell.isPast && !cell.day.status.isCurrent) {
                        view.shakeAnimation()
                    }
                    onDayClick.invoke(cell.day)
                }
            }
            return binding.root
        }

        /**
         * isDisabled receives the cell's past flag. Disabled cells get the overlay, gray text and
         * tint, and a disabled root and button. Other cells get dark text and the primary tint.
         */
        private fun applyExpandedColorsByState(binding: EventCalendarExpandedCellBinding, isDisabled: Boolean, context: Context) {
            binding.apply {
                overlay.visibility = if (isDisabled) View.VISIBLE else View.GONE
                root.isEnabled = !isDisabled
                openButton.isEnabled = !isDisabled
                if (isDisabled) {
                    expandedDayNumber.setTextColor(ContextCompat.getColor(context, R.color.colorGray))
                    expandedDate.setTextColor(ContextCompat.getColor(context, R.color.colorGray))
                    openButton.backgroundTintList = ContextCompat.getColorStateList(context, R.color.colorGray)
                } else {
                    expandedDayNumber.setTextColor(ContextCompat.getColor(context, R.color.black))
                    expandedDate.setTextColor(ContextCompat.getColor(context, R.color.black_80))
                    openButton.backgroundTintList = ContextCompat.getColorStateList(context, R.color.colorPrimary)
                }
            }
        }
    }
}

/*
 * Renders a whole event calendar grid as a single RecyclerView item: one FrameLayout holder places
 * every day tile at absolute margins computed from its row, column, the cell size and the spacing.
 * Collapsed tiles occupy one cell, while expanded tiles span three cells and two gaps in each
 * direction. `setCellSize` and `submitGrid` store state and force a full rebind, and each bind
 * discards and rebuilds every tile. Taps on a tile go to `onDayClick`, and only the expanded
 * tile's button reaches `onActivateButtonClick`.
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
import net.elraria.extensions.visible
import net.elraria.models.dto.eventcalendar.EventCalendarDay

class EventCalendarGridAdapter(
    private val spacingPx: Int,
    private val onDayClick: (EventCalendarDay) -> Unit,
    private val onActivateButtonClick: (EventCalendarDay) -> Unit
) : RecyclerView.Adapter<EventCalendarGridAdapter.GridViewHolder>() {

    /**
     * Starts at 0, so a bind before `setCellSize` yields zero-sized tiles laid at zero margins.
     */
    private var cellSize = 0
    private var gridData: CalendarGridData? = null

    fun setCellSize(size: Int) {
        cellSize = size
        notifyDataSetChanged() // recalculate everything
    }

    fun submitGrid(data: CalendarGridData) {
        gridData = data
        notifyDataSetChanged()
    }

    /**
     * At most one item, the entire grid, and none until `submitGrid` has been called.
     */
    override fun getItemCount(): Int = if (gridData != null) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridViewHolder {
        // The container is sized in `bind`, because the grid size is only known once data and cell
        // size exist.
        val container = FrameLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            // Disabling clipping lets children draw outside the container's bounds, such as
            // elevation shadows at the grid edges.
            clipChildren = false
            clipToPadding = false
        }
        return GridViewHolder(container, parent.context)
    }

    override fun onBindViewHolder(holder: GridViewHolder, position: Int) {
        gridData?.let {
            holder.bind(it, cellSize, spacingPx, onDayClick, onActivateButtonClick)
        }
    }

    class GridViewHolder(
        private val container: FrameLayout,
        private val context: Context
    ) : RecyclerView.ViewHolder(container) {

        fun bind(
            data: CalendarGridData,
            cellSize: Int,
            spacing: Int,
            onDayClick: (EventCalendarDay) -> Unit,
            onActivateButtonClick: (EventCalendarDay) -> Unit
        ) {
            // The holder is reused across rebinds, so without this every `notifyDataSetChanged`
            // would stack a new set of tiles on top of the old ones.
            container.removeAllViews()

            // Width spans to the right edge of the furthest cell; falls back to four columns when empty
            val totalWidth = data.cells.maxOfOrNull {
                (it.position.col * (cellSize + spacing)) + if (it.isExpanded) cellSize * 3 + spacing * 2 else cellSize
            } ?: (cellSize * 4 + spacing * 3)

            // With cellSize 100 and spacing 10, an expanded cell at column 1 gives 1*110 + 320 =
            // 430, and an empty grid gives 4*100 + 3*10 = 430. Side margins are zeroed so the grid
            // starts flush at the item's edge.
            container.layoutParams = container.layoutParams.apply {
                width = totalWidth

                if (this is RecyclerView.LayoutParams) {
                    leftMargin = 0
                    rightMargin = 0
                }
            }

            // Rows plus the gaps between them, for example 5 rows of 100 with spacing 10 gives 500
            // + 40 = 540.
            val totalHeight = data.layout.totalRows * cellSize + (data.layout.totalRows - 1) * spacing
            container.layoutParams?.height = totalHeight

            data.cells.forEach { cell ->
                val tile = createTileView(cell, onDayClick, onActivateButtonClick)
                // An expanded tile spans three cells and the two gaps between them (100/10 gives
                // 320), so its edges line up with the collapsed grid lines.
                val params = FrameLayout.LayoutParams(
                    if (cell.isExpanded) cellSize * 3 + spacing * 2 else cellSize,
                    if (cell.isExpanded) cellSize * 3 + spacing * 2 else cellSize
                ).apply {
                    // Position is column or row times the pitch (cell plus gap), so row 2 sits at
                    // 2*110 = 220.
                    leftMargin = cell.position.col * (cellSize + spacing)
                    topMargin = cell.position.row * (cellSize + spacing)
                }
                tile.apply {
                    // Higher elevation draws the expanded tile above neighbouring tiles that
                    // overlap it.
                    elevation = if (cell.isExpanded) 8f else 2f
                }
                container.addView(tile, params)
            }
        }

        /**
         * `isExpanded` alone picks the layout; only the expanded layout receives the activate
         * callback.
         */
        private fun createTileView(cell: EventCalendarDayCell, onDayClick: (EventCalendarDay) -> Unit,
                                   onActivateButtonClick: (EventCalendarDay) -> Unit): View {
            val inflater = LayoutInflater.from(context)

            return if (cell.isExpanded) {
                buildExpandedCellView(inflater, cell, onDayClick, onActivateButtonClick)
            } else {
                buildCollapsedCellView(inflater, cell, onDayClick)
            }
        }

        /**
         * Button text depends on state: past shows the past-promotion text, current shows opened
         * or to-open by `itemUsed`, and any other day shows to-open with the date replaced by the
         * future-date string.
         */
        private fun buildExpandedCellView(
            inflater: LayoutInflater,
            cell: EventCalendarDayCell,
            onDayClick: (EventCalendarDay) -> Unit,
            onActivateButtonClick: (EventCalendarDay) -> Unit
        ): View {
            val binding = EventCalendarExpandedCellBinding.inflate(inflater, container, false)

            binding.expandedDayNumber.text = cell.day.dayOfMonth
            binding.expandedDate.text = cell.day.getFormattedDate()
            // This gray tint is provisional; `applyExpandedColorsByState` below always overwrites
            // it.
            binding.openButton.backgroundTintList = ContextCompat.getColorStateList(context, R.color.colorGray)

            if (cell.isPast) binding.openButton.text = context.getString(R.string.event_calendar_past_promotion_info)
            else {
                if (cell.day.status.isCurrent) {
                    binding.openButton.text = if (cell.day.itemUsed) context.getString(R.string.gift_opened) else context.getString(R.string.gift_to_open)
                }
                else {
                    binding.openButton.text = context.getString(R.string.gift_to_open)
                    binding.expandedDate.text = context.getString(R.string.event_calendar_future_date, cell.day.getFormattedDate())  // Disabled state
                }
            }

            Glide.with(context)
                .loadWithHeaders(cell.day.imageUrl)
                .applyPlaceholder()
                .into(binding.expandedImage)
            binding.expandedImage.visible()

            // Every day whose status is not current is treated as disabled, past days included, so
            // they get the overlay, gray text and a disabled button.
            applyExpandedColorsByState(binding, !cell.day.status.isCurrent, context)

            binding.openButton.setOnClickListener { onActivateButtonClick(cell.day) }
            binding.root.setOnClickListener { onDayClick(cell.day) }
            // The overlay keeps its own listener and is never disabled, so taps on a disabled tile
            // still reach `onDayClick` even though the root is disabled.
            binding.overlay.setOnClickListener { onDayClick(cell.day) }
            return binding.root
        }


        /**
         * Collapsed tiles always show the gift icon instead of the event image, choosing the
         * opened icon when `itemUsed` is set. They dim only past days with the overlay.
         */
        private fun buildCollapsedCellView(
            inflater: LayoutInflater,
            cell: EventCalendarDayCell,
            onDayClick: (EventCalendarDay) -> Unit
        ): View {
            val binding = EventCalendarCellListItemBinding.inflate(inflater, container, false)
            binding.dayNumber.text = cell.day.dayOfMonth
            binding.overlay.visibility = if (cell.isPast) View.VISIBLE else View.GONE
            binding.cellDate.text = cell.day.getMonthName()

            binding.cellImage.gone()
            binding.cellIcon.visible()

            Glide.with(context)
                .load(if (cell.day.itemUsed) R.drawable.ic_gift_opened else R.drawable.ic_gift)
                .into(binding.cellIcon)

            // The current day swaps the month name for the current-day indicator; other days show
            // the month name in muted colour.
            if (cell.day.status.isCurrent) {
                binding.dayNumber.setTextColor(ContextCompat.getColor(context, R.color.cardFragmentDarkRedColor))
                binding.cellDate.setTextColor(ContextCompat.getColor(context, R.color.cardFragmentDarkRedColor))
                binding.cellDate.gone()
                binding.cellCurrentDayIndicator.visible()
            } else {
                binding.dayNumber.setTextColor(ContextCompat.getColor(context, R.color.black_60))
                binding.cellDate.setTextColor(ContextCompat.getColor(context, R.color.black_60))
                binding.cellDate.visible()
                binding.cellCurrentDayIndicator.gone()
            }

            binding.root.setOnClickListener { onDayClick(cell.day) }
            return binding.root
        }

        /**
         * The overlay, enabled state, text colours and button tint all follow `isDisabled`
         * together, so callers must apply it after setting the button tint.
         */
        private fun applyExpandedColorsByState(
            binding: EventCalendarExpandedCellBinding,
            isDisabled: Boolean,
            context: Context
        ) {
            // Toggle overlay
            binding.overlay.visibility = if (isDisabled) View.VISIBLE else View.GONE

            // Toggle clickability
            binding.root.isEnabled = !isDisabled
            binding.openButton.isEnabled = !isDisabled

            // Toggle colors
            if (isDisabled) {
                // Disabled = use gray colors
                binding.expandedDayNumber.setTextColor(ContextCompat.getColor(context, R.color.colorGray))
                binding.expandedDate.setTextColor(ContextCompat.getColor(context, R.color.colorGray))
                binding.openButton.backgroundTintList = ContextCompat.getColorStateList(context, R.color.colorGray)
            } else {
                // Active = use theme colors
                binding.expandedDayNumber.setTextColor(ContextCompat.getColor(context, R.color.black))
                binding.expandedDate.setTextColor(ContextCompat.getColor(context, R.color.black_80))
                binding.openButton.backgroundTintList = ContextCompat.getColorStateList(context, R.color.colorPrimary)
            }
        }
    }
}

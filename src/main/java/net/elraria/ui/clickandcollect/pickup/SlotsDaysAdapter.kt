/*
 * Shows a growing list of dates, keeps one date selected and asks the listener for more dates when
 * the last row is bound. initData loads the first batch and selects its first date, which also
 * clears every hour-slot selection and calls onDayClicked. updateSlots adds later batches and
 * records whether a batch came back empty. After an empty batch, binding the last row stops asking
 * for more until resetDataLoadedPreviouslyFlag is called.
 */
package net.elraria.ui.clickandcollect.pickup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import net.elraria.R

/**
 * The default is a mutable list because addNewDatesOnly casts data to MutableList. Any list given
 * here or through initData must also be mutable at runtime before updateSlots is called.
 */
class SlotsDaysAdapter(
    var data: List<DateSlotItem> = mutableListOf(),
    private val listener: SlotDaysListener,
    private val context: Context?
) : RecyclerView.Adapter<SlotsDaysAdapter.SlotsDaysViewHolder>() {

    inner class SlotsDaysViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val slotView: LinearLayout = view.findViewById(R.id.slot_view)
        private val dayMonth: TextView = view.findViewById(R.id.slot_item_day_month)
        private val dayName: TextView = view.findViewById(R.id.slot_item_day_name)

        fun bind(entity: DateSlotItem, position: Int) {
            dayMonth.text = entity.getDayMonth()
            dayName.text = entity.getDayName()
            view.setOnClickListener { onDaySelected(entity) }
            toggleSelection(entity)
            // Binding the last day requests the next batch, unless the previous load came back empty
            if (position == data.size - 1 && dataLoadedPreviously) listener.onLoadMore(entity.getNextFullDay())
        }

        /**
         * Each branch sets the selected state and both text colours, so a recycled row shows no
         * leftover styling. Unselected rows give the day name a lighter colour than the day and
         * month.
         */
        private fun toggleSelection(entity: DateSlotItem) {
            context?.let {
                if (entity.selected) {
                    slotView.isSelected = true
                    dayMonth.setTextColor(ContextCompat.getColor(it, R.color.colorWhite))
                    dayName.setTextColor(ContextCompat.getColor(it, R.color.colorWhite))
                } else {
                    slotView.isSelected = false
                    dayMonth.setTextColor(ContextCompat.getColor(it, R.color.colorBlack))
                    dayName.setTextColor(ContextCompat.getColor(it, R.color.black_60))
                }
            }
        }
    }

    /**
     * This starts as true, so the first time the last row is bound it asks the listener for more
     * dates.
     */
    private var dataLoadedPreviously = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlotsDaysViewHolder {
        return SlotsDaysViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.slot_item, parent, false)
        )
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(viewHolder: SlotsDaysViewHolder, position: Int) {
        viewHolder.bind(data[position], position)
    }

    /**
     * An empty list leaves the current data unchanged and only informs the listener. Otherwise the
     * first date is selected, which calls onDayClicked before the redraw is requested.
     */
    fun initData(data: List<DateSlotItem>) {
        if (data.isEmpty()) {
            listener.onDateSlotsUnavailable()
        } else {
            listener.onDateSlotsAvailable()
            this.data = data
            onDaySelected(data.first())
            notifyDataSetChanged()
        }
    }

    /**
     * Example: with 7 dates shown and a batch of 7 where 2 are already present, 5 are added. An
     * empty batch sets the flag to false, so binding the last row no longer calls onLoadMore.
     */
    fun updateSlots(data: List<DateSlotItem>) {
        addNewDatesOnly(data)
        dataLoadedPreviously = data.isNotEmpty()
        notifyDataSetChanged()
    }

    private fun addNewDatesOnly(newData: List<DateSlotItem>) {
        newData.forEach {
            // contains compares with equals, so a date equal to one already in the list is
            // skipped.
            if (!this.data.contains(it)) (this.data as MutableList).add(it)
        }
    }

    fun resetDataLoadedPreviouslyFlag() {
        dataLoadedPreviously = true
    }

    /**
     * The listener is called even when the tapped date is already selected.
     */
    private fun onDaySelected(entity: DateSlotItem) {
        handleSelection(entity)
        listener.onDayClicked(entity)
    }

    /**
     * Choosing a different date clears the selected flag on every hour slot of every date, so an
     * hour choice never carries over to another day. Tapping the current date again keeps its hour
     * selection.
     */
    private fun handleSelection(entity: DateSlotItem) {
        if (!entity.selected) {
            data.forEach {
                it.selected = (it == entity)
                it.slots.forEach { slotItem -> slotItem.selected = false }
            }
            notifyDataSetChanged()
        }
    }

    interface SlotDaysListener {
        fun onDayClicked(dateSlot: DateSlotItem)
        fun onDateSlotsAvailable()
        fun onDateSlotsUnavailable()
        fun onLoadMore(nextFullDay: String)
    }
}

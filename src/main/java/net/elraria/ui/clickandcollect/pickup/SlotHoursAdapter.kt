/*
 * Shows the hour slots in a RecyclerView and styles each row by whether its slot is available and
 * whether it is selected. updateData replaces the list and tells the listener whether it is empty.
 * A tap on an available row changes the selected flags in that same list, redraws every row and
 * then calls onHoursClicked.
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
 * When context is null, bind sets only the hour text and the click handler, with no colours,
 * backgrounds or availability labels.
 */
class SlotHoursAdapter(
    private var data: List<SlotItem> = listOf(),
    private val context: Context?,
    private val listener: SlotHoursListener
) : RecyclerView.Adapter<SlotHoursAdapter.SlotHoursViewHolder>() {

    inner class SlotHoursViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val slotLayout: LinearLayout = view.findViewById(R.id.slot_hours_layout)
        private val range: TextView = view.findViewById(R.id.slot_hours_range)
        private val availability: TextView = view.findViewById(R.id.slot_hours_availability)

        /**
         * A recycled row keeps its old styling, so each branch must set anything a different state
         * may have changed.
         */
        fun bind(entity: SlotItem) {
            range.text = entity.slot.hours
            context?.let {
                if (entity.slot.available) {
                    // This runs before the selected or unselected styling so that the selected
                    // background and "chosen" label can replace the white background and
                    // "available" label. The text colours come only from the second call.
                    setupAvailableEntity(it)
                    if (entity.selected) setupSelectedEntity(it)
                    else setupUnselectedEntity(it)
                } else {
                    setupUnavailableEntity(it)
                }
            }
            // Every row gets the handler, including unavailable ones; onSlotSelected is where
            // those taps are dropped.
            slotLayout.setOnClickListener { onSlotSelected(entity) }
        }

        private fun setupUnavailableEntity(context: Context) {
            availability.setTextColor(ContextCompat.getColor(context, R.color.black_60))
            range.setTextColor(ContextCompat.getColor(context, R.color.black_60))
            slotLayout.background =
                ContextCompat.getDrawable(context, R.color.slot_hours_unavailable)
            availability.text = context.getString(R.string.slot_hour_unavailable)
        }

        private fun setupUnselectedEntity(context: Context) {
            availability.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
            range.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
        }

        private fun setupSelectedEntity(context: Context) {
            slotLayout.background = ContextCompat.getDrawable(context, R.color.slot_hours_selected)
            availability.text = context.getString(R.string.slot_hour_chosen)
            availability.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
            range.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
        }

        private fun setupAvailableEntity(context: Context) {
            slotLayout.background = ContextCompat.getDrawable(context, R.color.colorWhite)
            availability.text = context.getString(R.string.slot_hour_available)
        }

        /**
         * The selection is updated before the listener runs, so onHoursClicked receives an entity
         * whose selected flag is already true.
         */
        private fun onSlotSelected(entity: SlotItem) {
            if (entity.slot.available) {
                handleSelection(entity)
                listener.onHoursClicked(entity)
            }
        }

        /**
         * Tapping the slot that is already selected does nothing here. Otherwise every item is
         * redrawn, because the row that was selected before may be anywhere in the list. The check
         * uses ==, so any item equal to the tapped one is also marked selected.
         */
        private fun handleSelection(entity: SlotItem) {
            if (!entity.selected) {
                data.forEach {
                    it.selected = (it == entity)
                }
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlotHoursViewHolder {
        return SlotHoursViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.available_slot_hours_item, parent, false)
        )
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(viewHolder: SlotHoursViewHolder, position: Int) {
        viewHolder.bind(data[position])
    }

    /**
     * The list given is stored as is, not copied, and the tap handling later writes selected flags
     * into it. The listener is called after the redraw is requested; an empty list leads to
     * onSlotsUnavailable.
     */
    fun updateData(data: List<SlotItem>) {
        this.data = data
        notifyDataSetChanged()
        if (data.isEmpty()) listener.onSlotsUnavailable()
        else listener.onSlotsAvailable()
    }


    interface SlotHoursListener {
        fun onHoursClicked(slotItem: SlotItem)
        fun onSlotsUnavailable()
        fun onSlotsAvailable()
    }
}

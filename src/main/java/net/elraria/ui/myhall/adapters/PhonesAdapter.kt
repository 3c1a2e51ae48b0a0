/*
 * Lists HallPhone entries with their title and number, and sends the tapped number string to
 * onItemClick. onBindViewHolder passes bind the position and itemCount so that a row can tell
 * whether it is the last one. Only the call icon reacts to taps, not the whole row.
 */
package net.elraria.ui.myhall.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.elraria.databinding.PhoneNumberRowBinding
import net.elraria.extensions.visibleOrGone
import net.elraria.models.dto.hall.HallPhone

internal class PhonesAdapter(private val items: List<HallPhone>) : RecyclerView.Adapter<PhonesAdapter.PhoneViewHolder>() {
    var onItemClick: ((String) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneViewHolder {
        val binding = PhoneNumberRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PhoneViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PhoneViewHolder, position: Int) {
        holder.bind(items[position], position, itemCount)
    }

    internal inner class PhoneViewHolder(private val binding: PhoneNumberRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: HallPhone, position: Int, totalCount: Int) = with(binding) {

            phoneRowTitle.text = item.title
            phoneRowNumber.text = item.phone

            // The divider is hidden only on the final row. For example, with 3 phones, positions 0
            // and 1 show it and position 2 does not.
            bottomDivider.visibleOrGone(position != totalCount - 1)

            phoneRowCallIcon.setOnClickListener {
                // A tap on a holder that is no longer bound to a position is ignored. Otherwise
                // the phone at the current position is sent, not the one captured when the row was
                // bound.
                val adapterPosition = bindingAdapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION)
                    onItemClick?.invoke(items[adapterPosition].phone)
            }
        }
    }
}

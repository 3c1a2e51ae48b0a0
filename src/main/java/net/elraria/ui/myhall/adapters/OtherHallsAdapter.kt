/*
 * Shows a list of HallData in a RecyclerView, one hall name per row, and reports taps through the
 * onItemClick callback. Each row is inflated from OtherHallsRowBinding and then filled by bind.
 * The click listener looks the hall up again by the holder's current adapter position instead of
 * keeping the item it was bound with.
 */
package net.elraria.ui.myhall.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.elraria.databinding.OtherHallsRowBinding
import net.elraria.models.dto.hall.HallData

internal class OtherHallsAdapter(private val items: List<HallData>) : RecyclerView.Adapter<OtherHallsAdapter.HallViewHolder>() {
    /**
     * The caller sets this callback; while it is null, taps on rows do nothing.
     */
    var onItemClick: ((HallData) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HallViewHolder {
        val binding = OtherHallsRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HallViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HallViewHolder, position: Int) {
        holder.bind(items[position])
    }

    internal inner class HallViewHolder(val binding: OtherHallsRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: HallData) = with(binding) {

            hallsRowName.text = item.name

            root.setOnClickListener {
                // The position is read when the tap happens, so the item stays correct after rows
                // move. NO_POSITION means the holder is detached or waiting for layout, and the
                // tap is then dropped.
                val adapterPosition = bindingAdapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION)
                    onItemClick?.invoke(items[adapterPosition])
            }
        }
    }
}

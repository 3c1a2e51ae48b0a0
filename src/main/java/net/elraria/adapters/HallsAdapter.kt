/*
 * Shows halls as rows with a radio button and a name, and reports taps to a listener. Every view
 * holder gets the adapter's oldHallNr and listener. Each click is handed on with the hall and
 * oldHallNr.
 */
package net.elraria.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import net.elraria.adapters.base.RecyclerListAdapter
import net.elraria.adapters.base.RecyclerViewHolder
import net.elraria.databinding.HallsListItemBinding

class HallsAdapter(
    halls: List<HallItem>,
    private val oldHallNr: Int?,
    private val listener: HallItemListener
) : RecyclerListAdapter<HallItem, HallsAdapter.HallsViewHolder, HallsListItemBinding>(halls) {

    class HallsViewHolder(
        override val binding: HallsListItemBinding,
        private val oldHallNr: Int?,
        private val listener: HallItemListener
    ) : RecyclerViewHolder<HallItem, HallsListItemBinding>(binding) {

        override fun bind(item: HallItem) {
            with(binding) {
                // Set on every bind because recycled views would otherwise keep another hall's
                // checked state.
                radiobutton.isChecked = item.isChecked
                hallNameTv.text = item.name
                // Both views call the same handler, so tapping anywhere in the row acts the same.
                radiobutton.setOnClickListener { itemClicked(item, oldHallNr) }
                linearLayout.setOnClickListener { itemClicked(item, oldHallNr) }
            }
        }

        private fun itemClicked(hall: HallItem, oldHallNr: Int?) {
            listener.onHallsItemClickListener(hall, oldHallNr)
        }
    }

    override fun createViewHolder(
        binding: HallsListItemBinding,
        viewType: Int
    ) = HallsViewHolder(binding, oldHallNr, listener)

    /**
     * The row is inflated without attaching it, because RecyclerView adds it to the parent itself.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        HallsListItemBinding.inflate(inflater, parent, false)
}

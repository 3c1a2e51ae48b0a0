/*
 * Shows flyer pages as cards in a RecyclerView and passes card taps to a FlyerClickListener. Data
 * enters only through updatePages, which sorts the pages, swaps the stored list and notifies the
 * adapter. Each bound holder fills in a title, an optional date range, a Glide thumbnail and a
 * click handler from its Page.
 */
package net.elraria.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import net.elraria.R
import net.elraria.databinding.ItemFlyerCardBinding
import net.elraria.models.dto.flyer.Page

class FlyerAdapter(
    private val listener: FlyerClickListener,
) : RecyclerView.Adapter<FlyerAdapter.FlyerViewHolder>() {
    /**
     * Starts empty, so the item count is zero until updatePages runs.
     */
    private var pages: List<Page> = emptyList()

    inner class FlyerViewHolder(
        private val binding: ItemFlyerCardBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(page: Page) {
            binding.flyerTitle.text = page.getTitle()

            // Show date only when formattedDateRange has content
            if (!page.getFormattedDateRange().isNullOrEmpty()) {
                binding.flyerDate.text = page.getFormattedDateRange()
                binding.flyerDate.visibility = View.VISIBLE
            } else {
                binding.flyerDate.visibility = View.GONE
            }

            // A null or empty URL only clears any pending Glide load; failed loads also show the placeholder.
            if (!page.getThumbnailUrl().isNullOrEmpty()) {
                Glide
                    .with(binding.root.context)
                    .load(page.getThumbnailUrl())
                    .placeholder(R.drawable.flyer_placeholder)
                    .error(R.drawable.flyer_placeholder)
                    .transform(RoundedCorners(binding.root.context.resources.getDimensionPixelSize(R.dimen.radius_medium)))
                    .into(binding.flyerImage)
            } else {
                // Holders are recycled, so an earlier page's pending load is cleared here;
                // otherwise it could finish into this view after the placeholder is set.
                Glide.with(binding.root.context).clear(binding.flyerImage)
                binding.flyerImage.setImageResource(R.drawable.flyer_placeholder)
            }

            // The "NEW" badge is always hidden
            binding.newBadge.visibility = View.GONE

            // A new listener is set on each bind, so a tap reports the page shown now and not one
            // from an earlier bind of this holder.
            binding.flyerCard.setOnClickListener {
                listener.onFlyerClick(page)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): FlyerViewHolder {
        val binding =
            ItemFlyerCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        return FlyerViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: FlyerViewHolder,
        position: Int,
    ) {
        holder.bind(pages[position])
    }

    override fun getItemCount(): Int = pages.size

    fun updatePages(newPages: List<Page>) {
        // Pages without a priority go last
        val sortedPages = newPages.sortedWith(compareBy(nullsLast()) { it.priority })
        // Returns early when the sorted list equals the current one element by element, so
        // repeated identical input sends no notification.
        if (pages === sortedPages || pages == sortedPages) return

        // The old list is kept so the diff callback can compare old positions with new ones after
        // pages is swapped.
        val oldPages = pages
        pages = sortedPages

        // An empty old list has nothing to diff against, so a full refresh is issued.
        if (oldPages.isEmpty()) {
            notifyDataSetChanged()
        } else {
            val diffResult =
                DiffUtil.calculateDiff(
                    object : DiffUtil.Callback() {
                        override fun getOldListSize(): Int = oldPages.size

                        override fun getNewListSize(): Int = sortedPages.size

                        // Items match by id, so a page whose other fields changed is reported as
                        // changed rather than removed and inserted.
                        override fun areItemsTheSame(
                            oldItemPosition: Int,
                            newItemPosition: Int,
                        ): Boolean = oldPages[oldItemPosition].id == sortedPages[newItemPosition].id

                        override fun areContentsTheSame(
                            oldItemPosition: Int,
                            newItemPosition: Int,
                        ): Boolean = oldPages[oldItemPosition] == sortedPages[newItemPosition]
                    },
                )
            diffResult.dispatchUpdatesTo(this)
        }
    }
}

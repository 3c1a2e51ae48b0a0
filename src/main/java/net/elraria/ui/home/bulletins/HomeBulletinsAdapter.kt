/*
 * Shows home-screen bulletins as fixed-width cards in a RecyclerView, each with a title, a "new"
 * label and an image loaded through Glide. The adapter holds the current list, updateData swaps it
 * in, and each holder binds one item, with taps passed to the shared HomeItemListener.
 */
package net.elraria.ui.home.bulletins

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import net.elraria.R
import net.elraria.adapters.HomeItemListener
import net.elraria.databinding.HomeBulletinsSectionListItemBinding
import net.elraria.extensions.applyPlaceholder
import net.elraria.extensions.loadWithHeaders
import net.elraria.extensions.visibleOrGone
import net.elraria.models.dto.home.HomeBulletinsListItem

class HomeBulletinsAdapter(
    private val listener: HomeItemListener,
    private val context: Context,
    private var bulletins: List<HomeBulletinsListItem> = ArrayList()
) : RecyclerView.Adapter<HomeBulletinsAdapter.BulletinsViewHolder>() {

    /**
     * Inflating against the parent without attaching gives the root view layout params, so its
     * width can be set here. Every card gets the same pixel width from the dimension resource,
     * whatever the layout declares.
     */
    override fun onCreateViewHolder(view: ViewGroup, viewType: Int): BulletinsViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.home_bulletins_section_list_item, view, false)
        with(view.layoutParams) {
            width = context.resources
                .getDimensionPixelSize(R.dimen.horizontal_list_item_width_products)
        }
        return BulletinsViewHolder(view)
    }

    override fun onBindViewHolder(bulletinsViewHolder: BulletinsViewHolder, position: Int) {
        bulletinsViewHolder.bind(bulletins[position])
    }

    /**
     * Swaps in the new list by reference and rebinds every row. There is no diffing, so any change
     * redraws all visible cards.
     */
    fun updateData(bulletins: List<HomeBulletinsListItem>) {
        this.bulletins = bulletins
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = bulletins.size

    inner class BulletinsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        private val binding = HomeBulletinsSectionListItemBinding.bind(view)

        fun bind(bulletinData: HomeBulletinsListItem) = with(binding) {
            newLabel.visibleOrGone(bulletinData.isNew)
            bulletinTitle.text = bulletinData.title

            // The image loads at full size, with a 10%-scale version of the same request shown
            // until it finishes.
            view.context?.let {
                with(it) {
                    Glide.with(this)
                        .asDrawable()
                        .loadWithHeaders(bulletinData.image)
                        .thumbnail(0.1f)
                        .applyPlaceholder()
                        .into(bulletinImage)
                }
            }

            // The listener is set again on each bind, so a recycled card reports the bulletin it
            // currently shows.
            bulletinItem.setOnClickListener { listener.onBulletinsItemClicked(bulletinData) }
        }
    }
}

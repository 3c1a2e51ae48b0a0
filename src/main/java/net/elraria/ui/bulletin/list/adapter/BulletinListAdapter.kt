/*
 * Shows a flat list that mixes header entries and bulletin entries. Each position's view type and
 * binding follow the item's runtime class. The same adapter implements HeaderStateListener, so
 * HeaderItemDecoration can ask which position holds the header for any row and bind that header's
 * title into a view it inflates itself. Row holders receive the two-column flag only when they are
 * created. updateContent stores the new flag and calls notifyDataSetChanged. updateBulletinList
 * swaps the list silently, so the caller must notify RecyclerView itself.
 */
package net.elraria.ui.bulletin.list.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import net.elraria.R
import net.elraria.databinding.BulletinHeaderRowBinding
import net.elraria.databinding.BulletinRowBinding
import net.elraria.extensions.loadWithHeaders
import net.elraria.extensions.visibleOrGone
import net.elraria.models.dto.bulletin.BulletinData
import net.elraria.models.dto.bulletin.BulletinHeaderData
import net.elraria.models.dto.bulletin.BulletinItem
import net.elraria.utils.Constants

class BulletinListAdapter(
    var bulletins: List<BulletinItem> = listOf(),
    var isTwoColumnsEnabled: Boolean = false,
    val listener: OnBulletinClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), HeaderStateListener {

    companion object {
        const val BULLETIN_VIEW_TYPE = 1;
        const val HEADER_VIEW_TYPE = 2;
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than HEADER_VIEW_TYPE produces a bulletin row holder.
        return if (viewType == HEADER_VIEW_TYPE) {
            BulletinsHeaderViewHolder(BulletinHeaderRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else BulletinsViewHolder(BulletinRowBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener, isTwoColumnsEnabled)
    }

    /**
     * The casts depend on getItemViewType having picked the holder from the same item class. If
     * the list were swapped without a notify, a mismatched item would throw ClassCastException
     * here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BulletinsHeaderViewHolder) {
            val headerItem = bulletins[position] as BulletinHeaderData
            holder.bind(headerItem)
        } else if (holder is BulletinsViewHolder) {
            val item = bulletins[position]
            holder.bind(item as BulletinData, position)
        }
    }

    override fun getItemCount(): Int {
        return bulletins.size
    }

    fun updateContent(list: List<BulletinItem>, isTwoColumnsEnabled: Boolean) {
        bulletins = list
        this.isTwoColumnsEnabled = isTwoColumnsEnabled
        notifyDataSetChanged()
    }

    /**
     * Nothing is notified here. Until the caller notifies (for example through updateItemLabel),
     * RecyclerView keeps using the old positions and counts.
     */
    fun updateBulletinList(list: List<BulletinItem>) {
        bulletins = list
    }

    fun updateItemLabel(position: Int) {
        notifyItemChanged(position)
    }

    override fun getItemViewType(position: Int): Int {
        return if (bulletins[position] is BulletinHeaderData) HEADER_VIEW_TYPE else BULLETIN_VIEW_TYPE
    }

    /**
     * Scans from the start and returns the index of the first header whose tag equals the
     * argument, or -1 when none does. Example: with [header "A", bulletin, header "B"], the tag
     * "B" gives 2.
     */
    fun getHeaderPositionBy(tag: String): Int {
        var itemPosition = 0
        for (item in bulletins) {
            if (item is BulletinHeaderData && item.tag.equals(tag)) {
                return itemPosition
            }
            itemPosition++
        }
        return -1
    }

    /**
     * Walks backwards from itemPosition, including itemPosition itself, to the nearest header.
     * Example: with [H, X, X, H, X], item 4 gives 3 and item 2 gives 0. Rows before the first
     * header also fall back to 0.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        var headerPosition = itemPosition
        do {
            if (this.isHeader(headerPosition)) {
                return headerPosition
            }
            headerPosition--
        } while (headerPosition >= 0)
        return 0
    }

    /**
     * Writes the header title into the view the decoration inflated. A null header leaves nothing
     * bound.
     */
    override fun bindHeaderData(header: ViewGroup?, headerPosition: Int) {
        if (header != null) {
            val view = BulletinHeaderRowBinding.bind(header)
            setupCategoryRow(view.headerText, bulletins[headerPosition])
        }
    }

    /**
     * Uses a plain list lookup, so a position outside 0 until size throws.
     */
    override fun isHeader(itemPosition: Int): Boolean {
        return bulletins[itemPosition] is BulletinHeaderData
    }

    private fun setupCategoryRow(headerText: TextView?, bulletinItem: BulletinItem) {
        headerText?.text = (bulletinItem as BulletinHeaderData).title
    }

    /**
     * Every header position uses the same layout.
     */
    override fun getHeaderLayout(headerPosition: Int): Int {
        return R.layout.bulletin_header_row
    }

    class BulletinsViewHolder(
        private val binding: BulletinRowBinding,
        private val listener: OnBulletinClickListener,
        private val isTwoColumnsEnabled: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(item: BulletinData, position: Int) {
            // The margin and line limit are applied only when the flag is set. setMargins takes
            // pixels, so the top margin is 8 px.
            if (isTwoColumnsEnabled) {
                val bulletinImageParamsLayout = binding.bulletinImage.layoutParams as ViewGroup.MarginLayoutParams
                bulletinImageParamsLayout.setMargins(0,8,0,0)
                binding.bulletinImage.layoutParams = bulletinImageParamsLayout
                binding.bulletinTitle.maxLines = 1
            }
            binding.bulletinTitle.text = item.title
            // Glide first shows a thumbnail at 10% of the full size, then replaces it with the
            // full image.
            Glide.with(binding.root.context)
                .loadWithHeaders(item.image)
                .thumbnail(0.1f)
                .into(binding.bulletinImage)

            // The click reports the position captured at bind time, which can go stale if the list
            // shifts without a rebind.
            binding.bulletinLayout.setOnClickListener {
                listener.onClick(item, position)
            }

            binding.newLabel.visibleOrGone(item.isNew)
            // Both dates use the "EE, dd.MM" pattern, a short weekday followed by day and month,
            // and fill the two slots of the bulletin_date_range string.
            binding.bulltetinDate.text = binding.root.resources.getString(
                R.string.bulletin_date_range,
                Constants.DateConstants.formatDate(item.dateFrom, outputFormat = "EE, dd.MM"),
                Constants.DateConstants.formatDate(item.dateTo, outputFormat = "EE, dd.MM")
            )
        }
    }

    class BulletinsHeaderViewHolder(
        private val binding: BulletinHeaderRowBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: BulletinHeaderData) {
            binding.headerText.text = item.title
        }
    }
}

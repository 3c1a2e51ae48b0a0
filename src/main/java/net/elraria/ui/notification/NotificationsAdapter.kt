/*
 * Shows a list of notification items in a RecyclerView, where each row has a date, title,
 * description, optional image and redirect label. The adapter holds the item list and three
 * callbacks, and onBindViewHolder passes each item and its position to the holder's bind. Clicking
 * a row with an image sends its fields to onNotificationItemClicked. Clicking a row without one
 * flips that item's isExpanded flag in place, collapses any other open item, and then reports the
 * position. The expanded state is stored on the NotificationItem objects themselves, so it lasts
 * across rebinds until updateData swaps in a new list.
 */
package net.elraria.ui.notification

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import net.elraria.R
import net.elraria.databinding.NotificationItemBinding
import net.elraria.extensions.gone
import net.elraria.extensions.loadWithHeaders
import net.elraria.extensions.visible
import net.elraria.models.dto.notifications.NotificationItem

/**
 * The list reference is replaced by updateData, while toggleExpandableItem changes the isExpanded
 * flag of the items inside it.
 */
class NotificationsAdapter(
    private var data : List<NotificationItem> = ArrayList(),
    private val onRedirectClick : (redirect: String) -> Unit,
    private val onNotificationItemClicked : (title : String, description : String, imageUrl : String, redirect : String) -> Unit,
    private val onExpandableItemClicked : (position : Int) -> Unit
) : RecyclerView.Adapter<NotificationsAdapter.NotificationsViewHolder>() {

    companion object {
        private const val DATE_FORMAT = "dd.MM.yyyy"
        private const val DESCRIPTION_MAX_LINES = 2
        private const val TITLE_MAX_LINES = 1


        private const val OFFERS = "offers"
        private const val COUPONS = "coupons"
        private const val NONE = "none"
        /**
         * A redirect value with this prefix gets the check_url label. Any other value not matched
         * above gets the generic check label.
         */
        private const val SITE_PREFIX = "url/"
    }

    inner class NotificationsViewHolder(val view : NotificationItemBinding) : RecyclerView.ViewHolder(view.root) {
        private val context : Context = view.root.context
        private val dateTV = view.date
        private val titleTV = view.title
        private val descriptionTV = view.description
        private val imageIV = view.image
        private val redirectTV = view.redirect
        private val redirectLayout = view.redirectLayout

        fun bind(entity: NotificationItem, position : Int) {

            dateTV.text = formatDate(entity.date)
            titleTV.text = entity.title
            descriptionTV.text = entity.description

            // The image is made visible again on every bind, so a row that was hidden earlier does
            // not stay hidden when it is rebound, for example after notifyItemChanged.
            imageIV.visible()
            entity.image?.let {
                Glide.with(view.root).loadWithHeaders(it)
                    .into(imageIV) ?: imageIV.gone()
            } ?: imageIV.gone()

            // A collapsed row shows one title line and two description lines, cut with an ellipsis
            // at the end. An expanded row has no line limit.
            if(entity.isExpanded) {
                titleTV.maxLines = Int.MAX_VALUE
                titleTV.ellipsize = null
                descriptionTV.maxLines = Int.MAX_VALUE
                descriptionTV.ellipsize = null
            } else {
                titleTV.maxLines = TITLE_MAX_LINES
                titleTV.ellipsize = TextUtils.TruncateAt.END
                descriptionTV.maxLines = DESCRIPTION_MAX_LINES
                descriptionTV.ellipsize = TextUtils.TruncateAt.END
            }

            // Items with an image open the details dialog; others expand in place
            view.root.setOnClickListener {
               entity.image?.let {
                   onNotificationItemClicked(entity.title, entity.description, it, entity.redirect)
               } ?: run {
                   toggleExpandableItem(entity, position)
                   onExpandableItemClicked(position)
               }
            }

            // The label depends on the redirect value, but the click always passes the raw
            // redirect string unchanged.
            setRedirectLayout(entity.redirect)
            redirectLayout.setOnClickListener { onRedirectClick(entity.redirect) }
        }

        /**
         * Maps "offers" to check_all_offers and "coupons" to check_all_coupons, and hides the
         * layout for "none". For example, "url/promo" gets check_url, and an unmatched value like
         * "home" gets check.
         */
        private fun setRedirectLayout(redirect: String) {
            when (redirect) {
                OFFERS -> redirectTV.text = context.getString(R.string.check_all_offers)
                COUPONS -> redirectTV.text = context.getString(R.string.check_all_coupons)
                NONE -> redirectLayout.gone()
                else -> {
                    redirectTV.text = if (redirect.startsWith(SITE_PREFIX)) {
                        context.getString(R.string.check_url)
                    } else {
                        context.getString(R.string.check)
                    }
                }
            }
        }

        /**
         * Builds a new formatter on each call using the device locale, giving two-digit day,
         * two-digit month and four-digit year separated by dots.
         */
        private fun formatDate(date: Date): String =
            SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
                .format(date)
                .capitalize()

        /**
         * All other items are collapsed first so that only one stays open. Every row that changes
         * is notified here.
         */
        private fun toggleExpandableItem(entity: NotificationItem, position: Int) {
            // Example: item 2 is open and item 5 is clicked. Item 2 is set to collapsed and
            // notified, then item 5 is flipped to expanded. Clicking item 5 again finds no other
            // open item and just collapses it.
            data.forEachIndexed { index, item ->
                if (item != entity && item.isExpanded) {
                    item.isExpanded = false
                    notifyItemChanged(index)
                }
            }
            // The position was captured at bind time, so it is the index this row had when it was
            // last bound.
            entity.isExpanded = !entity.isExpanded
            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NotificationsViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = NotificationItemBinding.inflate(layoutInflater, parent, false)

        return NotificationsViewHolder(binding)
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(
        viewHolder: NotificationsViewHolder,
        position: Int
    ) {
        // Marks the holder as not recyclable, so RecyclerView does not return it to the pool to be
        // reused for another position.
        viewHolder.setIsRecyclable(false)
        viewHolder.bind(data[position], position)
    }

    /**
     * Redraws every row. The expanded state now comes only from the flags on the new items.
     */
    fun updateData(data: List<NotificationItem>) {
        this.data = data
        notifyDataSetChanged()
    }
}

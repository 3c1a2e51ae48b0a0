/*
 * Binds a list of orders to rows of a RecyclerView. Each row shows the payment id, order id,
 * creation date, status, gross total, a status image and the pickup slot. Tapping a row passes the
 * order's id to onItemClick. The adapter reads from a single list, which updateData replaces as a
 * whole. The languageCode value "ro" changes two things. It keeps a missing payment id visible as
 * "-" instead of hiding it. It also capitalizes the first letter of the formatted dates.
 */
package net.elraria.ui.orders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.util.Locale
import net.elraria.R
import net.elraria.extensions.gone
import net.elraria.extensions.loadWithHeaders
import net.elraria.extensions.visible
import net.elraria.models.dto.orders.OrderItem
import net.elraria.utils.Constants

/**
 * The data list defaults to empty, so the adapter can be created before any orders arrive.
 */
class MyOrdersAdapter(
    private var data: List<OrderItem> = ArrayList(),
    private val languageCode: String?,
    private val onItemClick: (orderId: Long) -> Unit
) : RecyclerView.Adapter<MyOrdersAdapter.MyOrdersViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyOrdersViewHolder {
        return MyOrdersViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.my_orders_item,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(viewHolder: MyOrdersViewHolder, position: Int) {
        viewHolder.bind(data[position])
    }

    /**
     * The given list replaces the current one. Because notifyDataSetChanged rebinds every visible
     * row, no per-item change tracking is needed.
     */
    fun updateData(data: List<OrderItem>) {
        this.data = data
        notifyDataSetChanged()
    }

    /**
     * This is an inner class so that bind can read languageCode and onItemClick from the adapter.
     */
    inner class MyOrdersViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        private val paymentId: TextView = view.findViewById(R.id.payment_id)
        private val orderId: TextView = view.findViewById(R.id.order_id)
        private val date: TextView = view.findViewById(R.id.date)
        private val status: TextView = view.findViewById(R.id.status)
        private val context = view.context
        private val bruttoTotal: TextView = view.findViewById(R.id.brutto_price)
        private val statusUrl: ImageView = view.findViewById(R.id.status_image)
        private val slot: TextView = view.findViewById(R.id.slot)
        private val seeDetailText: TextView = view.findViewById(R.id.see_detail_text)
        private val order: ConstraintLayout = view.findViewById(R.id.history_orders_item)

        fun bind(entity: OrderItem) {
            this.paymentId.apply {
                // A null payment id is shown as "-" for "ro" and hidden for every other language
                // code.
                if (entity.paymentId == null) {
                    if (languageCode == "ro") {
                        text = context.getString(R.string.my_order_detail_payment_id, "-")
                    } else {
                        gone()
                    }
                } else {
                    // The row must be made visible again because a recycled holder may have been
                    // hidden by an earlier binding with a null payment id.
                    this.visible()
                    text = context.getString(
                        R.string.my_order_detail_payment_id,
                        "#${entity.paymentId}"
                    )
                }
            }

            // An id of -1 is shown as "-" instead of "#-1".
            this.orderId.text = if (entity.id == -1L) {
                this.context.getString(R.string.click_and_collect_my_orders_order_id, "-")
            } else {
                this.context.getString(
                    R.string.click_and_collect_my_orders_order_id,
                    "#${entity.id}"
                )
            }
            // createdAt is parsed as yyyy-MM-dd and shown as an abbreviated weekday followed by
            // day, month and year. For "ro", the first letter of the weekday is then capitalized.
            this.date.text =
                this.context.getString(
                    R.string.click_and_collect_my_orders_order_date,
                    setFirstLetterToUpperCaseIfRomania(
                        Constants.DateConstants.formatDate(
                            entity.createdAt,
                            "yyyy-MM-dd",
                            "EEE, dd.MM.yyyy"
                        )
                    )
                )
            this.status.text = entity.status
            this.bruttoTotal.text =
                this.context.getString(
                    R.string.click_and_collect_my_orders_order_price,
                    Constants.AmountFormat.getFormatted(entity.bruttoTotal)
                )
            // The status image is loaded from statusUrl through loadWithHeaders into the row's
            // ImageView.
            view.context?.let { context ->
                Glide.with(
                    context
                ).loadWithHeaders(entity.statusUrl).into(this.statusUrl)
            }
            // The slot date is shown as a weekday with day and month, without the year. The slot's
            // start and end times are passed as two more format arguments.
            this.slot.text = this.context.getString(
                R.string.click_and_collect_my_orders_order_slot,
                setFirstLetterToUpperCaseIfRomania(
                    Constants.DateConstants.formatDate(
                        entity.slot.date,
                        "yyyy-MM-dd",
                        "EEE dd.MM"
                    )
                ),
                entity.slot.timeFrom,
                entity.slot.timeTo
            )
            this.seeDetailText.text =
                this.context.getString(R.string.click_and_collect_my_orders_order_see_details)
            // The listener is set again on every bind, so a recycled row reports the id of the
            // entity it currently shows.
            this.order.setOnClickListener {
                onItemClick(entity.id)
            }
        }

        /**
         * Only the first character is upper-cased, using the device's default locale. The date
         * must not be empty, because substring(0, 1) throws on an empty string.
         */
        private fun setFirstLetterToUpperCaseIfRomania(date: String): String {
            return if (languageCode == "ro") {
                date.substring(0, 1).uppercase(Locale.getDefault()) + date.substring(1)
            } else {
                date
            }
        }
    }
}

/*
 * Renders coupon cards in a horizontal RecyclerView and chooses one of three layouts from each
 * coupon's status: active, activated or inactive. Activated TIMER_BARCODE coupons start a
 * countdown through CouponTimerManager that writes into the card's time-left view. When that timer
 * ends, it reports the coupon id to the listener as inactive. Each holder remembers the coupon it
 * last bound, so onViewRecycled can stop that coupon's timer by id. updateData supplies the list
 * that bind, getItemCount and isCouponsEmpty all read.
 */
package net.elraria.ui.home.coupons

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import net.elraria.R
import net.elraria.adapters.HomeItemListener
import net.elraria.databinding.CouponListItemHorizontalBinding
import net.elraria.extensions.applyPlaceholder
import net.elraria.extensions.gone
import net.elraria.extensions.invisible
import net.elraria.extensions.loadWithHeaders
import net.elraria.extensions.makeActivated
import net.elraria.extensions.makeActive
import net.elraria.extensions.makeBlackAndWhite
import net.elraria.extensions.makeColorful
import net.elraria.extensions.makeInactive
import net.elraria.extensions.visible
import net.elraria.extensions.visibleOrInvisible
import net.elraria.glide.module.GlideApp
import net.elraria.managers.CouponTimerManager
import net.elraria.models.dto.coupon.CouponStatus
import net.elraria.models.dto.coupon.CouponType
import net.elraria.models.entities.CouponEntity
import net.elraria.utils.CouponUtils

class HomeCouponsAdapter(
    private val listener: HomeItemListener,
    private val context: Context,
    private val couponTimerManager: CouponTimerManager,
    private var coupons: List<CouponEntity> = ArrayList()
) : RecyclerView.Adapter<HomeCouponsAdapter.CouponsViewHolder>() {

    override fun onCreateViewHolder(view: ViewGroup, viewType: Int): CouponsViewHolder {
        val binding =
            CouponListItemHorizontalBinding.inflate(LayoutInflater.from(view.context), view, false)
        return CouponsViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: CouponsViewHolder, position: Int) {
        viewHolder.bind(position)
    }

    /**
     * Replaces the list and rebinds every row, which restarts timers for any visible activated
     * timer coupons.
     */
    fun updateData(coupons: List<CouponEntity>) {
        this.coupons = coupons
        notifyDataSetChanged()
    }

    /**
     * Reflects only the list most recently given to updateData or the constructor.
     */
    fun isCouponsEmpty(): Boolean = coupons.isEmpty()

    /**
     * A coupon can be activated only once its validStart exists and has been reached. SIMPLE and
     * SIMPLE_BARCODE coupons never qualify. For example, a TIMER_BARCODE coupon whose validStart
     * is an hour away returns false, so its card shows checkDetails instead of the button.
     */
    private fun isActivable(couponItem: CouponEntity) = couponItem.validStart != null &&
            System.currentTimeMillis() >= couponItem.validStart!! &&
            couponItem.type != CouponType.SIMPLE &&
            couponItem.type != CouponType.SIMPLE_BARCODE

    /**
     * The expiry callback captures only the coupon id, which it hands to the listener. The
     * time-left view is passed so the manager can display the countdown.
     */
    private fun startTimer(binding: CouponListItemHorizontalBinding, coupon: CouponEntity) =
        couponTimerManager.startTimer(coupon, { listener.setCouponInactiveState(coupon.couponId) }, binding.couponStatusTimeLeftTv)

    private fun stopTimer(couponId: Int) = couponTimerManager.stopTimer(couponId)

    /**
     * Stops the timer belonging to the coupon this view last showed, keyed by couponId, before the
     * view is reused for another item.
     */
    override fun onViewRecycled(holder: CouponsViewHolder) {
        super.onViewRecycled(holder)
        holder.coupon?.let { stopTimer(it.couponId) }
    }

    private fun couponActivated(
        binding: CouponListItemHorizontalBinding,
        couponItem: CouponEntity
    ) {
        // Only TIMER_BARCODE coupons show a countdown. Every other activated type shows its
        // valid-dates text and hides the timer views.
        if (couponItem.type == CouponType.TIMER_BARCODE) {
            startTimer(binding, couponItem)
            binding.couponStatusTimeLeftTv.visible()
            binding.couponStatusTimerIcon.visible()
            binding.couponStatusDescriptionTv.text =
                context.getString(R.string.coupon_timer_time_left)
        } else {
            binding.couponStatusTimeLeftTv.gone()
            binding.couponStatusTimerIcon.gone()
            binding.couponStatusDescriptionTv.text =
                CouponUtils.getValidDatesText(couponItem, context, binding.couponStatusDescriptionTv)
        }

        with(binding) {
            couponStatusIndicatorBtn.makeActivated()
            couponStatusIndicatorBtn.visible()
            checkDetails.invisible()
            couponIv.makeColorful()
        }

    }

    private fun couponActive(binding: CouponListItemHorizontalBinding, couponItem: CouponEntity) =
        with(binding) {
            // For a coupon that can be activated, a tap notifies the listener. Non-timer types
            // switch the button to the activated look at once, while timer coupons keep the active
            // look until they are bound again.
            if (isActivable(couponItem)) {
                couponStatusIndicatorBtn.makeActive()
                couponStatusIndicatorBtn.setOnClickListener {
                    listener.onActivateCouponClicked(couponItem)
                    if (couponItem.type != CouponType.TIMER_BARCODE)
                        couponStatusIndicatorBtn.makeActivated()
                }
                couponStatusIndicatorBtn.visible()
                checkDetails.invisible()
            } else {
                couponStatusIndicatorBtn.invisible()
                checkDetails.visible()
            }
            couponStatusTimerIcon.gone()
            couponStatusDescriptionTv.text =
                CouponUtils.getValidDatesText(couponItem, context, couponStatusDescriptionTv)
            couponStatusTimeLeftTv.gone()
            couponIv.makeColorful()
        }

    /**
     * Expired coupons show the expired text and a grayscale image.
     */
    private fun couponInactive(binding: CouponListItemHorizontalBinding) = with(binding) {
        couponStatusIndicatorBtn.makeInactive()
        couponStatusIndicatorBtn.visible()
        checkDetails.invisible()
        couponStatusTimerIcon.gone()
        couponStatusTimeLeftTv.gone()
        couponStatusDescriptionTv.text = context.getString(R.string.offer_expired)
        couponIv.makeBlackAndWhite()
    }

    override fun getItemCount(): Int = coupons.size

    inner class CouponsViewHolder(
        val binding: CouponListItemHorizontalBinding,
        var coupon: CouponEntity? = null
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val couponItem = coupons[position]
            // The coupon is stored so onViewRecycled knows which timer to stop.
            coupon = couponItem

            with(binding) {
                // A tenth-size version of the same load, used as the thumbnail for the main
                // request below.
                val thumbnailRequest = GlideApp.with(couponIv.context)
                    .asDrawable()
                    .sizeMultiplier(0.1f)
                val image = couponItem.image

                if (image.isNotEmpty()) {
                    Glide.with(context)
                        .asDrawable()
                        .loadWithHeaders(image)
                        .thumbnail(thumbnailRequest)
                        .applyPlaceholder(R.drawable.ic_coupon_placeholder)
                        .into(couponIv)
                } else {
                    Glide.with(context).clear(couponIv)
                    couponIv.setImageResource(R.drawable.ic_coupon_placeholder)
                }

                // A blank title hides the view but keeps its space.
                couponTitleTv.visibleOrInvisible(couponItem.title.isNotBlank())
                couponTitleTv.text = couponItem.title

                when (couponItem.status) {
                    CouponStatus.ACTIVE -> couponActive(binding, couponItem)
                    CouponStatus.ACTIVATED -> couponActivated(binding, couponItem)
                    CouponStatus.INACTIVE -> couponInactive(binding)
                }

                // The click listener is set again on each bind, so a recycled card opens the
                // coupon it currently shows.
                binding.couponItem.setOnClickListener { listener.onCouponsItemClicked(couponItem) }
            }
        }
    }
}

/*
 * Shows a list of coupons as rows whose look depends on each coupon's status and type. updateData
 * replaces the whole list and redraws, and onBindViewHolder passes each coupon to the view
 * holder's bind. bind sets the title, the status-driven visibility, the timer, the barcode, the
 * banner and the event-calendar images in that order. Activated timer-barcode coupons start a
 * countdown through the shared CouponTimerManager, whose expiry callback sends the coupon id to
 * the interactor's setInactiveState; onViewRecycled stops that timer by the same id. A tap on the
 * details view sends the id to goToCouponDetails.
 */
package net.elraria.ui.coupons.active.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import net.elraria.R
import net.elraria.databinding.ActiveCouponRowBinding
import net.elraria.extensions.applyPlaceholder
import net.elraria.extensions.getPathForCouponBarcode
import net.elraria.extensions.gone
import net.elraria.extensions.invisible
import net.elraria.extensions.loadFromDiskOrDownloadAndSave
import net.elraria.extensions.loadWithHeaders
import net.elraria.extensions.makeBlackAndWhite
import net.elraria.extensions.makeColorful
import net.elraria.extensions.visible
import net.elraria.extensions.visibleOrGone
import net.elraria.managers.CouponTimerManager
import net.elraria.models.dto.coupon.CouponStatus
import net.elraria.models.dto.coupon.CouponType
import net.elraria.models.entities.CouponEntity

class ActiveCouponsAdapter(
    private val interactor: ActiveCouponInteractor,
    private val couponTimerManager: CouponTimerManager
) : RecyclerView.Adapter<ActiveCouponsAdapter.ActiveCouponViewHolder>() {

    /**
     * Callbacks out of the adapter, both keyed by couponId: setInactiveState fires from the timer
     * expiry callback and goToCouponDetails from a tap on checkDetails.
     */
    interface ActiveCouponInteractor {
        fun setInactiveState(id: Int)
        fun goToCouponDetails(id: Int)
    }

    /**
     * The rows currently shown; updateData replaces the reference and nothing here changes it in
     * place.
     */
    private var data: List<CouponEntity> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ActiveCouponViewHolder {
        val binding = ActiveCouponRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ActiveCouponViewHolder(binding)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(viewHolder: ActiveCouponViewHolder, position: Int) {
        // Marks every holder as not recyclable before binding, so RecyclerView keeps it out of
        // reuse for other positions while the flag is set.
        viewHolder.setIsRecyclable(false)

        val currentItem = data[position]
        viewHolder.bind(currentItem)
    }

    override fun onViewRecycled(holder: ActiveCouponViewHolder) {
        super.onViewRecycled(holder)

        // Stops the countdown for the holder's last bound coupon, using the couponId stored by
        // bind.
        holder.stopTimer()
    }

    /**
     * Keeps the given list as is and redraws every row with no diffing, so bind runs again for
     * each row and calls startTimer again for activated timer-barcode coupons.
     */
    fun updateData(data: List<CouponEntity>) {
        this.data = data
        notifyDataSetChanged()
    }

    /**
     * Tells callers whether a row has a barcode string; a position outside the current list throws
     * IndexOutOfBoundsException.
     */
    fun isBarcodeAvailableInItemAt(position: Int): Boolean = data[position].barcode.isNotEmpty()

    inner class ActiveCouponViewHolder(
        val binding: ActiveCouponRowBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        private val title = binding.title
        private val titleDivider = binding.titleDivider.root
        private val barcode = binding.barcodeIv
        private val timerProgress = binding.couponTimer.timerProgress
        private val banner = binding.banner
        private val timer = binding.couponTimer.root
        private val checkDetails = binding.checkDetails
        private val timeLeft = binding.couponTimer.timeLeft

        // Last coupon passed to bind; it stays null until the first bind, and stopTimer does
        // nothing while it is null.
        var coupon: CouponEntity? = null

        fun bind(coupon: CouponEntity) {
            this.coupon = coupon
            title.apply {
                visibleOrGone(!coupon.title.isNullOrBlank())
                text = coupon.title
            }

            // A null or blank title hides both the title and its divider.
            titleDivider.visibleOrGone(!coupon.title.isNullOrBlank())

            // Example: an ACTIVATED coupon of type TIMER_BARCODE shows the barcode and the timer,
            // while an ACTIVATED coupon of any other type shows the barcode and sets the timer to
            // gone.
            setupElementsVisibility(coupon)

            if (coupon.status == CouponStatus.ACTIVATED && coupon.type == CouponType.TIMER_BARCODE) {
                startTimer(coupon)
            }

            // This runs after setupElementsVisibility, so an empty barcode string hides the
            // barcode view even when the ACTIVATED status has just made it visible.
            if (coupon.barcode.isNotEmpty()) {
                loadBarcodeImage(coupon)
            } else {
                barcode.gone()
            }

            if (coupon.image.isNotEmpty()) {
                loadImage(coupon.image)
            } else {
                // Clearing first cancels any pending Glide load for the banner, so an earlier
                // request cannot replace the placeholder when it finishes.
                Glide.with(binding.root.context).clear(binding.banner)
                binding.banner.setImageResource(R.drawable.ic_coupon_placeholder)
            }

            checkDetails.setOnClickListener {
                interactor.goToCouponDetails(coupon.couponId)
            }

            // Any marketingId containing this substring switches to the event-calendar layout: the
            // banner is hidden, the background loads coupon.image, and the event image loads the
            // first additional image, or an empty string when there is none.
            if (coupon.marketingId.contains("event_calendar_")) {
                banner.gone()
                binding.eventCalendarBackgroundImage.visible()
                binding.eventCalendarHeader.visible()
                Glide.with(binding.root.context)
                    .loadWithHeaders(coupon.image)
                    .applyPlaceholder()
                    .into(binding.eventCalendarBackgroundImage)

                Glide.with(binding.root.context)
                    .loadWithHeaders(coupon.additionalImages.firstOrNull() ?: "")
                    .applyPlaceholder()
                    .into(binding.eventCalendarEventImage)
            }
        }

        // The when covers the three statuses; only INACTIVE hides the barcode and only ACTIVATED
        // can show the timer.
        private fun setupElementsVisibility(coupon: CouponEntity) {
            when (coupon.status) {
                CouponStatus.ACTIVE -> setActiveStatus()
                CouponStatus.ACTIVATED -> setActivatedStatus(coupon)
                CouponStatus.INACTIVE -> setInactiveStatus()
            }
        }

        private fun setActiveStatus() {
            banner.makeColorful()
            timer.invisible()
        }

        private fun setInactiveStatus() {
            banner.makeBlackAndWhite()
            hideBarcodeSection()
            timer.invisible()
        }

        private fun setActivatedStatus(coupon: CouponEntity) {
            showBarcodeSection()
            timer.visibleOrGone(coupon.type == CouponType.TIMER_BARCODE)
        }

        private fun showBarcodeSection() {
            barcode.visible()
        }

        private fun hideBarcodeSection() {
            barcode.gone()
        }

        private fun startTimer(coupon: CouponEntity) {
            // The lambda runs when the manager reports expiry; timeLeft and timerProgress are the
            // views the manager is given for the countdown.
            couponTimerManager.startTimer(coupon, {
                this@ActiveCouponsAdapter.interactor.setInactiveState(coupon.couponId)
            }, timeLeft, timerProgress)
        }

        private fun loadImage(url: String) {
            // A copy at one tenth of the size is shown first while the full banner loads, with the
            // coupon placeholder until then.
            Glide.with(binding.root.context).asDrawable()
                .loadWithHeaders(url)
                .thumbnail(0.1f)
                .applyPlaceholder(R.drawable.ic_coupon_placeholder)
                .into(binding.banner)
        }

        private fun loadBarcodeImage(coupon: CouponEntity) {
            // The local path is derived from the barcode value; the path, the barcode string and
            // the target view all go to loadFromDiskOrDownloadAndSave.
            val path = binding.root.context.getPathForCouponBarcode(coupon.barcode)
            Glide.with(binding.root.context).loadFromDiskOrDownloadAndSave(path, coupon.barcode, barcode)
        }

        fun stopTimer() {
            coupon?.also {
                couponTimerManager.stopTimer(it.couponId)
            }
        }
    }
}

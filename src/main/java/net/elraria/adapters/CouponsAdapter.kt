/*
 * Feeds a coupon RecyclerView whose row layout depends on the language code read from shared
 * preferences. For "de", row 0 is a header and every coupon from the last updateData call follows,
 * with banner coupons getting their own row type. For other languages, updateData pulls coupons
 * that are inside their validity window, activated or SIMPLE_BARCODE, and carry a barcode into a
 * horizontal carousel. When that carousel is not empty, it sits at row 1 between headers at rows 0
 * and 2, and the remaining coupons follow. getItemCount, getItemViewType and the fill methods
 * share the same row-to-index offsets, so they must change together.
 */
package net.elraria.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import net.elraria.R
import net.elraria.databinding.CouponsListActiveItemBinding
import net.elraria.databinding.CouponsListBannerBinding
import net.elraria.databinding.CouponsListHeaderBinding
import net.elraria.databinding.CouponsListItemBinding
import net.elraria.extensions.applyPlaceholder
import net.elraria.extensions.gone
import net.elraria.extensions.invisible
import net.elraria.extensions.loadWithHeaders
import net.elraria.extensions.makeActivated
import net.elraria.extensions.makeActive
import net.elraria.extensions.makeBlackAndWhite
import net.elraria.extensions.makeColorful
import net.elraria.extensions.makeDetails
import net.elraria.extensions.makeInactive
import net.elraria.extensions.visible
import net.elraria.extensions.visibleOrGone
import net.elraria.extensions.visibleOrInvisible
import net.elraria.managers.CouponTimerManager
import net.elraria.models.dto.coupon.CouponStatus
import net.elraria.models.dto.coupon.CouponType
import net.elraria.models.entities.CouponEntity
import net.elraria.ui.coupons.active.adapter.ActiveCouponsAdapter
import net.elraria.utils.CouponUtils
import net.elraria.utils.localstorage.SharedPreferencesUtils
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

class CouponsAdapter(
    private val listener: CouponItemListener,
    private val context: Context,
    private val couponTimerManager: CouponTimerManager
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Full list for the "de" layout, including banners and the coupons that other languages move
     * into the carousel.
     */
    private var couponsDe: List<CouponEntity> = listOf()
    /**
     * Coupons for non-de layouts with the carousel coupons removed; the rows after the headers and
     * carousel map into this list.
     */
    private var otherCoupons: List<CouponEntity> = listOf()
    /**
     * Carousel contents; whether this list is empty decides whether rows 1 and 2 exist in the
     * non-de layout.
     */
    private var activatedCoupons: List<CouponEntity> = listOf()
    /**
     * Read once at construction, so a later language change only shows in a newly built adapter;
     * compared against "de" and "ro" below.
     */
    private val language: String? = SharedPreferencesUtils.getLanguageAsCountryCode(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ACTIVE_COUPON_ITEM_TYPE -> {
                val binding =
                    CouponsListActiveItemBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                ActiveCouponViewHolder(binding)
            }

            COUPON_ITEM_TYPE -> {
                val binding =
                    CouponsListItemBinding.inflate(LayoutInflater.from(context), parent, false)
                CouponsViewHolder(binding)
            }

            HEADER_ITEM_TYPE -> {
                val binding =
                    CouponsListHeaderBinding.inflate(LayoutInflater.from(context), parent, false)
                HeaderViewHolder(binding)
            }

            BANNER_ITEM_TYPE -> {
                val binding =
                    CouponsListBannerBinding.inflate(LayoutInflater.from(context), parent, false)
                BannersViewHolder(binding)
            }

            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    /**
     * Each cast matches the holder class that onCreateViewHolder creates for the same view type.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            ACTIVE_COUPON_ITEM_TYPE -> {
                viewHolder as ActiveCouponViewHolder
                fillActiveCoupon(viewHolder, position)
            }

            COUPON_ITEM_TYPE -> {
                viewHolder as CouponsViewHolder
                fillItem(viewHolder, position)
            }

            HEADER_ITEM_TYPE -> {
                viewHolder as HeaderViewHolder
                fillHeader(viewHolder, position)
            }

            BANNER_ITEM_TYPE -> {
                viewHolder as BannersViewHolder
                fillBanner(viewHolder, position)
            }

            else -> throw ClassCastException("Unknown viewType ${viewHolder.itemViewType}")
        }
    }

    private fun fillItem(viewHolder: CouponsViewHolder, position: Int) {
        val binding = viewHolder.binding
        // Example for non-de with a non-empty carousel: rows 0 to 2 are header, carousel and
        // header, so row 3 gives index 3 - 1 - 2 = 0; for "de" only the single header is skipped,
        // so row 1 gives index 0.
        val indexOfCoupon = position - 1 - if (language == "de") 0 else isAnyActivatedCoupon()
        val couponItem =
            if (language == "de") {
                couponsDe[indexOfCoupon]
            } else {
                otherCoupons[indexOfCoupon]
            }
        // Kept on the holder so onViewRecycled knows which coupon's timer to stop.
        viewHolder.coupon = couponItem


        if (couponItem.image.isNotEmpty()) {
            with(Glide.with(context)) {
                loadWithHeaders(couponItem.image)
                    .applyPlaceholder(R.drawable.ic_coupon_placeholder)
                    .into(binding.couponIv)

            }
        } else {
            // Clearing drops any load still pending for this recycled view before the placeholder
            // is set, so an earlier coupon's image cannot land here afterwards.
            Glide.with(context).clear(binding.couponIv)
            binding.couponIv.setImageResource(R.drawable.ic_coupon_placeholder)
        }
        binding.couponTitleTv.visibleOrGone(couponItem.title.isNotBlank())
        binding.couponTitleTv.text = couponItem.title

        // Reset first because only couponActive sets a handler here; otherwise a recycled row
        // could keep the activate handler of a coupon it showed before.
        binding.couponStatusIndicatorBtn.setOnClickListener(null)
        when (couponItem.status) {
            CouponStatus.ACTIVATED -> couponActivated(binding, couponItem)
            CouponStatus.ACTIVE -> couponActive(binding, couponItem)
            CouponStatus.INACTIVE -> couponInactive(binding)
        }

        binding.root.setOnClickListener {
            listener.onCouponItemClicked(couponItem)
        }

    }

    /**
     * Timer barcode coupons get a countdown and its icon, while other types show their validity
     * dates; either way the status button takes the activated look and the details hint is hidden.
     */
    private fun couponActivated(binding: CouponsListItemBinding, couponItem: CouponEntity) {
        if (couponItem.type == CouponType.TIMER_BARCODE) {
            startTimer(binding, couponItem)
            binding.couponStatusTimeLeftTv.visible()
            binding.couponStatusTimerIcon.visible()
            binding.couponStatusDescriptionTv.text =
                binding.root.context.getString(R.string.coupon_timer_time_left)
        } else {
            binding.couponStatusTimeLeftTv.gone()
            binding.couponStatusTimerIcon.gone()
            binding.couponStatusDescriptionTv.text =
                CouponUtils.getValidDatesText(couponItem, context, binding.couponStatusDescriptionTv)
        }
        binding.couponStatusIndicatorBtn.makeActivated()
        binding.couponStatusIndicatorBtn.visible()
        binding.checkDetails.invisible()
        binding.couponIv.makeColorful()
    }

    /**
     * An activable coupon gets an activate handler and the active look. For "de", a coupon that
     * can't be activated gets the details look; for other languages, the button and the details
     * hint swap visibility instead. For "de", this method does not set the button's visibility.
     */
    private fun couponActive(binding: CouponsListItemBinding, couponItem: CouponEntity) {
        if (isActivable(couponItem)) {
            binding.couponStatusIndicatorBtn.setOnClickListener {
                listener.onActivateButtonClicked(couponItem)
                if (couponItem.type != CouponType.TIMER_BARCODE) {
                    // Non-timer coupons switch to the activated look at once on click; timer
                    // coupons keep the active look until the data is rebound.
                    binding.couponStatusIndicatorBtn.makeActivated()
                }
            }
            binding.couponStatusIndicatorBtn.makeActive()
        } else if (language == "de") {
            binding.couponStatusIndicatorBtn.makeDetails()
        }
        if (language != "de") {
            binding.couponStatusIndicatorBtn.visibleOrInvisible(isActivable(couponItem))
            binding.checkDetails.visibleOrInvisible(!isActivable(couponItem))
        }
        binding.couponStatusTimerIcon.gone()
        binding.couponStatusDescriptionTv.text =
            CouponUtils.getValidDatesText(couponItem, context, binding.couponStatusDescriptionTv)
        binding.couponStatusTimeLeftTv.gone()
        binding.couponIv.makeColorful()

    }

    /**
     * Expired coupons show the expired text and a black-and-white image, and their button is left
     * without a click handler by fillItem.
     */
    private fun couponInactive(binding: CouponsListItemBinding) {
        binding.couponStatusIndicatorBtn.makeInactive()
        binding.couponStatusIndicatorBtn.visible()
        binding.checkDetails.invisible()
        binding.couponStatusTimerIcon.gone()
        binding.couponStatusTimeLeftTv.gone()
        binding.couponStatusDescriptionTv.text = binding.root.context.getString(R.string.offer_expired)
        binding.couponIv.makeBlackAndWhite()
    }


    /**
     * True only when validStart is set and already reached and the type is neither SIMPLE nor
     * SIMPLE_BARCODE; validEnd is not checked here, and a null validStart always gives false.
     */
    private fun isActivable(couponItem: CouponEntity): Boolean {
        return if (couponItem.validStart != null &&
            System.currentTimeMillis() >= couponItem.validStart!! &&
            couponItem.type != CouponType.SIMPLE &&
            couponItem.type != CouponType.SIMPLE_BARCODE
        ) {
            true
        } else {
            false
        }
    }

    private fun startTimer(binding: CouponsListItemBinding, coupon: CouponEntity) {
        // The manager receives the time-left view and a callback that reports this coupon's id to
        // the listener as inactive.
        couponTimerManager.startTimer(coupon, { listener.setInactiveState(coupon.couponId) }, binding.couponStatusTimeLeftTv)
    }

    /**
     * Called from onViewRecycled for the coupon last bound to a recycled row.
     */
    private fun stopTimer(couponId: Int) {
        couponTimerManager.stopTimer(couponId)
    }

    private fun fillHeader(viewHolder: HeaderViewHolder, position: Int) {
        if (language == "de") {
            fillHeaderForDe(viewHolder)
        } else {
            fillHeaderForOtherCountries(viewHolder, position)
        }
    }

    private fun fillHeaderForDe(viewHolder: HeaderViewHolder) {
        // Counts every coupon except banners, including those that other languages move into the
        // carousel.
        viewHolder.activeCoupons.text =
            String.format(
                context.getString(R.string.available_coupons),
                couponsDe.filter { it.type != CouponType.BANNER }.size
            )
        viewHolder.couponDuration.gone()
    }

    private fun fillHeaderForOtherCountries(viewHolder: HeaderViewHolder, position: Int) {
        // Only row 0 of a non-de list with a carousel counts activated coupons; the header at row
        // 2, or row 0 when there is no carousel, counts the remaining non-banner coupons.
        val result: String = if (activatedCoupons.isNotEmpty() && position == 0) {
            String.format(context.getString(R.string.active_coupons), activatedCoupons.size)

        } else {
            String.format(
                context.getString(R.string.available_coupons),
                otherCoupons.filter { it.type != CouponType.BANNER }.size
            )
        }

        viewHolder.hideScreenViews(position)
        viewHolder.activeCoupons.text = result
        // The duration line appears only for "ro".
        viewHolder.couponDuration.visibleOrGone(language == "ro")
    }

    private fun HeaderViewHolder.hideScreenViews(position: Int) {
        // Only the first header shows the screen title, so the second header under the carousel
        // shows just its count.
        if (position != FIRST_HEADER_POSITION) {
            title.gone()
        } else {
            title.visible()
        }
    }

    /**
     * For "de" the row maps to couponsDe[position - 1]; for other languages the inner index also
     * subtracts the carousel rows, as isBannerType does.
     */
    private fun fillBanner(viewHolder: BannersViewHolder, position: Int) {
        val indexOfCoupon = position - 1
        val couponItem =
            if (language == "de") {
                couponsDe[indexOfCoupon]
            } else {
                val indexOfCoupon = position - 1 - isAnyActivatedCoupon()
                otherCoupons[indexOfCoupon]
            }

        // Unlike fillItem, there is no empty-image branch here, so the URL goes straight to the
        // loader.
        with(Glide.with(context)) {
            loadWithHeaders(couponItem.image)
                .applyPlaceholder(R.drawable.ic_coupon_placeholder)
                .into(viewHolder.image)

        }
    }

    /**
     * Binds only at row 1, the single row given this view type, and hands the whole carousel list
     * to the nested adapter.
     */
    private fun fillActiveCoupon(viewHolder: ActiveCouponViewHolder, position: Int) {
        when (position) {
            ACTIVE_COUPON_POSITION -> {
                viewHolder.bind(activatedCoupons)
            }
        }
    }

    /**
     * Splits the data by the time of this call. Example: a coupon with validStart 100, validEnd
     * 200, status ACTIVATED and a non-empty barcode goes to the carousel at time 150, but at time
     * 250 it stays in otherCoupons.
     */
    fun updateData(data: List<CouponEntity>) {
        val currentTime = System.currentTimeMillis()

        activatedCoupons = data.filter {
            // A coupon missing either bound never joins the carousel.
            val startTime = it.validStart ?: return@filter false
            val endTime = it.validEnd ?: return@filter false
            if (currentTime <= endTime && startTime <= currentTime &&
                (it.status == CouponStatus.ACTIVATED || it.type == CouponType.SIMPLE_BARCODE) &&
                it.barcode.isNotEmpty()
            ) {
                return@filter true
            }
             false
        }

        // minus removes every element equal to some carousel coupon, so equal duplicates all leave
        // otherCoupons.
        otherCoupons = data.minus(activatedCoupons.toSet())

        // The "de" layout uses the whole list, carousel coupons included.
        couponsDe = data
        // A full refresh, because the row offsets shift whenever the carousel appears or
        // disappears.
        notifyDataSetChanged()
    }

    /**
     * Stops the timer for the coupon this row last showed, before the row can be rebound to
     * another coupon.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is CouponsViewHolder) {
            holder.coupon?.let {
                stopTimer(it.couponId)
            }
        }
    }

    override fun getItemCount(): Int {
        return if (language == "de") {
            // Example for "de": 6 coupons give 6 + 1 = 7 rows.
            couponsDe.size + HEADER_ITEM_SIZE
        } else {
            // Example for non-de: 2 carousel coupons and 5 others give 5 + 1 + 2 = 8 rows; with an
            // empty carousel, 5 + 1 = 6.
            otherCoupons.size + HEADER_ITEM_SIZE + isAnyActivatedCoupon()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (language == "de") {
            viewTypeForDe(position)
        } else {
            viewTypeForOtherCountries(position)
        }
    }

    private fun viewTypeForDe(position: Int): Int {
        return when {
            isPositionHeader(position) -> HEADER_ITEM_TYPE
            // Row 1 reads couponsDe[0], so the header offset here must match fillItem and
            // fillBanner.
            couponsDe[position - 1].type == CouponType.BANNER -> BANNER_ITEM_TYPE
            else -> COUPON_ITEM_TYPE
        }
    }

    /**
     * The order matters: rows 0 to 2 are settled by the header and carousel checks first, so
     * isBannerType is reached only for rows whose computed index is 0 or above.
     */
    private fun viewTypeForOtherCountries(position: Int): Int {
        return when {
            isPositionHeader(position) -> HEADER_ITEM_TYPE
            isCouponActivated(position) -> ACTIVE_COUPON_ITEM_TYPE
            isBannerType(position) -> BANNER_ITEM_TYPE
            else -> COUPON_ITEM_TYPE
        }
    }

    private fun isBannerType(position: Int): Boolean {
        val indexOfCoupon = position - 1 - isAnyActivatedCoupon()
        // Example with an empty carousel: row 1 checks otherCoupons[1 - 1 - 0] = otherCoupons[0].
        return otherCoupons[indexOfCoupon].type == CouponType.BANNER
    }

    private fun isCouponActivated(position: Int): Boolean {
        return activatedCoupons.isNotEmpty() && position == ACTIVE_COUPON_POSITION
    }

    /**
     * With a non-empty carousel, non-de lists have headers at rows 0 and 2; otherwise only row 0
     * is a header.
     */
    private fun isPositionHeader(position: Int) = when (language) {
        "de" -> position == FIRST_HEADER_POSITION
        else -> position == FIRST_HEADER_POSITION ||
                activatedCoupons.isNotEmpty() && position == SECOND_HEADER_POSITION
    }

    // Number of extra rows (active coupons carousel and its following header) shown before the other coupons
    private fun isAnyActivatedCoupon() = if (activatedCoupons.isEmpty()) 0 else ACTIVE_WITH_HEADER_ITEM_SIZE

    /**
     * The coupon field is filled in fillItem and read back in onViewRecycled.
     */
    inner class CouponsViewHolder(val binding: CouponsListItemBinding, var coupon: CouponEntity? = null) :
        RecyclerView.ViewHolder(binding.root)

    inner class BannersViewHolder(val binding: CouponsListBannerBinding, var coupon: CouponEntity? = null) :
        RecyclerView.ViewHolder(binding.root) {

        val image = binding.couponBanner
    }

    /**
     * Hosts the nested horizontal carousel and implements its adapter's interactor by forwarding
     * each callback to the outer listener.
     */
    inner class ActiveCouponViewHolder(
        val binding: CouponsListActiveItemBinding, var coupon: CouponEntity? = null
    ) :
        RecyclerView.ViewHolder(binding.root),
        ActiveCouponsAdapter.ActiveCouponInteractor {
        private val recyclerView: RecyclerView = binding.activeCouponView
        private val indicator: ScrollingPagerIndicator = binding.indicator

        /**
         * First read in init, so the nested adapter is built together with the holder and shares
         * the outer timer manager.
         */
        private val couponsAdapter: ActiveCouponsAdapter by lazy {
            ActiveCouponsAdapter(this, couponTimerManager)
        }

        /**
         * Layout manager, adapter and snapping are set up once per holder; bind only replaces the
         * nested data.
         */
        init {
            recyclerView.layoutManager =
                LinearLayoutManager(recyclerView.context).apply { orientation = LinearLayoutManager.HORIZONTAL }
            recyclerView.adapter = couponsAdapter
            setupIndicator()
        }

        private fun setupIndicator() {
            // PagerSnapHelper settles a fling on a single card, and the indicator tracks the same
            // RecyclerView's scrolling.
            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(recyclerView)
            indicator.attachToRecyclerView(recyclerView)
        }

        fun bind(coupon: List<CouponEntity>) {
            couponsAdapter.updateData(coupon)
        }

        override fun goToCouponDetails(id: Int) {
            listener.goToCouponDetails(id)
        }

        override fun setInactiveState(id: Int) {
            listener.setInactiveState(id)
        }
    }


    /**
     * A nested class rather than inner, since it only wraps views from its binding.
     */
    class HeaderViewHolder(val binding: CouponsListHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val title: TextView = binding.couponsHeaderTitle
        val activeCoupons = binding.couponTitleTv
        val couponDuration = binding.couponDuration
    }

    companion object {
        /**
         * Row of the carousel in the non-de layout, right after the first header.
         */
        private const val ACTIVE_COUPON_POSITION = 1
        private const val ACTIVE_COUPON_ITEM_TYPE = 0
        private const val COUPON_ITEM_TYPE = 1
        private const val HEADER_ITEM_TYPE = 2
        private const val BANNER_ITEM_TYPE = 3
        private const val FIRST_HEADER_POSITION = 0
        /**
         * Row of the header that follows the carousel; it exists only when the carousel is shown.
         */
        private const val SECOND_HEADER_POSITION = 2
        /**
         * The leading header row, counted in both layouts.
         */
        private const val HEADER_ITEM_SIZE = 1
        private const val EMPTY_ACTIVE_ITEM_SIZE = 0
        /**
         * The carousel row plus the header after it.
         */
        private const val ACTIVE_WITH_HEADER_ITEM_SIZE = 2

    }

}

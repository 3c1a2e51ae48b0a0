/*
 * Drives the home screen's RecyclerView. The class of each HomeData section picks a view type,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder casts the section back
 * and hands it to that holder's bind. Shared state is homeData, the flyer pages and their loaded
 * flag; holders read these at bind time, so the update methods change state first and notify
 * afterwards. Several holders nest a horizontal RecyclerView whose adapter is made once per
 * holder. Several also observe repository LiveData with the hosting activity as lifecycle owner.
 */
package net.elraria.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import net.elraria.R
import net.elraria.databinding.HomeBannerListItemBinding
import net.elraria.databinding.HomeBulletinsDynamicListItemBinding
import net.elraria.databinding.HomeBulletinsListItemBinding
import net.elraria.databinding.HomeCouponsListItemBinding
import net.elraria.databinding.HomeEventCalendarListItemBinding
import net.elraria.databinding.HomeProductsListItemBinding
import net.elraria.databinding.HomeRotatorItemHorizontalBinding
import net.elraria.databinding.HomeRotatorListItemBinding
import net.elraria.databinding.HomeStoriesListItemBinding
import net.elraria.extensions.applyPlaceholder
import net.elraria.extensions.gone
import net.elraria.extensions.loadWithHeaders
import net.elraria.extensions.visible
import net.elraria.extensions.visibleOrGone
import net.elraria.managers.CouponTimerManager
import net.elraria.models.dto.flyer.Page
import net.elraria.models.dto.home.HomeBannerData
import net.elraria.models.dto.home.HomeBulletinsData
import net.elraria.models.dto.home.HomeBulletinsDynamicData
import net.elraria.models.dto.home.HomeCouponsData
import net.elraria.models.dto.home.HomeData
import net.elraria.models.dto.home.HomeEventCalendarData
import net.elraria.models.dto.home.HomeProductsData
import net.elraria.models.dto.home.HomeRotatorData
import net.elraria.models.dto.home.HomeRotatorListItem
import net.elraria.models.dto.home.HomeStoriesData
import net.elraria.repositories.BulletinRepository
import net.elraria.repositories.CouponRepository
import net.elraria.repositories.UserRepository
import net.elraria.ui.home.bulletins.HomeBulletinsAdapter
import net.elraria.ui.home.coupons.HomeCouponsAdapter
import net.elraria.ui.home.products.HomeProductsAdapter
import org.koin.core.component.KoinComponent

/**
 * The home feed: one row per section of the home response, in the order the server sends them.
 * Coupon, bulletin and flyer rows are refreshed in place through updateCoupons, updateBulletin and
 * updateFlyerPages. context must be the hosting activity, which is used as the lifecycle owner.
 */
class HomeAdapter(
    val context: Context,
    val listener: HomeItemListener,
    private val couponTimerManager: CouponTimerManager,
    @Suppress("UNUSED_PARAMETER") fragmentManager: FragmentManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    /**
     * by lazy defers building each repository until its first read, here by the first holder that
     * needs it; later reads return that same value.
     */
    val userRepository: UserRepository by lazy(HomeAdapterUserRepositoryProvider(this, null, null))
    private val bulletinRepository: BulletinRepository by lazy(HomeAdapterBulletinRepositoryProvider(this, null, null))
    private val couponRepository: CouponRepository by lazy(CouponRepositoryInjector(this, null, null))

    /**
     * The sections in display order; every position passed to notifyItemChanged or used in bind
     * indexes into this list.
     */
    private var homeData: List<HomeData> = emptyList()
    private var flyerPages: List<Page> = emptyList()
    /**
     * Flyer pages arrive separately from the sections. Until updateFlyerPages runs this stays
     * false, which is how the flyer row tells "not loaded yet" apart from an empty page list.
     */
    private var areFlyerPagesLoaded = false

    private val lifecycleOwner get() = context as LifecycleOwner

    /**
     * Replaces the whole list and redraws every row, since positions and view types may all
     * change.
     */
    fun updateHomeData(homeData: List<HomeData>) {
        this.homeData = homeData
        notifyDataSetChanged()
    }

    /**
     * Pages and flag are both set before notifying, so the rebind sees them together; only rows
     * whose section is HomeBulletinsDynamicData are refreshed.
     */
    fun updateFlyerPages(pages: List<Page>) {
        flyerPages = pages
        areFlyerPagesLoaded = true
        notifySections { it is HomeBulletinsDynamicData }
    }

    /**
     * Matching is list membership, so it goes by equals against the current homeData; a section
     * absent from homeData refreshes nothing, and homeData itself is not replaced.
     */
    fun updateCoupons(couponSections: List<HomeCouponsData>) {
        notifySections { it in couponSections }
    }

    fun updateBulletin(bulletinSections: List<HomeBulletinsData>) {
        notifySections { it in bulletinSections }
    }

    /**
     * Calls notifyItemChanged for each matching index, one call per match. For example, with
     * homeData [stories, coupons, banner, coupons] and a predicate that matches coupons sections,
     * positions 1 and 3 are refreshed.
     */
    private fun notifySections(predicate: (HomeData) -> Boolean) {
        homeData.forEachIndexed { position, section ->
            if (predicate(section)) notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int = homeData.size

    /**
     * Any section class outside the eight listed maps to UNKNOWN (0), which becomes an empty
     * holder.
     */
    override fun getItemViewType(position: Int): Int = when (homeData[position]) {
        is HomeStoriesData -> STORIES
        is HomeEventCalendarData -> EVENT_CALENDAR
        is HomeBulletinsData -> BULLETINS
        is HomeBulletinsDynamicData -> BULLETINS_DYNAMIC
        is HomeProductsData -> PRODUCTS
        is HomeCouponsData -> COUPONS
        is HomeBannerData -> BANNER
        is HomeRotatorData -> ROTATOR
        else -> UNKNOWN
    }

    /**
     * Each view type has its own holder class, and onBindViewHolder depends on this pairing for
     * its casts. Bindings are inflated with attachToParent false because RecyclerView attaches
     * item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            STORIES -> HomeStoriesViewHolder(HomeStoriesListItemBinding.inflate(inflater, parent, false))
            EVENT_CALENDAR -> HomeEventCalendarViewHolder(HomeEventCalendarListItemBinding.inflate(inflater, parent, false))
            BULLETINS -> HomeBulletinsViewHolder(HomeBulletinsListItemBinding.inflate(inflater, parent, false))
            BULLETINS_DYNAMIC -> HomeFlyersViewHolder(HomeBulletinsDynamicListItemBinding.inflate(inflater, parent, false))
            PRODUCTS -> HomeProductsViewHolder(HomeProductsListItemBinding.inflate(inflater, parent, false))
            COUPONS -> HomeCouponsViewHolder(HomeCouponsListItemBinding.inflate(inflater, parent, false))
            BANNER -> HomeBannerViewHolder(HomeBannerListItemBinding.inflate(inflater, parent, false))
            ROTATOR -> HomeRotatorViewHolder(HomeRotatorListItemBinding.inflate(inflater, parent, false))
            // Unknown sections take no space.
            else -> EmptyViewHolder(View(parent.context))
        }
    }

    /**
     * Dispatch goes by holder class, which was chosen from the class of the section at this
     * position, so each cast matches that section. An EmptyViewHolder matches no branch and is
     * left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val section = homeData[position]
        when (holder) {
            is HomeStoriesViewHolder -> holder.bind(section as HomeStoriesData)
            is HomeEventCalendarViewHolder -> holder.bind(section as HomeEventCalendarData)
            is HomeBulletinsViewHolder -> holder.bind(section as HomeBulletinsData)
            is HomeFlyersViewHolder -> holder.bind(section as HomeBulletinsDynamicData)
            is HomeProductsViewHolder -> holder.bind(section as HomeProductsData)
            is HomeCouponsViewHolder -> holder.bind(section as HomeCouponsData)
            is HomeBannerViewHolder -> holder.bind(section as HomeBannerData)
            is HomeRotatorViewHolder -> holder.bind(section as HomeRotatorData)
        }
    }

    inner class HomeStoriesViewHolder(private val binding: HomeStoriesListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: HomeStoriesData) {
            // The composed content is set again on every bind, so a recycled holder shows only the
            // new section.
            binding.storyCarouselCompose.setContent {
                HomeStoriesContent(data, this@HomeAdapter)()
            }
        }
    }

    /**
     * Shows the first event of the section; the button opens the calendar.
     */
    inner class HomeEventCalendarViewHolder(private val binding: HomeEventCalendarListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: HomeEventCalendarData) = with(binding) {
            eventCalendarSectionTitleTv.text = data.title
            eventCalendarSectionTitleTv.visibleOrGone(data.title.isNotBlank())
            // An empty items list takes this branch. Everything a previous binding set is cleared
            // because the holder may be recycled from another event; return@with then ends bind.
            val event = data.items.firstOrNull() ?: run {
                eventCalendarEventDescription.text = null
                // Clearing through Glide also cancels a load still running into the view, so a
                // late image can't land in the emptied row.
                Glide.with(context).clear(eventCalendarEventImage)
                Glide.with(context).clear(eventCalendarBackgroundImage)
                eventCalendarButton.text = null
                eventCalendarButton.setOnClickListener(null)
                return@with
            }
            eventCalendarEventDescription.text = event.eventDescription
            // Only the first event of the list is shown; further items are ignored.
            Glide.with(context).loadWithHeaders(event.eventImage).into(eventCalendarEventImage)
            Glide.with(context).loadWithHeaders(event.backgroundImage).into(eventCalendarBackgroundImage)
            eventCalendarButton.text = event.eventTitle
            // The lambda captures the event from this bind, so a recycled holder's click reports
            // the event bound last.
            eventCalendarButton.setOnClickListener { listener.onEventCalendarClicked(event) }
        }
    }

    inner class HomeBulletinsViewHolder(private val binding: HomeBulletinsListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Built once with the holder and reused across binds; each bind changes only its data.
         */
        val bulletinsAdapter = HomeBulletinsAdapter(listener, context)

        init {
            binding.bulletinsListRv.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = bulletinsAdapter
            }
        }

        fun bind(data: HomeBulletinsData) = with(binding) {
            bulletinsSectionTitleTv.text = data.title
            // The subtitle is hidden on every bind, whatever the section holds.
            bulletinsSectionSubtitleTv.gone()
            bulletinsSectionViewMoreTv.visibleOrGone(data.isMoreButtonVisible)
            // Setting the listener on each bind replaces the previous one rather than adding
            // another.
            bulletinsSectionViewMoreTv.setOnClickListener { listener.onBulletinsViewAllClicked() }
            bulletinsAdapter.updateData(data.items)
            // Marks the bulletins the user has not opened yet.
            @Suppress("UNCHECKED_CAST")
            val readIds = bulletinRepository.fetchAllReadBulletinsIds() as LiveData<Any?>
            // The observer receives the LiveData, the section and this holder; LiveData removes it
            // once the activity is destroyed.
            readIds.observe(lifecycleOwner, HomeBulletinsBindObserver(readIds, data, this@HomeBulletinsViewHolder))
        }
    }

    /**
     * The digital flyers: a shimmer until the pages are known, then the cards or the empty state.
     */
    inner class HomeFlyersViewHolder(private val binding: HomeBulletinsDynamicListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Made once per holder, with a click listener built from the outer HomeAdapter.
         */
        private val flyerAdapter = FlyerAdapter(HomeFlyerClickListener(this@HomeAdapter))

        init {
            binding.flyersRecyclerView.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = flyerAdapter
            }
        }

        fun bind(data: HomeBulletinsDynamicData) = with(binding) {
            sectionTitle.text = data.title
            // Two values give three states. Before updateFlyerPages, only the shimmer shows, and
            // the list is gone because it is still empty. Once loaded with no pages, only the
            // empty state shows. Once loaded with, say, three pages, only the list shows.
            shimmerLoading.root.visibleOrGone(!areFlyerPagesLoaded)
            emptyState.root.visibleOrGone(areFlyerPagesLoaded && flyerPages.isEmpty())
            flyersRecyclerView.visibleOrGone(flyerPages.isNotEmpty())
            // The current list is passed on every bind, an empty one included.
            flyerAdapter.updatePages(flyerPages)
        }
    }

    inner class HomeProductsViewHolder(private val binding: HomeProductsListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Built once with the holder and reused on each bind.
         */
        val productsAdapter = HomeProductsAdapter(listener, context)

        init {
            binding.productsListRv.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = productsAdapter
            }
            // Registered once per holder; every VAT change reaches the prices.
            userRepository.observableShowVat.observe(lifecycleOwner, HomeProductsVatObserver<Boolean>(this))
        }

        /**
         * Title and view-more follow the section; the subtitle is always hidden.
         */
        fun bind(data: HomeProductsData) = with(binding) {
            productsSectionTitleTv.text = data.title
            productsSectionSubtitleTv.gone()
            productsSectionViewMoreTv.visibleOrGone(data.isMoreButtonVisible)
            productsSectionViewMoreTv.setOnClickListener { listener.onProductsViewAllClicked() }
            productsAdapter.updateProducts(data.items)
        }
    }

    inner class HomeCouponsViewHolder(private val binding: HomeCouponsListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * One coupons adapter per holder; every coupons row shares the adapter's single
         * couponTimerManager.
         */
        val couponsAdapter = HomeCouponsAdapter(listener, context, couponTimerManager)
        /**
         * Views are taken from the binding once so that bind and showNoResultsLayout can reach
         * them directly.
         */
        val couponList = binding.couponListRv
        val noResultsView = binding.noCouponsLayout
        val viewMore = binding.couponsSectionViewMoreTv
        val couponsDivider = binding.couponsDivider

        init {
            couponList.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = couponsAdapter
            }
            // The login button's listener is set once here; the three setup methods change only
            // whether it shows.
            binding.proceedToLoginButton.setOnClickListener { listener.onCouponsNoResultLogInButtonClicked() }
        }

        fun bind(data: HomeCouponsData) = with(binding) {
            couponsSectionTitleTv.text = data.title
            couponsSectionSubtitleTv.gone()
            viewMore.setOnClickListener { listener.onCouponsViewAllClicked() }
            // An empty id list skips the database lookup and goes straight to the no-results
            // layout.
            if (data.items.isEmpty()) {
                showNoResultsLayout()
            } else {
                // The section lists ids only; the coupons themselves come from the local database.
                @Suppress("UNCHECKED_CAST")
                val coupons = couponRepository.getCouponsById(data.items.map { it.id }) as LiveData<Any>
                // The observer receives the coupons LiveData, this holder and the outer adapter.
                coupons.observe(lifecycleOwner, HomeCouponsBindObserver(coupons, this@HomeCouponsViewHolder, this@HomeAdapter))
            }
        }

        /**
         * Hides the list and fills the no-results layout according to the user's status.
         */
        fun showNoResultsLayout() {
            // The list is hidden before the status arrives, so coupons left from a recycled row
            // don't show in the meantime.
            couponList.gone()
            @Suppress("UNCHECKED_CAST")
            val status = userRepository.observableUserStatus as LiveData<Any>
            // The observer receives the status LiveData, this holder and the outer adapter.
            status.observe(lifecycleOwner, HomeCouponsNoResultsObserver(status, this, this@HomeAdapter))
        }

        fun setupWhenUserNotLogged() {
            // Of the three no-results setups, only this one shows the login button; each sets its
            // own description string.
            binding.noCouponsDescription.setText(R.string.user_not_logged_coupons_description)
            binding.proceedToLoginButton.visible()
        }

        fun setupWhenUserLogged() {
            binding.noCouponsDescription.setText(R.string.no_coupons_available_description)
            binding.proceedToLoginButton.gone()
        }

        fun setupWhenUserLoggedWithoutCard() {
            binding.noCouponsDescription.setText(R.string.no_coupons_error_description)
            binding.proceedToLoginButton.gone()
        }
    }

    inner class HomeBannerViewHolder(private val binding: HomeBannerListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val banner = binding.homeBanner

        fun bind(data: HomeBannerData) = with(binding) {
            bannerSectionTitleTv.text = data.title
            bannerSectionTitleTv.visibleOrGone(data.title.isNotBlank())
            bannerSectionSubtitleTv.gone()
            // Loads the image of the first item; with no items, the model passed is null. A
            // request listener built from the adapter and this holder receives the load's
            // callbacks.
            Glide.with(context)
                .loadWithHeaders(data.items.firstOrNull()?.image)
                .applyPlaceholder()
                .listener(HomeBannerGlideListener(this@HomeAdapter, this@HomeBannerViewHolder))
                .into(banner)
            // The whole section goes to the listener, not just its first item.
            banner.setOnClickListener { listener.onBannerClicked(data) }
        }
    }

    /**
     * A horizontal pager of banners; isLargeRotator picks the tall image view.
     */
    inner class HomeRotatorViewHolder(private val binding: HomeRotatorListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val rotatorAdapter = RotatorAdapter()

        init {
            // PagerSnapHelper stops each swipe on a single item, so the list scrolls like a pager;
            // it is attached once, at holder creation.
            binding.ratatorView.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = rotatorAdapter
                PagerSnapHelper().attachToRecyclerView(this)
            }
            // The indicator follows the same RecyclerView, so it tracks the snapped page.
            binding.indicator.attachToRecyclerView(binding.ratatorView)
        }

        fun bind(data: HomeRotatorData) = with(binding) {
            rotatorSectionTitleTv.text = data.title
            rotatorSectionTitleTv.visibleOrGone(data.title.isNotBlank())
            rotatorSectionSubtitleTv.gone()
            rotatorViewMoreTv.text = data.linkTitle
            // Both conditions are needed: with isMoreButtonVisible true but linkTitle "", the link
            // stays gone.
            rotatorViewMoreTv.visibleOrGone(data.isMoreButtonVisible && data.linkTitle.isNotBlank())
            rotatorViewMoreTv.setOnClickListener {
                listener.onRotatorViewMoreClicked(data.linkType, data.linkLocation)
            }
            // Items and the size flag go in together, so every row redraws with the same
            // image-view choice.
            rotatorAdapter.update(data.items, data.isLargeRotator)
            // One banner needs no page dots.
            indicator.visibleOrGone(data.items.size > 1)
        }
    }

    /**
     * An inner class so its rows can reach the outer context and listener; each rotator holder
     * owns one instance.
     */
    inner class RotatorAdapter : RecyclerView.Adapter<RotatorAdapter.RotatorItemViewHolder>() {
        private var items: List<HomeRotatorListItem> = emptyList()
        private var isLarge = false

        /**
         * A full refresh, because isLarge changes the layout of every row, not just the changed
         * items.
         */
        fun update(items: List<HomeRotatorListItem>, isLarge: Boolean) {
            this.items = items
            this.isLarge = isLarge
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RotatorItemViewHolder(
            HomeRotatorItemHorizontalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        override fun onBindViewHolder(holder: RotatorItemViewHolder, position: Int) {
            holder.bind(items[position])
        }

        inner class RotatorItemViewHolder(private val binding: HomeRotatorItemHorizontalBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(item: HomeRotatorListItem) = with(binding) {
                // One of the two image views is chosen by isLarge, shown, and the other hidden, so
                // a reused row never shows both.
                val image = if (isLarge) largeImageView else imageView
                largeImageView.visibleOrGone(isLarge)
                imageView.visibleOrGone(!isLarge)
                Glide.with(context).loadWithHeaders(item.image).applyPlaceholder().into(image)
                root.setOnClickListener { listener.onRotatorItemClicked(item) }
            }
        }
    }

    /**
     * Wraps a bare View with no content, and onBindViewHolder binds nothing to it.
     */
    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * View type ids. They must stay distinct because onCreateViewHolder dispatches on them; 0 is
     * the fallback for unrecognised sections.
     */
    companion object {
        private const val UNKNOWN = 0
        private const val STORIES = 1
        private const val EVENT_CALENDAR = 2
        private const val BULLETINS = 3
        private const val BULLETINS_DYNAMIC = 4
        private const val PRODUCTS = 5
        private const val COUPONS = 6
        private const val BANNER = 7
        private const val ROTATOR = 8
    }
}

/*
 * Shows promotions in a two-page pager, one page for current offers and one for next, with a
 * search box and a sort icon above them. When the view is created it wires the search view,
 * fetches offers from a view model shared with the host activity, and observes the view model's
 * state to expand the app bar and toggle the sort icon. A successful fetch stores the offer data
 * and then builds the pager adapter, the tabs and the page listener, in that order. Back presses
 * go to the child CurrentPromotionsFragment on the selected page.
 */
package net.elraria.ui.offers.promotion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.R
import net.elraria.databinding.PromotionListFragmentBinding
import net.elraria.extensions.addTo
import net.elraria.extensions.findView
import net.elraria.extensions.getDistinct
import net.elraria.extensions.gone
import net.elraria.extensions.visibleOrGone
import net.elraria.extensions.visibleOrGoneAnimated
import net.elraria.models.dto.promotion.categories.PromotionOfferData
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.error.ErrorHandler
import net.elraria.ui.offers.promotion.adapter.PromotionsPagerAdapter
import net.elraria.ui.offers.promotion.listeners.PromotionFragmentWithParentInteractor
import net.elraria.ui.offers.promotion.root.CurrentPromotionsFragment
import net.elraria.ui.offers.promotion.subcategory.current.products.FilterProductsBottomSheetFragment
import net.elraria.ui.search.SearchResultActivity
import net.elraria.utils.fcm.Analytics
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PromotionListFragment : BaseFragment(), PromotionFragmentWithParentInteractor {

    /**
     * Set in onCreateView; the binding getter below throws if it is read while this is null.
     */
    private var _binding: PromotionListFragmentBinding? = null
    /**
     * Set by shouldReloadOnRestore and checked in onRestored; every call to fetchPromotionOffers
     * clears it.
     */
    private var reloadOnRestore = false
    private var maxScrollSize = 0
    /**
     * Assigned only in setupViewPager after a successful fetch. setupProductSearchView and the
     * page listener read it, so both must run after that assignment.
     */
    private lateinit var promotionOfferData: PromotionOfferData

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = PromotionListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        maxScrollSize = binding.appBar.totalScrollRange

        setSearchView()
        fetchPromotionOffers()
        observeViewModel()
        sendPromoCategoriesListEvent()

        (activity as BaseActivity).hideNotificationIcon()
    }

    /**
     * Back button and notification icon are reapplied on every restore, but offers are refetched
     * only when a reload was requested.
     */
    override fun onRestored() {
        super.onRestored()
        showBackButton()
        (activity as BaseActivity).hideNotificationIcon()
        if (reloadOnRestore) {
            fetchPromotionOffers()
        }

        sendPromoCategoriesListEvent()
    }

    private fun sendPromoCategoriesListEvent() {
        val card = viewModel.getObservableCardNr()
        // Observes only the first emitted value, then detaches itself.
        card.observe(this, object : Observer<String?> {
            override fun onChanged(cardNr: String?) {
                // A null card number sends no event, but the observer still removes itself on that
                // first emission.
                cardNr?.let { Analytics.sendPromoCategoriesListEvent(activity, it) }
                card.removeObserver(this)
            }
        })
    }

    /**
     * Both states lead to onLevelChanged, so whichever emits last decides the sort icon.
     */
    private fun observeViewModel() {
        viewModel.run {
            currentPromotionsState.getDistinct()
                .observe(this@PromotionListFragment, Observer { uiModel ->
                    uiModel?.let { onLevelChanged(uiModel.level) }
                })


            nextPromotionsState.getDistinct()
                .observe(this@PromotionListFragment, Observer { uiModel ->
                    uiModel?.let { onLevelChanged(uiModel.level) }
                })
        }
    }


    /**
     * Only PRODUCT_LEVEL shows the sort icon; hiding it also resets its drawable through
     * showSortIcon.
     */
    private fun onLevelChanged(level: PromotionListState.Level) {
        showAppBar()

        when (level) {
            PromotionListState.Level.PRODUCT_LEVEL -> showSortIcon(true)
            else -> {
                showSortIcon(false)
            }
        }
    }

    private fun showAppBar() {
        binding.appBar.setExpanded(true, true)
    }

    /**
     * Returns false when the selected page can't be resolved to a CurrentPromotionsFragment,
     * leaving the back press to the caller.
     */
    override fun isBackPressedHandled(): Boolean {
        val fragment = currentSelectedFragment
        return fragment?.isBackPressedHandled() ?: false
    }

    private val currentSelectedFragment: CurrentPromotionsFragment?
        get() = getFragment(binding.viewPagerPromotion.currentItem)

    /**
     * Falls back to CATEGORY_LEVEL when no fragment resolves, which keeps the sort icon hidden.
     */
    override fun fragmentLevel(position: Int): PromotionListState.Level {
        return getFragment(position)?.level ?: PromotionListState.Level.CATEGORY_LEVEL
    }

    fun shouldReloadOnRestore() {
        reloadOnRestore = true
    }

    /**
     * Two safe casts: the result is null if the adapter isn't a PromotionsPagerAdapter or getItem
     * returns another type.
     */
    private fun getFragment(position: Int): CurrentPromotionsFragment? =
        (binding.viewPagerPromotion.adapter as? PromotionsPagerAdapter)?.getItem(position) as? CurrentPromotionsFragment


    /**
     * If no search view is found, nothing is wired.
     */
    private fun setSearchView() {
        (findView(R.id.search_view) as SearchView?)?.let {
            it.isIconified = false
            it.onActionViewExpanded()
            it.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String?): Boolean {
                    return false
                }

                // Always returns true, so even a blank or null query counts as handled, although
                // it starts no search.
                override fun onQueryTextSubmit(query: String?): Boolean {
                    if (!query.isNullOrBlank()) {
                        it.clearFocus()

                        // Page 0 is current promotions: with currentItem 1, the search runs with
                        // searchInCurrent false.
                        val isCurrent = binding.viewPagerPromotion.currentItem == 0
                        result.launch(
                            SearchResultActivity.defaultIntent(
                                context = it.context,
                                query = query,
                                searchInCurrent = isCurrent
                            )
                        )
                    }
                    return true
                }
            })
            // Drops focus after expanding, so the field is open but not focused.
            it.clearFocus()
        }
    }

    /**
     * Registered as a property initializer, so registration happens before the fragment is
     * created, as the Activity Result API requires. Any result, whatever its code, clears the
     * query.
     */
    private val result = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        clearQuery()
    }

    private fun clearQuery() {
        (findView(R.id.search_view) as SearchView?)?.setQuery("", false)
    }

    private fun fetchPromotionOffers() {
        // Errors go to ErrorHandler together with an API-version check; success builds the pager
        // and then sets search visibility from the stored data.
        viewModel.fetchPromotionOffers()
            .subscribeBy(
                onError = {
                    val errorHandler = ErrorHandler()
                    val checkApiUseCase = viewModel.checkApiVersion()
                    errorHandler.handleError(
                        it,
                        checkApiUseCase,
                        activity as BaseActivity,
                        disposables = fragmentDisposables
                    )
                },
                onSuccess = {
                    setupViewPager(it.data)
                    setupProductSearchView()
                }
            )
            .addTo(fragmentDisposables)

        // Cleared as soon as the subscription starts, not when it finishes, so a failed fetch is
        // not retried on the next restore unless a reload is requested again.
        reloadOnRestore = false
    }

    private fun setupViewPager(data: PromotionOfferData) {
        // The progress bar is hidden only on this success path.
        binding.progressBarPromoList.gone()

        // Tabs show the end date of current offers and the start date of next offers.
        binding.tabLayoutProm.updateDates(data.current.dateTo, data.next.dateFrom)

        promotionOfferData = data

        with(binding.viewPagerPromotion) {
            // A new adapter replaces any earlier one on each successful fetch.
            adapter = PromotionsPagerAdapter(childFragmentManager)
        }

        setupUi()
    }

    private fun setupProductSearchView() {
        // Uses the current page's categories only; the page listener switches to the selected
        // page's list on page changes.
        val visible = promotionOfferData.current.categories.isNotEmpty()
        binding.productSearchView.visibleOrGone(visible)
    }

    private fun setupUi() {
        binding.run {
            tabLayoutProm.setTabLayout(viewPagerPromotion)
            setupViewPager()
            showBackButton()
        }
    }

    private fun setupViewPager() {
        binding.viewPagerPromotion.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {

            }

            // Example: moving to position 1 selects the second tab and shows the product search
            // only if next.categories is non-empty.
            override fun onPageSelected(position: Int) {
                showAppBar()

                when (fragmentLevel(position)) {
                    PromotionListState.Level.PRODUCT_LEVEL -> showSortIcon(true)
                    else -> {
                        showSortIcon(false)
                    }
                }

                val isCurrent = position == 0
                if (isCurrent) {
                    binding.tabLayoutProm.selectFirstTab()
                } else {
                    binding.tabLayoutProm.selectSecondTab()
                }

                val categories = if (isCurrent) promotionOfferData.current.categories
                else promotionOfferData.next.categories

                val visible = categories.isNotEmpty()
                binding.productSearchView.visibleOrGone(visible)
            }

            override fun onPageScrollStateChanged(i: Int) {

            }

        })
    }

    override fun setOnSortIconClickListener(sheet: FilterProductsBottomSheetFragment) {
        (findView(R.id.filter_card_view) as CardView?)?.setOnClickListener {
            // Uses this fragment's fragmentManager; if it is null, the click shows nothing.
            fragmentManager?.let { sheet.show(it, "FilterProductsBottomSheetFragment") }
        }
    }

    /**
     * Hiding also resets the drawable, so the icon doesn't show a stale filtered state when it
     * reappears.
     */
    override fun showSortIcon(visible: Boolean) {
        (findView(R.id.filter_card_view) as CardView?)?.visibleOrGoneAnimated(visible)
        if (!visible) {
            toggleSortIcon("default")
        }
    }

    override fun toggleSortIcon(sortType: String) {
        // Only the exact string "default" gives ic_filter; any other value, such as "price", gives
        // ic_filtered.
        val resId = if (sortType == "default") R.drawable.ic_filter else R.drawable.ic_filtered
        (findView(R.id.filter_icon) as ImageView?)?.setImageResource(resId)
    }

    /**
     * Shared with the host activity, so other fragments in the same activity see the same state.
     */
    private val viewModel: PromotionListViewModel by sharedViewModel()

    private val binding get() = _binding!!
    override fun shouldBeRemovedOnBackPress(): Boolean {
        return true
    }

    companion object {

        /**
         * Pager index of the current-promotions page, matching the position-0 checks above.
         */
        const val CURRENT_PAGE = 0

        fun newInstance(): PromotionListFragment {
            return PromotionListFragment()
        }
    }
}

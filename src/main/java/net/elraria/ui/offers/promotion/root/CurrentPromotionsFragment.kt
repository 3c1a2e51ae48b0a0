/*
 * Shows promotions for one offer type in a single RecyclerView that steps through three levels: a
 * two-column category grid, a subcategory list, and a paged product list with category headers.
 * The current level lives in a LiveData state held by a view model shared with the activity.
 * Clicks and back presses only write that state, and the state observer rebuilds the list for the
 * new level. Offer data from the view model replaces the category list and resets to the category
 * level. At product level, each further page is the next subcategory in a flattened, wrap-around
 * order, fetched as the list nears its end.
 */
package net.elraria.ui.offers.promotion.root

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.paginate.Paginate

import io.reactivex.rxkotlin.subscribeBy

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import net.elraria.R
import net.elraria.databinding.FragmentRootCurrentBinding
import net.elraria.extensions.addTo
import net.elraria.extensions.getDistinct
import net.elraria.extensions.gone
import net.elraria.extensions.removeAllItemDecorations
import net.elraria.extensions.visible
import net.elraria.models.dto.category.CategoryItem
import net.elraria.models.dto.promotion.categories.Category
import net.elraria.models.dto.promotion.categories.PromotionOfferData
import net.elraria.models.dto.promotion.products.CategoryProduct
import net.elraria.models.dto.promotion.products.Product
import net.elraria.models.dto.promotion.products.PromotionProductsData
import net.elraria.models.entities.UserEntity
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.error.ErrorHandler
import net.elraria.ui.main.MainActivity
import net.elraria.ui.offers.promotion.PromotionListState
import net.elraria.ui.offers.promotion.PromotionListState.Level
import net.elraria.ui.offers.promotion.PromotionListViewModel
import net.elraria.ui.offers.promotion.adapter.CategoryHeader
import net.elraria.ui.offers.promotion.adapter.CategoryHeaderInterface
import net.elraria.ui.offers.promotion.adapter.PromotionsOfferAdapter
import net.elraria.ui.offers.promotion.listeners.SortProductsListener
import net.elraria.ui.offers.promotion.subcategory.adapter.PromotionProductsAdapter
import net.elraria.ui.offers.promotion.subcategory.adapter.SubcategoryAdapter
import net.elraria.ui.offers.promotion.subcategory.current.products.FilterProductsBottomSheetFragment
import net.elraria.utils.CategoryProductUtils
import net.elraria.utils.CategoryUtils
import net.elraria.utils.Constants
import net.elraria.utils.fcm.Analytics

open class CurrentPromotionsFragment : BaseFragment(),
    Paginate.Callbacks,
    PromotionProductsAdapter.PromotionProductInteractor,
    SortProductsListener,
    RecyclerView.OnItemTouchListener {

    /**
     * Non-null only between onCreateView and onDestroyView. The getter below throws outside that
     * window, so callbacks that touch views must not run after the view is gone.
     */
    private var _binding: FragmentRootCurrentBinding? = null
    private val binding get() = _binding!!

    /**
     * Replaced on every level change; the click wiring casts it back to the concrete adapter type,
     * so it must match the level just displayed.
     */
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    /**
     * Read by setRecyclerView, so each path assigns a fresh manager before calling it.
     */
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var viewProductAdapter: PromotionProductsAdapter
    /**
     * Subcategory id that the next page load will request. It starts at the shown subcategory and
     * handleNextCategory advances it one step after each fetch.
     */
    private var nextSubcategoryId: Int = 0
    /**
     * Also the id sent into the state by updateState, so it must be assigned before any level
     * change to the product level.
     */
    private var subcategoryId: Int = 0
    /**
     * Equal to the number of flattened subcategories, because each subcategory counts as one page.
     */
    private var totalPages: Int = 0
    /**
     * Reset to 1 when a product list is displayed, and incremented per loaded page.
     */
    private var pageCounter = 1
    /**
     * Every subcategory id in category order. A category without subcategories contributes its own
     * id, matching the click path that opens such a category directly as products.
     */
    private val allSubcategories = ArrayList<Int>()
    private var categories: List<Category> = emptyList()
    private var datePublish: String = ""
    /**
     * One sheet instance is reused for every product list and removed from the fragment manager
     * after sorted results arrive.
     */
    private val filtersSheet = FilterProductsBottomSheetFragment()
    protected val viewModel: PromotionListViewModel by sharedViewModel()
    /**
     * Reset to "default" each time a product list opens, so a sort does not carry over to another
     * subcategory.
     */
    private var sortType: String = "default"
    private var userStatus: UserEntity.UserStatus = UserEntity.UserStatus.NEVER_LOGGED_IN
    /**
     * Kept so the previous user observer can be dropped before a new one is added.
     */
    private var observedUser: LiveData<*>? = null

    companion object {
        fun newInstance() = CurrentPromotionsFragment()
        /**
         * Paginate asks for more items when the list is this close to its end.
         */
        const val LOADING_TRIGGER = 4
        const val ITEM_GRID = 1
        const val ITEM_FULLSIZE = 2
    }

    override fun getCurrentSortType(): String = sortType

    override fun shouldBeRemovedOnBackPress(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRootCurrentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Must run before the binding is cleared, because the doOnDispose callbacks call
        // hideProgress, which touches binding.progress.
        fragmentDisposables.clear()
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This placeholder is replaced by whichever level is shown next.
        viewManager = LinearLayoutManager(activity)

        // Observers are registered before the reset. Because the view model is shared and outlives
        // this view, every new view starts again from the category grid.
        observeViewModel()
        setDefaultLevel()
    }

    private fun observeViewModel() {
        observePromotionOffer()
        observeState()
    }

    private fun observePromotionOffer() {
        viewModel.promotionsOffers.observe(viewLifecycleOwner, Observer {
            it?.run {
                fetchDataSuccess(this)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        viewModel.sendPromoListAnalytics(getOfferType())
    }

    open fun getOfferType(): String {
        return "current"
    }

    private fun observeState() {
        // Every level change, including those from back presses, reaches the UI only through this
        // observer.
        state.getDistinct().observe(viewLifecycleOwner, Observer { state ->
            state?.run {
                reloadLevelData(level, categoryItem, subcategoryId)
            }
        })
    }

    protected open fun fetchDataSuccess(data: PromotionOfferData) {
        // Replacing the categories and then resetting the level makes the state observer redraw
        // the grid from the new data.
        data.current.categories.run {
            setData(categories = this)
            setDefaultLevel()
            hideProgress()
        }
    }

    /**
     * A subcategory state without a category item draws nothing. A product state is handled by
     * showProducts, which ignores an id of -1.
     */
    private fun reloadLevelData(level: Level, categoryItem: CategoryItem? = null, subcategoryId: Int = 0) {
        when (level) {
            Level.CATEGORY_LEVEL -> handleCategories()
            Level.SUBCATEGORY_LEVEL -> {
                categoryItem?.let {
                    handleSubcategories(categoryItem)
                }
            }
            Level.PRODUCT_LEVEL -> showProducts(subcategoryId)
        }
    }

    protected fun setData(
        datePublish: String? = "",
        categories: ArrayList<Category>?
    ) {
        // Null input becomes an empty list or an empty string. handleCategories and showErrorLabel
        // rely on these values to choose the no-offers paths.
        this.categories = categories ?: emptyList()
        this.datePublish = datePublish ?: ""
    }

    override fun isLoading(): Boolean {
        return loading
    }

    override fun hasLoadedAllItems(): Boolean {
        // Equality only: with 3 subcategories, the first page sets the counter to 1 and two more
        // loads reach 3, which stops Paginate.
        return pageCounter == totalPages
    }

    override fun goToProductPage(productId: String) {
        // The loading flag is shared with pagination, so product taps are also ignored while a
        // page is loading.
        if (isLoading()) {
            return
        }
        showProgress()
        viewModel.fetchProductDetails(productId, getOfferType())
            .doOnDispose { hideProgress() }
            .subscribeBy(
                onError = {
                    hideProgress()
                    handleError(it)
                },
                onSuccess = {
                    handleFetchProductDetailsSuccess(productId)
                }
            ).addTo(fragmentDisposables)
    }

    private fun handleFetchProductDetailsSuccess(productId: String) {
        // Navigation happens only after details were fetched. The fetched value is not used here;
        // only the id and offer type are passed on.
        fragmentSetter.setFragmentWithData("ProductFragment", productId, getOfferType())
        hideProgress()
    }

    protected fun hideProgress() {
        binding.progress.gone()
        // The loading flag is inherited and read by isLoading, so progress visibility and the
        // Paginate guard always change together.
        loading = false
    }

    private fun showProgress() {
        binding.progress.visible()
        loading = true
    }

    override fun goToLoginPage() {
        fragmentSetter.apply {
            setFragment("CardFragment")
            // The back stack is cleared after the card screen is set, and the bottom navigation is
            // then synced to that screen.
            clearBackStack()
        }

        (activity as? MainActivity)?.setNavigationBarSelection("CardFragment")
    }

    override fun onLoadMore() {
        // Set before the request so Paginate does not trigger a second load while this one is in
        // flight. Every exit path resets it.
        loading = true

        viewModel
            .fetchPromotionProducts(getOfferType(), nextSubcategoryId.toString(), sortType)
            .doOnDispose { loading = false }
            .subscribeBy(
                onError = {
                    loading = false
                    handleError(it)
                },
                onSuccess = { response ->
                    fetchMoreProducts(response.data)
                }
            ).addTo(fragmentDisposables)
    }

    override fun isBackPressedHandled(): Boolean {
        if (shouldBackInRecyclerView()) {
            performBackInRecyclerView()
            // Cancels pending requests from the level being left; their doOnDispose hooks reset
            // progress and the loading flag.
            fragmentDisposables.clear()
            return true
        }
        return false
    }

    private fun shouldBackInRecyclerView(): Boolean {
        return state.value?.let { it.level != Level.CATEGORY_LEVEL } ?: false
    }

    private fun performBackInRecyclerView() {
        state.value?.run {
            // isSpecialCategory is read from the state and always leads back to the grid.
            // Otherwise product goes back to subcategory, keeping the category item so that list
            // can be rebuilt, and subcategory goes back to category, clearing the item.
            val level = if (isSpecialCategory()) Level.CATEGORY_LEVEL else {
                if (level == Level.PRODUCT_LEVEL) {
                    Level.SUBCATEGORY_LEVEL
                } else {
                    categoryItem = null
                    Level.CATEGORY_LEVEL
                }
            }
            updateState(level, subcategoryId, categoryItem)
        }
    }

    /**
     * Subclasses may supply a different state LiveData and offer type to reuse this screen.
     */
    protected open val state: LiveData<PromotionListState>
        get() = viewModel.currentPromotionsState

    // The stored subcategory id is sent, not the argument.
    protected open fun updateState(level: Level, subcategoryId: Int, categoryItem: CategoryItem?) {
        viewModel.updateCurrentState(level, this.subcategoryId, categoryItem)
    }

    /**
     * An empty state counts as the category level.
     */
    val level: Level
        get() = state.value?.level ?: Level.CATEGORY_LEVEL

    /**
     * The default -1 is ignored by updateState, which sends the stored field instead.
     */
    private fun setLevel(level: Level, categoryItem: CategoryItem? = null, subcategoryId: Int = -1) {
        updateState(level, subcategoryId, categoryItem)
    }

    override fun sortProducts(sortType: String?) {
        // A null sort type does nothing.
        sortType?.let {
            sortIconListener.toggleSortIcon(sortType)
            // Pagination restarts from the subcategory currently shown, so the sorted list is
            // rebuilt from its first page.
            this.nextSubcategoryId = subcategoryId
            this.sortType = sortType
            viewModel
                .fetchPromotionProducts(getOfferType(), subcategoryId.toString(), sortType)
                .subscribeBy(
                    onError = { handleError(it) },
                    onSuccess = {
                        fetchSortProducts(it.data)
                    }
                ).addTo(fragmentDisposables)
        }
    }

    /**
     * Loaded pages are appended to the existing adapter, not rebuilt.
     */
    private fun fetchMoreProducts(data: PromotionProductsData) {
        // The page counts even when it comes back empty, so hasLoadedAllItems can still be
        // reached. The next id advances either way, so an empty subcategory is not fetched again.
        pageCounter++
        handleNextCategory()
        if (data.products.isNotEmpty()) {
            loadMoreCurrentCategoriesToAdapter(data)
        }
        loading = false
    }

    private fun fetchSortProducts(data: PromotionProductsData) {
        // Hides progressBar, a view separate from the progress view used elsewhere.
        binding.progressBar.gone()

        // Both categories and products must be non-empty. Otherwise the no-offers or next-publish
        // label replaces the list.
        if (data.categories.isNotEmpty() && data.products.isNotEmpty()) {
            handleCurrentCategories(data)
        } else {
            showErrorLabel()
        }
        activity!!.supportFragmentManager.beginTransaction().remove(filtersSheet).commit()
    }

    private fun handleCategories() {
        // With no categories the grid is hidden and the label is shown in its place.
        if (categories.isEmpty()) {
            binding.currentPromotionsRecyclerView.gone()
            showErrorLabel()
        } else {
            binding.errorLabel.gone()
            binding.currentPromotionsRecyclerView.visible()
            // Recomputed whenever the grid is shown, so paging follows the latest categories.
            countAllSubcategories()

            displayCategories()
        }
    }

    private fun displayCategories() {
        viewAdapter = PromotionsOfferAdapter(CategoryUtils.prepareCategoryList(categories), context)
        viewManager = GridLayoutManager(context, 2)

        (viewManager as GridLayoutManager).spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Items of view type 2 take one of the two spans, so they sit two per row;
                    // every other type spans the full width.
                    val spanCount: Int = if (viewAdapter.getItemViewType(position) == 2) {
                        1
                    } else {
                        2
                    }
                    return spanCount
                }
            }

        setRecyclerView(viewAdapter)
        binding.currentPromotionsRecyclerView.apply {
            // Header decorations and touch interception belong to the product list only, so they
            // are removed here.
            removeAllItemDecorations()
            removeOnItemTouchListener(this@CurrentPromotionsFragment)
        }

        onCategoryClick()
    }

    private fun handleSubcategories(categoryItem: CategoryItem?) {
        val category = categoryItem?.category
        // Only an explicitly empty subcategory list shows the label. A null category or null
        // subcategory list still builds the adapter.
        if (category?.subcategories?.isEmpty() == true) {
            binding.currentPromotionsRecyclerView.gone()
            binding.errorLabel.visible()
        } else {
            binding.errorLabel.gone()
            binding.currentPromotionsRecyclerView.visible()
            viewAdapter = SubcategoryAdapter(CategoryUtils.prepareSubcategoryList(category), context)
            viewManager = LinearLayoutManager(activity)

            setRecyclerView(viewAdapter)
            binding.currentPromotionsRecyclerView.let {
                it.removeAllItemDecorations()
                it.removeOnItemTouchListener(this)
            }

            onSubcategoryClick()
        }
    }

    private fun sendCategoryEvent(categoryName: String?) {
        val observableCardNr = viewModel.getObservableCardNr()
        // Observes once: the observer removes itself after its first value, so each click sends at
        // most one event, and none when the card number is null.
        observableCardNr.observe(this, object : Observer<String?> {
            override fun onChanged(value: String?) {
                value?.let { cardNr ->
                    Analytics.sendPromoCategoryEvent(activity, cardNr, categoryName)
                }
                observableCardNr.removeObserver(this)
            }
        })
    }

    private fun onCategoryClick() {
        (viewAdapter as PromotionsOfferAdapter).onItemClick = { categoryItem ->
            categoryItem.category?.name.let { sendCategoryEvent(it) }
            if (categoryItem.hasChildren()) {
                setSubcategoryLevel(categoryItem)
            } else {
                categoryItem.category?.let {
                    // Assigned before the level change because updateState sends this field.
                    subcategoryId = it.id
                    // Sets the page limit to every subcategory, not just those in this category.
                    totalPages = allSubcategories.size
                    setProductLevel(subcategoryId)
                }
            }
        }
    }

    protected fun setDefaultLevel() {
        setLevel(Level.CATEGORY_LEVEL)
    }

    private fun setProductLevel(subcategoryId: Int) {
        setLevel(Level.PRODUCT_LEVEL, subcategoryId = subcategoryId)
    }

    private fun setSubcategoryLevel(categoryItem: CategoryItem) {
        setLevel(Level.SUBCATEGORY_LEVEL, categoryItem = categoryItem)
    }

    private fun onSubcategoryClick() {
        (viewAdapter as SubcategoryAdapter).onItemClick = { subcategory ->
            subcategory?.let {
                // Assigned before setProductLevel so the state carries this id.
                subcategoryId = it.id
                totalPages = allSubcategories.size
                viewManager = LinearLayoutManager(activity)

                setProductLevel(it.id)
                sendCategoryEvent(it.name)
            }
        }
    }

    private fun showProducts(subcategoryId: Int) {
        // An id of -1 means no product request is made.
        if (subcategoryId == -1) return
        filtersSheet.setListener(this)
        sortIconListener.setOnSortIconClickListener(filtersSheet)
        // Unbinding stops the previous list from triggering page loads while the new first page is
        // fetched.
        paginate?.unbind()

        // The first fetch uses this id. handleNextCategory then moves it to the next subcategory
        // for paging.
        nextSubcategoryId = subcategoryId
        sortType = "default"
        showProgress()
        viewModel.fetchPromotionProducts(getOfferType(), subcategoryId.toString(), sortType)
            .doOnDispose { hideProgress() }
            .subscribeBy(
                onError = {
                    hideProgress()
                    handleError(it)
                },
                onSuccess = {
                    fetchPromotionProductSuccess(it.data)
                }
            ).addTo(fragmentDisposables)
    }

    internal fun handleError(it: Throwable) {
        // Passes the fragment's disposables and requires the host activity to be a BaseActivity,
        // since the cast is unchecked.
        ErrorHandler().handleError(
            it,
            viewModel.checkApiVersion(),
            activity as BaseActivity,
            disposables = fragmentDisposables
        )
    }

    private fun fetchPromotionProductSuccess(data: PromotionProductsData) {
        hideProgress()

        // Both categories and products must be non-empty for the list to be shown.
        if (data.categories.isNotEmpty() && data.products.isNotEmpty()) {
            handleCurrentCategories(data)
        } else {
            showErrorLabel()
        }
    }

    private fun handleCurrentCategories(it: PromotionProductsData) {
        handleNextCategory()
        displayProducts(it)
    }

    private fun handleNextCategory() {
        // Steps cyclically through allSubcategories. With [10, 11, 12] and 12 current, the index
        // is 3, which wraps to 0 and gives 10. An id not in the list gives index 0, the first
        // entry. The list is expected to hold at least one id.
        var nextCatIndex = allSubcategories.indexOf(nextSubcategoryId) + 1

        if (nextCatIndex >= allSubcategories.size)
            nextCatIndex = 0

        nextSubcategoryId = allSubcategories[nextCatIndex]
    }

    private fun displayProducts(it: PromotionProductsData) {
        viewManager = LinearLayoutManager(context)
        binding.currentPromotionsRecyclerView.visible()
        binding.errorLabel.gone()

        // Unchecked casts: the response lists must be ArrayList instances, or this throws.
        val promotionCategories =
            it.categories as ArrayList<net.elraria.models.dto.promotion.products.Category>
        val promotionProducts = it.products as ArrayList<Product>

        // Drops the previous display's observer, so one user change does not rebuild the adapter
        // several times.
        observedUser?.removeObservers(viewLifecycleOwner)
        val observableUser = viewModel.getObservableUser()
        observedUser = observableUser
        // Each user emission rebuilds the adapter, headers and pagination, so a change in status
        // or VAT choice redraws the whole list from this first page.
        observableUser.observe(viewLifecycleOwner, Observer { value ->
            value?.run {
                this@CurrentPromotionsFragment.userStatus = this.userStatus

                setAdapter(
                    CategoryProductUtils.prepareCategoryProductListForAdapter(
                        promotionProducts,
                        promotionCategories,
                        this@CurrentPromotionsFragment.userStatus
                    ), this@CurrentPromotionsFragment.userStatus, this.showVat, viewModel.getLanguageCode()
                )
                setRecyclerView(viewProductAdapter)
                setRecycleViewItemDecoration(viewProductAdapter)
                initPaginate()
            }
        })

        hideProgress()
        // Set right away, while the adapter is built only when the user observer fires.
        pageCounter = 1
    }

    private fun initPaginate() {
        // Unbinding first keeps a single Paginate instance attached to the RecyclerView.
        paginate?.unbind()
        paginate = Paginate.with(binding.currentPromotionsRecyclerView, this)
            .setLoadingTriggerThreshold(LOADING_TRIGGER)
            .build()
    }

    private fun setAdapter(
        promotionProducts: ArrayList<CategoryProduct>,
        userStatus: UserEntity.UserStatus,
        userVatSelection: Boolean,
        country: String?
    ) {
        viewProductAdapter = PromotionProductsAdapter(
            promotionProducts,
            userStatus,
            userVatSelection,
            country
        ).apply {
            setPromotionProductInteractor(this@CurrentPromotionsFragment)
        }
    }

    private fun showErrorLabel() {
        binding.currentPromotionsRecyclerView.gone()
        binding.errorLabel.visible()
        // An empty publish date shows the plain no-offers text. Otherwise the formatted date fills
        // the next-publish message.
        binding.errorLabel.text = if (datePublish == "") {
            getString(R.string.offers_list_no_offers)
        } else {
            String.format(
                getString(R.string.next_bulletins_publish),
                Constants.DateConstants.formatDate(datePublish)
            )
        }
    }

    private fun setRecyclerView(adapter: RecyclerView.Adapter<*>) {
        binding.currentPromotionsRecyclerView.also {
            it.setHasFixedSize(false)
            // Uses the manager field as it stands, which is why callers assign viewManager first.
            it.layoutManager = viewManager
            it.adapter = adapter
        }
    }

    private fun setRecycleViewItemDecoration(adapter: PromotionProductsAdapter) {
        binding.currentPromotionsRecyclerView.also {
            val categoryHeader = CategoryHeader(adapter as CategoryHeaderInterface)
            // Both are removed before being added, so repeated product displays keep exactly one
            // header decoration and one touch listener.
            it.removeAllItemDecorations()
            it.removeOnItemTouchListener(this)
            it.addItemDecoration(categoryHeader)
            it.addOnItemTouchListener(this)
        }
    }

    private fun countAllSubcategories() {
        allSubcategories.clear()

        categories.forEach {
            if (!it.subcategories.isNullOrEmpty()) {
                // Null or empty subcategory lists fall through to adding the category's own id.
                it.subcategories?.forEach { subcat ->
                    allSubcategories.add(subcat.id)
                }
            } else {
                allSubcategories.add(it.id)
            }
        }
    }

    private fun loadMoreCurrentCategoriesToAdapter(it: PromotionProductsData) {
        val promotionCategories =
            it.categories as ArrayList<net.elraria.models.dto.promotion.products.Category>
        // Products are mapped with the user status from the last display, so appended pages match
        // the earlier rows.
        val promotionProducts = it.products as ArrayList<Product>

        viewProductAdapter.addPromotionProducts(
            CategoryProductUtils.prepareCategoryProductListForAdapter(
                promotionProducts,
                promotionCategories,
                userStatus
            )
        )
    }

    override fun onInterceptTouchEvent(recyclerView: RecyclerView, event: MotionEvent): Boolean {
        val headerInterface =
            (binding.currentPromotionsRecyclerView?.adapter as? CategoryHeaderInterface)
        if (headerInterface != null) {
            val topHeaderHeight =
                CategoryHeader(headerInterface).currentHeader?.measuredHeight ?: 0
            val viewId = recyclerView.findChildViewUnder(event.x, event.y)?.id

            // Captures touches above the header's bottom edge unless they land on a category row.
            // With a 120 px header, a tap at y = 80 over a product row is intercepted.
            return event.y < topHeaderHeight && viewId != R.id.category_row
        }

        return false
    }

    /**
     * Intercepted events end here unhandled, so they never reach the items under the header.
     */
    override fun onTouchEvent(recyclerView: RecyclerView, event: MotionEvent) {}
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}

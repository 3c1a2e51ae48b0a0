/*
 * Drives a three-level browse of the click-and-collect offer: a two-column grid of categories, a
 * list of subcategories, then a paged product list with a sticky category header. Clicks never
 * rebuild the list directly. They call setLevel, which pushes a new level into the view model, and
 * the observed productsListState calls reloadLevelData to rebuild the RecyclerView for that level.
 * allSubcategories holds the ordered leaf ids of the current scope. Product paging walks that list
 * one subcategory per page through nextSubcategoryId, until pageCounter reaches totalPages. Back
 * presses pop a level in the view model state, and a submitted search opens a result activity
 * whose result code either opens a product page or redirects to the shopping cart.
 */
package net.elraria.ui.clickandcollect.productsoffer

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.paginate.Paginate

import io.reactivex.rxkotlin.subscribeBy

import org.koin.androidx.viewmodel.ext.android.viewModel

import net.elraria.R
import net.elraria.extensions.addTo
import net.elraria.extensions.findView
import net.elraria.extensions.gone
import net.elraria.extensions.removeAllItemDecorations
import net.elraria.extensions.visible
import net.elraria.extensions.visibleOrGone
import net.elraria.extensions.visibleOrGoneAnimated
import net.elraria.models.dto.clickandcollect.productsoffer.categories.Category
import net.elraria.models.dto.clickandcollect.productsoffer.categories.CategoryItem
import net.elraria.models.dto.clickandcollect.productsoffer.categories.ClickAndCollectProductCategoriesData
import net.elraria.models.dto.clickandcollect.productsoffer.categories.Subcategory
import net.elraria.models.dto.clickandcollect.productsoffer.products.CategoryProduct
import net.elraria.models.dto.clickandcollect.productsoffer.products.ClickAndCollectProductsFromCategoryData
import net.elraria.models.dto.clickandcollect.productsoffer.products.Product
import net.elraria.models.entities.UserEntity
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.clickandcollect.ClickAndCollectActivity
import net.elraria.ui.clickandcollect.productsoffer.ClickAndCollectProductsOfferListState.Level.CATEGORY_LEVEL
import net.elraria.ui.clickandcollect.productsoffer.ClickAndCollectProductsOfferListState.Level.PRODUCT_LEVEL
import net.elraria.ui.clickandcollect.productsoffer.ClickAndCollectProductsOfferListState.Level.SUBCATEGORY_LEVEL
import net.elraria.ui.clickandcollect.productsoffer.adapters.category.ClickAndCollectProductsOfferAdapter
import net.elraria.ui.offers.promotion.adapter.CategoryHeader
import net.elraria.ui.offers.promotion.adapter.CategoryHeaderInterface
import net.elraria.ui.clickandcollect.productsoffer.adapters.products.ClickAndCollectProductsFromCategoryAdapter
import net.elraria.ui.clickandcollect.productsoffer.adapters.subcategory.ClickAndCollectProductsSubcategoryAdapter
import net.elraria.ui.clickandcollect.productsoffer.search.ClickAndCollectSearchResultActivity
import net.elraria.ui.error.ErrorHandler
import net.elraria.ui.main.MainActivity
import net.elraria.ui.offers.promotion.listeners.SortProductsListener
import net.elraria.ui.offers.promotion.subcategory.current.products.FilterProductsBottomSheetFragment
import net.elraria.utils.ClickAndCollectCategoryProductUtils
import net.elraria.utils.ClickAndCollectCategoryUtils
import net.elraria.utils.fcm.Analytics
import net.elraria.views.SelgrosSearchView

/**
 * Serves as its own Paginate callback, product adapter interactor, sort listener, subcategory
 * click listener and RecyclerView touch interceptor, so all of these callbacks share the paging
 * and level fields below.
 */
class ClickAndCollectProductsOfferFragment : BaseFragment(), Paginate.Callbacks,
        ClickAndCollectProductsFromCategoryAdapter.ProductsFromCategoryInteractor, SortProductsListener,
        RecyclerView.OnItemTouchListener, ClickAndCollectProductsSubcategoryAdapter.OnSubcategoryClickListener {

    companion object {
        fun newInstance() = ClickAndCollectProductsOfferFragment()
        /**
         * Fraction of the screen width the order-history buttons slide right; for example, on a
         * 1080 px wide window they move 648 px.
         */
        private const val ANIMATION_TRANSLATION = 0.6
        private const val ANIMATION_DURATION: Long = 400
        private const val ANIMATION_DELAY: Long = 1000
        private const val HAS_ONLY_ONE_SUBCATEGORY = 1
        /**
         * View-type codes compared against the category adapter's item types in the grid span
         * lookup.
         */
        const val ITEM_GRID = 1
        const val ITEM_FULLSIZE = 2
        /**
         * Intent extra key read from the search result when it returns result code 18.
         */
        const val SEARCHED_PRODUCT_ID = "SearchedProductIdKey"
        /**
         * Passed to Paginate as its loading trigger threshold, which controls how close to the
         * list end onLoadMore fires.
         */
        const val LOADING_TRIGGER = 4
    }

    /**
     * Layout manager that setRecyclerView applies, so each level must assign a fresh one before
     * calling setRecyclerView.
     */
    private lateinit var viewManager: RecyclerView.LayoutManager
    /**
     * Adapter of the category or subcategory level; onCategoryClick casts it to the category
     * adapter, so it must hold one at that point.
     */
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    /**
     * Set only in setAdapter; later pages are appended to this instance by
     * loadMoreCategoriesToAdapter.
     */
    private lateinit var viewProductAdapter: ClickAndCollectProductsFromCategoryAdapter
    private var maxScrollSize = 0
    /**
     * Number of leaf subcategories in scope when the product level was entered; hasLoadedAllItems
     * stops paging when pageCounter equals it.
     */
    private var totalPages = 0
    /**
     * Subcategory that the next onLoadMore fetches; handleNextCategory advances it cyclically
     * through allSubcategories.
     */
    private var nextSubcategoryId: Int = 0
    /**
     * Selected subcategory; updateState always sends this field, and sorting restarts paging from
     * it.
     */
    private var subcategoryId: Int = 0
    /**
     * Registered as a property initializer so the launcher exists before the fragment starts;
     * every result first clears the search query, and codes other than 18 and 19 do nothing
     * further.
     */
    val result = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        clearQuery()
        when (result.resultCode) {
            18 ->
                result.data?.getStringExtra(SEARCHED_PRODUCT_ID)?.let { goToProductPage(it) }
            19 ->
                (activity as? ClickAndCollectActivity)?.redirectToShoppingCart()
        }
    }
    /**
     * Empty until the category request succeeds; while empty, the category level shows the error
     * label.
     */
    private var fetchedCategories: List<Category> = listOf()
    /**
     * Ordered leaf ids that define the paging sequence; it is cleared and rebuilt by both count
     * functions whenever the scope changes.
     */
    private val allSubcategories = ArrayList<Int>()
    /**
     * One sheet instance is reused for every product level; fetchSortProducts removes it once
     * sorted results are shown.
     */
    private val filtersSheet = FilterProductsBottomSheetFragment()
    /**
     * "default" means unsorted; showProducts resets it for each new product level, and
     * toggleSortIcon picks the icon from it.
     */
    private var sortType = "default"
    /**
     * Last user status seen by the user observer, reused when converting appended pages.
     */
    private var userStatus: UserEntity.UserStatus = UserEntity.UserStatus.NEVER_LOGGED_IN
    /**
     * Pages loaded for the current product list; it is set to 1 after the first page and
     * incremented per onLoadMore result.
     */
    private var pageCounter = 1
    /**
     * Kept so displayProducts can drop the previous user observers before observing again;
     * otherwise each old observer would rebuild the adapter with its own stale product list.
     */
    private var observedUser: LiveData<*>? = null

    private val viewModel: ClickAndCollectProductsOfferViewModel by viewModel()
    private val state: LiveData<ClickAndCollectProductsOfferListState>
        get() = viewModel.productsListState

    // Touches above the sticky category header's bottom edge are intercepted unless they hit a category row.
    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
        // A new CategoryHeader is built over the current adapter only to read the height of the
        // header it is currently drawing. For example, with a 120 px header, a touch at y 80 over
        // a product row returns true and is swallowed by the empty onTouchEvent; the same touch
        // over a category_row view, or any touch at y 200, passes through.
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.products_offer_recycler_view)
        if (recyclerView != null) {
            val categoryHeaderInterface = recyclerView.adapter as? CategoryHeaderInterface
            if (categoryHeaderInterface != null) {
                // With no current header the height is 0, so no touch at y 0 or below it is
                // intercepted.
                val currentHeaderHeight = CategoryHeader(categoryHeaderInterface).currentHeader?.measuredHeight ?: 0
                val clickedChildView = recyclerView.findChildViewUnder(event.x, event.y)
                val clickedChildViewId = clickedChildView?.id
                return event.y < currentHeaderHeight && (clickedChildViewId == null || clickedChildViewId != R.id.category_row)
            }
        }
        return false
    }

    /**
     * Intercepted gestures end here with no action, which is what keeps them from reaching the
     * rows under the header.
     */
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_click_and_collect_products_offer, container, false)
    }

    /**
     * observeState registers after setupUi so that any level already held by the view model
     * rebuilds views that exist; the category request completes asynchronously and then resets to
     * the category level.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        fetchCategories()
        observeState()
        sendClickAndCollectProductOfferEvent()
    }

    override fun shouldAllowOnExplicitRestore(): Boolean {
        return true
    }

    /**
     * Sends the analytics event again on every explicit restore, in addition to the one from
     * onViewCreated.
     */
    override fun onRestored() {
        super.onRestored()
        sendClickAndCollectProductOfferEvent()
    }

    /**
     * Delivers at most one event per call: the observer removes itself after its first value, even
     * when that value is null and nothing is sent. It observes with the fragment as owner, not the
     * view lifecycle.
     */
    private fun sendClickAndCollectProductOfferEvent() {
        val observableCardNr = viewModel.getObservableCardNr()
        observableCardNr.observe(this, object : Observer<String?> {
            override fun onChanged(cardNumber: String?) {
                if (cardNumber != null) {
                    Analytics.sendClickAndCollectProductOfferEvent(activity, cardNumber)
                }
                // Removal happens on every delivery, so a null card number also ends the
                // observation without sending.
                observableCardNr.removeObserver(this)
            }
        })
    }

    /**
     * Tied to viewLifecycleOwner so the observer goes away with the view; every state change
     * rebuilds the list for the new level.
     */
    private fun observeState() {
        state.observe(viewLifecycleOwner, object : Observer<ClickAndCollectProductsOfferListState> {
            override fun onChanged(listState: ClickAndCollectProductsOfferListState) {
                listState?.let {
                    reloadLevelData(
                            level = listState.level,
                            categoryItem = listState.categoryItem,
                            subcategoryId = listState.subcategoryId
                    )
                }
            }
        })
    }

    /**
     * Expands the app bar first so each level starts with the header visible. Only the product
     * level shows the sort icon, and hiding it also resets the icon to the unfiltered drawable.
     */
    private fun reloadLevelData(
            level: ClickAndCollectProductsOfferListState.Level,
            categoryItem: CategoryItem? = null,
            subcategoryId: Int = 0
    ) {
        showAppBar()
        when (level) {
            CATEGORY_LEVEL -> {
                showSortIcon(false)
                handleCategories()
            }
            SUBCATEGORY_LEVEL -> {
                showSortIcon(false)
                // A subcategory state without a categoryItem leaves the current list untouched.
                categoryItem?.let { handleSubcategories(it) }
            }
            PRODUCT_LEVEL -> {
                showSortIcon(true)
                showProducts(subcategoryId)
            }
        }
    }

    /**
     * Always forwards the subcategoryId field, so callers must assign it before moving to
     * PRODUCT_LEVEL; popLevel is true only when coming from back navigation.
     */
    private fun updateState(
            level: ClickAndCollectProductsOfferListState.Level,
            categoryItem: CategoryItem? = null,
            popLevel: Boolean = false
    ) {
        viewModel.updateProductListState(
                level = level,
                subcategoryId = subcategoryId,
                categoryItem = categoryItem,
                popLevel = popLevel
        )
    }

    private fun setDefaultLevel() {
        setLevel(CATEGORY_LEVEL)
    }

    /**
     * Called by the subcategory adapter for a row with children; the row's id becomes the selected
     * subcategory, and the row is wrapped as a non-title CategoryItem.
     */
    override fun loadSubcategories(subcategories: Category) {
        subcategoryId = subcategories.id
        setSubcategoryLevel(CategoryItem(isTitle = false, category = subcategories))
    }

    /**
     * Also narrows allSubcategories to the leaves of this category, so product paging started
     * below it stays within it.
     */
    private fun setSubcategoryLevel(categoryItem: CategoryItem) {
        setLevel(SUBCATEGORY_LEVEL, categoryItem)
        countAllSubcategories(categoryItem.category?.subcategories)
    }

    /**
     * totalPages is fixed from the current scope; for example, a category whose leaves are [11,
     * 12, 13] gives 3 pages, one subcategory each.
     */
    override fun loadProductsWithinSubcategory(subcategoryId: Int) {
        this.subcategoryId = subcategoryId
        totalPages = allSubcategories.size
        viewManager = LinearLayoutManager(activity)
        setProductLevel()
    }

    private fun setProductLevel() {
        setLevel(PRODUCT_LEVEL)
    }

    private fun setLevel(level: ClickAndCollectProductsOfferListState.Level, categoryItem: CategoryItem? = null) {
        updateState(level, categoryItem)
    }

    /**
     * Uses whatever viewManager currently holds; setHasFixedSize(false) lets the RecyclerView's
     * own size change with its content.
     */
    private fun setRecyclerView(componentsAdapter: RecyclerView.Adapter<*>) {
        requireView().findViewById<RecyclerView>(R.id.products_offer_recycler_view).apply {
            setHasFixedSize(false)
            layoutManager = viewManager
            adapter = componentsAdapter
        }
    }

    /**
     * Both order-history buttons cast the host to ClickAndCollectActivity, so this fragment
     * requires that host; any other host throws ClassCastException on click.
     */
    private fun setupUi() {
        viewManager = LinearLayoutManager(activity)
        maxScrollSize = requireView().findViewById<AppBarLayout>(R.id.app_bar).totalScrollRange
        val goToHistoryOrderButton = requireView().findViewById<MaterialButton>(R.id.go_to_history_order)
        setAnimation(goToHistoryOrderButton)
        goToHistoryOrderButton.setOnClickListener {
            (activity as ClickAndCollectActivity).setFragment("MyOrdersFragment")
        }
        val goToHistoryOrderButtonIcon = requireView().findViewById<MaterialButton>(R.id.button_icon)
        setAnimation(goToHistoryOrderButtonIcon)
        goToHistoryOrderButtonIcon.setOnClickListener {
            (activity as ClickAndCollectActivity).setFragment("MyOrdersFragment")
        }
        setSearchView()
    }

    /**
     * On API 30 and later it subtracts the left and right system-bar insets, ignoring their
     * visibility, from the window bounds; for example, 2340 px bounds with a 126 px right inset
     * give 2214. Older versions return the default display's widthPixels.
     */
    private fun getScreenWidth(activity: Activity): Int = if (Build.VERSION.SDK_INT >=
        Build.VERSION_CODES.R) {
        val windowMetrics = activity.windowManager.currentWindowMetrics
        val insets = windowMetrics.windowInsets
            .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
        windowMetrics.bounds.width() - insets.left - insets.right
    } else {
        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        metrics.widthPixels
    }

    /**
     * The ViewPropertyAnimator starts on its own after the 1000 ms delay and slides the button
     * over 400 ms.
     */
    private fun setAnimation(button: MaterialButton) =
            button.animate().translationX((getScreenWidth((activity as ClickAndCollectActivity)) * ANIMATION_TRANSLATION).toFloat())
                    .setStartDelay(ANIMATION_DELAY)
                    .setDuration(ANIMATION_DURATION)

    /**
     * The inherited loading flag is what Paginate reads through isLoading, so it must change
     * together with the progress overlay.
     */
    private fun hideProgress() {
        requireView().findViewById<FrameLayout>(R.id.progress)?.gone()
        loading = false
    }

    private fun showProgress() {
        requireView().findViewById<FrameLayout>(R.id.progress)?.visible()
        loading = true
    }

    private fun showAppBar() {
        requireView().findViewById<AppBarLayout>(R.id.app_bar).setExpanded(true, true)
    }

    /**
     * The search view is expanded and de-iconified, then has its focus cleared, so it is shown
     * open without taking focus.
     */
    private fun setSearchView() {
        val searchView = findView<SearchView>(app.selgros.R.id.search_view)
        searchView?.apply {
            isIconified = false
            onActionViewExpanded()
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    query?.let {
                        // Blank queries are ignored, but true is still returned so the view does
                        // no default submit handling.
                        if (query.isNotBlank()) {
                            clearFocus()
                            val intent = ClickAndCollectSearchResultActivity.defaultIntent(this@apply.context, query)
                            result.launch(intent)
                        }
                    }
                    return true
                }

                // Returning false leaves typing to the search view's default behaviour; only
                // submit starts a search.
                override fun onQueryTextChange(newText: String?): Boolean {
                    return false
                }
            })
            clearFocus()
        }
    }

    /**
     * The search field appears only when the offer contains at least one category.
     */
    private fun setupProductSearchView(hasFetchedCategories: Boolean) {
        requireView().findViewById<SelgrosSearchView>(R.id.product_search_view).apply {
            visibleOrGone(hasFetchedCategories)
        }
    }

    /**
     * Passing false as the submit flag clears the text without firing onQueryTextSubmit, so no new
     * search is launched.
     */
    private fun clearQuery() {
        findView<SearchView>(app.selgros.R.id.search_view)?.setQuery("", false)
    }

    /**
     * Errors go to the shared ErrorHandler with the view model's API version check. On success,
     * the categories are stored and shown before the search field's visibility is decided.
     */
    private fun fetchCategories() {
        viewModel.fetchClickAndCollectProductsOffer()
                .subscribeBy(
                        onError = { error ->
                            val errorHandler = ErrorHandler()
                            errorHandler.handleError(error, viewModel.checkApiVersion(), activity as BaseActivity, disposables = fragmentDisposables)
                        },
                        onSuccess = { clickAndCollectProductOfferResponse ->
                            propagateData(clickAndCollectProductOfferResponse.data)
                            setupProductSearchView(hasFetchedCategories = clickAndCollectProductOfferResponse.data.categories.isNotEmpty())
                        }
                )
                .addTo(this.fragmentDisposables)
    }

    /**
     * Resetting to CATEGORY_LEVEL makes the state observer call handleCategories with the new
     * list.
     */
    private fun propagateData(data: ClickAndCollectProductCategoriesData) {
        fetchedCategories = data.categories.orEmpty()
        setDefaultLevel()
        hideProgress()
    }

    /**
     * On the top level, allSubcategories is rebuilt from every category, so paging from a leaf
     * category clicked here walks the leaves of all categories.
     */
    private fun handleCategories() {
        when {
            fetchedCategories.isEmpty() -> {
                requireView().findViewById<RecyclerView>(R.id.products_offer_recycler_view).gone()
                showErrorLabel()
            }
            else -> {
                requireView().findViewById<TextView>(R.id.error_label).gone()
                requireView().findViewById<RecyclerView>(R.id.products_offer_recycler_view).visible()
                countAllSubcategoriesWithinCategories(fetchedCategories)
                displayCategories()
            }
        }
    }

    /**
     * Builds a two-column grid and removes the sticky header decoration and touch interceptor,
     * which belong only to the product level. The click handler is attached last because it needs
     * the new adapter.
     */
    private fun displayCategories() {
        viewAdapter = ClickAndCollectProductsOfferAdapter(ClickAndCollectCategoryUtils.prepareCategoryList(fetchedCategories), context)
        viewManager = GridLayoutManager(context, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // View type ITEM_FULLSIZE takes one of the two columns; every other type spans
                    // both.
                    return when (viewAdapter.getItemViewType(position)) {
                        ITEM_FULLSIZE -> 1
                        else -> 2
                    }
                }
            }
        }
        setRecyclerView(viewAdapter)
        requireView().findViewById<RecyclerView>(R.id.products_offer_recycler_view).removeAllItemDecorations()
        requireView().findViewById<RecyclerView>(R.id.products_offer_recycler_view).removeOnItemTouchListener(this)
        onCategoryClick()
    }

    /**
     * A category with children opens its subcategories. A leaf starts the product level directly,
     * with totalPages equal to the full allSubcategories size set by handleCategories. A missing
     * category or id does nothing.
     */
    private fun onCategoryClick() {
        (viewAdapter as ClickAndCollectProductsOfferAdapter).onItemClick = { categoryItem ->
            when {
                categoryItem.hasChildren() -> {
                    setSubcategoryLevel(categoryItem)
                }
                else -> {
                    categoryItem.category?.id?.let { id ->
                        subcategoryId = id
                        totalPages = allSubcategories.size
                        setProductLevel()
                    }
                }
            }
        }
    }

    /**
     * Goes one level deep: for example, categories A with subcategories 5 and 6, and B with id 7
     * and no subcategories, give [5, 6, 7].
     */
    private fun countAllSubcategoriesWithinCategories(fetchedCategories: List<Category>?) {
        allSubcategories.clear()
        fetchedCategories?.let {
            fetchedCategories.forEach { category ->
                when (category.subcategories.isNullOrEmpty()) {
                    false -> {
                        category.subcategories?.forEach {
                            allSubcategories.add(it.id)
                        }
                    }
                    true -> {
                        allSubcategories.add(category.id)
                    }
                }
            }
        }
    }

    /**
     * Goes two levels deep: for example, subcategory 10 with children 11 and 12, plus subcategory
     * 13 without children, give [11, 12, 13], and 10 itself is left out.
     */
    private fun countAllSubcategories(subcategories: ArrayList<Subcategory>?) {
        allSubcategories.clear()
        subcategories?.forEach {
            when (it.subcategories.isNullOrEmpty()) {
                false -> {
                    it.subcategories?.forEach { subcategory ->
                        allSubcategories.add(subcategory.id)
                    }
                }
                else -> {
                    allSubcategories.add(it.id)
                }
            }
        }
    }

    /**
     * Only a non-null empty list shows the error label, and its text is not set here; a null
     * subcategory list still goes to the adapter path.
     */
    private fun handleSubcategories(categoryItem: CategoryItem?) {
        val subcategories = categoryItem?.category?.subcategories
        when {
            subcategories != null && subcategories.isEmpty() -> {
                requireView().findViewById<RecyclerView>(R.id.products_offer_recycler_view).gone()
                requireView().findViewById<TextView>(R.id.error_label).visible()
            }
            else -> {
                requireView().findViewById<TextView>(R.id.error_label).gone()
                requireView().findViewById<RecyclerView>(R.id.products_offer_recycler_view).visible()
                viewAdapter = ClickAndCollectProductsSubcategoryAdapter(ClickAndCollectCategoryUtils.prepareSubcategoryList(categoryItem?.category), context, this)
                viewManager = LinearLayoutManager(activity)
                setRecyclerView(viewAdapter)
                requireView().findViewById<RecyclerView>(R.id.products_offer_recycler_view).removeAllItemDecorations()
                // Removes the product level's sticky header decoration and touch interceptor when
                // stepping back up to subcategories.
                requireView().findViewById<RecyclerView>(R.id.products_offer_recycler_view).removeOnItemTouchListener(this)
            }
        }
    }

    /**
     * A subcategoryId of -1 returns before anything is touched. The previous Paginate is unbound
     * before the first request so its callbacks cannot fetch into the old list. doOnDispose hides
     * the progress overlay if the request is dropped, for example by the clear on back press.
     */
    private fun showProducts(subcategoryId: Int) {
        if (subcategoryId == (-1)) return
        filtersSheet.setListener(this)
        setOnSortIconClickListener(filtersSheet)
        paginate?.unbind()
        nextSubcategoryId = subcategoryId
        sortType = "default"
        showProgress()
        viewModel.fetchClickAndCollectProductList(subcategoryId.toString(), sortType)
                .doOnDispose { hideProgress() }
                .subscribeBy(
                        onError = { error ->
                            hideProgress()
                            handleError(error)
                        },
                        onSuccess = { clickAndCollectProductListResponse ->
                            handleProductList(clickAndCollectProductListResponse.data)
                        }
                )
                .addTo(this.fragmentDisposables)
    }

    /**
     * An empty category list or an empty product list shows the no-offers label instead of the
     * product list.
     */
    private fun handleProductList(data: ClickAndCollectProductsFromCategoryData) {
        hideProgress()
        when {
            data.categories.isEmpty() || data.products.isEmpty() -> {
                showErrorLabel()
            }
            else -> handleNextCategoriesAndDisplayProducts(data)
        }
    }

    /**
     * nextSubcategoryId is advanced before display, so the first onLoadMore fetches the leaf after
     * the one just shown.
     */
    private fun handleNextCategoriesAndDisplayProducts(data: ClickAndCollectProductsFromCategoryData) {
        handleNextCategory()
        displayProducts(data)
    }

    /**
     * The casts require the response lists to be ArrayList instances. The adapter is built inside
     * the user observer, so each user change, such as the VAT preference, rebuilds the list and
     * re-binds paging.
     */
    private fun displayProducts(data: ClickAndCollectProductsFromCategoryData) {
        viewManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.products_offer_recycler_view).visible()
        requireView().findViewById<TextView>(R.id.error_label).gone()
        val productsCategories = data.categories as ArrayList<net.elraria.models.dto.clickandcollect.productsoffer.products.Category>
        val productsFromCategory = data.products as ArrayList<Product>
        // Drops every observer this fragment holds on the previous user LiveData before a new
        // product list subscribes.
        observedUser?.removeObservers(this)
        val observableUser = viewModel.getObservableUser()
        observedUser = observableUser
        observableUser.observe(this, object : Observer<UserEntity?> {
            override fun onChanged(userData: UserEntity?) {
                userData?.let {
                    userStatus = userData.userStatus
                    setAdapter(ClickAndCollectCategoryProductUtils.prepareCategoryProductListForAdapter(productsFromCategory, productsCategories, userStatus), userStatus, userData.showVat)
                    setRecyclerView(viewProductAdapter)
                    setRecycleViewItemDecoration(viewProductAdapter)
                    initPaginate()
                }
            }
        })
        hideProgress()
        pageCounter = 1
    }

    /**
     * The language code comes from the view model, and this fragment is registered as the
     * adapter's interactor for its callbacks.
     */
    private fun setAdapter(productsFromCategory: ArrayList<CategoryProduct>, userStatus: UserEntity.UserStatus, userVatSelection: Boolean) {
        viewProductAdapter = ClickAndCollectProductsFromCategoryAdapter(productsFromCategory, userStatus, userVatSelection, viewModel.getLanguageCode())
        viewProductAdapter.setProductsFromCategoryInteractor(this)
    }

    /**
     * Removing first keeps repeated rebuilds from stacking several headers or touch listeners; the
     * adapter must implement CategoryHeaderInterface.
     */
    private fun setRecycleViewItemDecoration(viewAdapter: ClickAndCollectProductsFromCategoryAdapter) {
        requireView().findViewById<RecyclerView>(R.id.products_offer_recycler_view).apply {
            removeAllItemDecorations()
            removeOnItemTouchListener(this@ClickAndCollectProductsOfferFragment)
            addItemDecoration(CategoryHeader(viewAdapter as CategoryHeaderInterface))
            addOnItemTouchListener(this@ClickAndCollectProductsOfferFragment)
        }
    }

    /**
     * Also used as a method reference for sort request errors.
     */
    fun handleError(error: Throwable) {
        val errorHandler = ErrorHandler()
        errorHandler.handleError(error, viewModel.checkApiVersion(), activity as BaseActivity, disposables = fragmentDisposables)
    }

    private fun showErrorLabel() {
        requireView().findViewById<RecyclerView>(R.id.products_offer_recycler_view).gone()
        requireView().findViewById<TextView>(R.id.error_label).visible()
        requireView().findViewById<TextView>(R.id.error_label).text = getString(R.string.offers_list_no_offers)
    }

    /**
     * Switches to CardFragment with an emptied back stack; the navigation bar selection is updated
     * only when the host is MainActivity.
     */
    override fun goToLoginPage() {
        fragmentSetter.apply {
            setFragment("CardFragment")
            clearBackStack()
        }
        (activity as? MainActivity)?.setNavigationBarSelection("CardFragment")
    }

    /**
     * Hosts other than ClickAndCollectActivity ignore the request.
     */
    override fun goToProductPage(productId: String) {
        (activity as? ClickAndCollectActivity)?.setFragmentWithDataAndPopIfAlreadyExist("ClickAndCollectProductCardFragment", productId)
    }

    /**
     * Unbinding first keeps a single Paginate attached to the list when the user observer rebuilds
     * it.
     */
    private fun initPaginate() {
        paginate?.unbind()
        paginate = Paginate.with(requireView().findViewById<RecyclerView>(R.id.products_offer_recycler_view), this)
                .setLoadingTriggerThreshold(LOADING_TRIGGER)
                .build()
    }

    override fun isLoading() = loading

    /**
     * Equality check: with totalPages 3, the first page sets 1 and two onLoadMore results bring it
     * to 3, which stops paging; with 1, nothing more loads after the first page.
     */
    override fun hasLoadedAllItems() = pageCounter == totalPages

    /**
     * Setting loading first stops Paginate from triggering again while the request is pending;
     * disposal or an error clears it.
     */
    override fun onLoadMore() {
        loading = true
        viewModel.fetchClickAndCollectProductList(nextSubcategoryId.toString(), sortType)
                .doOnDispose { loading = false }
                .subscribeBy(
                        onError = { error ->
                            loading = false
                            handleError(error)
                        },
                        onSuccess = { clickAndCollectProductListResponse ->
                            fetchMoreProducts(clickAndCollectProductListResponse.data)
                        }
                )
                .addTo(this.fragmentDisposables)
    }

    /**
     * The counter increases even for a subcategory with no products, so empty leaves still use up
     * one of totalPages.
     */
    private fun fetchMoreProducts(data: ClickAndCollectProductsFromCategoryData) {
        pageCounter++
        handleNextCategory()
        if (data.products.isNotEmpty()) {
            loadMoreCategoriesToAdapter(data)
        }
        loading = false
    }

    /**
     * Wraps around: with [11, 12, 13] and next 13, index 3 resets to 0 and 11 is fetched next. An
     * id not in the list gives index 0, so the first leaf follows. The list must not be empty,
     * since indexing an empty list throws IndexOutOfBoundsException.
     */
    private fun handleNextCategory() {
        var nextSearchedCategory: Int = allSubcategories.indexOf(nextSubcategoryId) + 1
        if (nextSearchedCategory >= allSubcategories.size) nextSearchedCategory = 0
        nextSubcategoryId = allSubcategories[nextSearchedCategory]
    }

    /**
     * Uses the userStatus cached by the last user observer, not a fresh value.
     */
    private fun loadMoreCategoriesToAdapter(data: ClickAndCollectProductsFromCategoryData) {
        val productsCategories = data.categories as ArrayList<net.elraria.models.dto.clickandcollect.productsoffer.products.Category>
        val productsFromCategory = data.products as ArrayList<Product>
        viewProductAdapter.addMoreProductsFromCategory(ClickAndCollectCategoryProductUtils.prepareCategoryProductListForAdapter(productsFromCategory, productsCategories, userStatus))
    }

    /**
     * The filter card view must exist; the non-null assertion throws if it is absent.
     */
    private fun showSortIcon(show: Boolean) {
        findView<View>(R.id.filter_card_view)!!.visibleOrGoneAnimated(show)
        if (!show) {
            toggleSortIcon("default")
        }
    }

    /**
     * Any sort other than "default" shows the filtered drawable.
     */
    private fun toggleSortIcon(sortType: String) {
        val drawable = when (sortType == "default") {
            true -> R.drawable.ic_filter
            false -> R.drawable.ic_filtered
        }
        findView<ImageView>(R.id.filter_icon)?.apply {
            setImageResource(drawable)
        }
    }

    /**
     * Clicks do nothing while the fragment has no fragment manager.
     */
    private fun setOnSortIconClickListener(sortBottomSheet: FilterProductsBottomSheetFragment) {
        findView<CardView>(R.id.filter_card_view)?.setOnClickListener {
            fragmentManager?.let {
                sortBottomSheet.show(it, "FilterProductsBottomSheetFragment")
            }
        }
    }

    /**
     * A null sort is ignored. Otherwise paging restarts at the selected subcategory with the new
     * sort, and no progress overlay is shown for this request.
     */
    override fun sortProducts(sortType: String?) {
        sortType?.let {
            toggleSortIcon(sortType)
            nextSubcategoryId = subcategoryId
            this.sortType = sortType
            viewModel.fetchClickAndCollectProductList(subcategoryId.toString(), sortType)
                    .subscribeBy(
                            onError = this::handleError,
                            onSuccess = { clickAndCollectProductListResponse ->
                                fetchSortProducts(clickAndCollectProductListResponse.data)
                            }
                    )
                    .addTo(this.fragmentDisposables)
        }
    }

    /**
     * Uses the same empty check as handleProductList. The sheet is removed through the activity's
     * fragment manager on both branches, so it closes even when no products came back.
     */
    private fun fetchSortProducts(data: ClickAndCollectProductsFromCategoryData) {
        requireView().findViewById<ProgressBar>(R.id.progress_bar)?.gone()
        when {
            data.categories.isEmpty() || data.products.isEmpty() -> {
                showErrorLabel()
            }
            else -> handleNextCategoriesAndDisplayProducts(data)
        }
        activity!!.supportFragmentManager
                .beginTransaction()
                .remove(filtersSheet)
                .commit()
    }

    /**
     * Lets the sort sheet read the sort currently applied.
     */
    override fun getCurrentSortType() = sortType

    /**
     * While below the category level, this steps back one level and then disposes every pending
     * request in fragmentDisposables, whose doOnDispose handlers reset progress and loading. A
     * false result leaves the press to the host, which removes the fragment.
     */
    override fun isBackPressedHandled(): Boolean {
        return when {
            shouldBackInRecyclerView() -> {
                performBackInRecyclerView()
                fragmentDisposables.clear()
                true
            }
            else -> false
        }
    }

    override fun shouldBeRemovedOnBackPress() = true

    /**
     * A null state counts as the top level, so the back press is not handled here.
     */
    private fun shouldBackInRecyclerView(): Boolean {
        val productsOfferListState = state.value
        return productsOfferListState != null && productsOfferListState.level !=
                CATEGORY_LEVEL
    }

    /**
     * A special category always returns to categories, and products return to subcategories. A
     * subcategory with one back-stack entry returns to categories, while a deeper one stays at
     * SUBCATEGORY_LEVEL with popLevel set. Wherever categoryItem is set to null inside the when,
     * that happens before it is read below, so the view model receives null.
     */
    private fun performBackInRecyclerView() {
        val productsOfferListState = state.value
        productsOfferListState?.let {
            val level = when {
                productsOfferListState.isSpecialCategory() -> CATEGORY_LEVEL
                productsOfferListState.level == PRODUCT_LEVEL -> SUBCATEGORY_LEVEL
                productsOfferListState.levelBackStack.size == 1 && productsOfferListState.level == SUBCATEGORY_LEVEL -> {
                    productsOfferListState.categoryItem = null
                    CATEGORY_LEVEL
                }
                productsOfferListState.level == SUBCATEGORY_LEVEL -> SUBCATEGORY_LEVEL
                else -> {
                    productsOfferListState.categoryItem = null
                    CATEGORY_LEVEL
                }
            }
            updateState(level = level, categoryItem = productsOfferListState.categoryItem, popLevel = true)
        }
    }
}

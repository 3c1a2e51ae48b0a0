/*
 * Runs a product search screen in which a submitted query of at least three characters fetches the
 * first ten matching products, shows them with a count label, and loads further pages of ten as
 * the list scrolls. Nothing is searched until the user has been observed and the adapter built;
 * that step then replays the stored query through the search view, so a query given with setQuery
 * runs at that point. The first-page handler records the total count and the page bookkeeping that
 * the paging callbacks read. Tapping a product or asking to log in finishes the hosting activity
 * with a result code.
 */
package net.elraria.ui.clickandcollect.productsoffer.search

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.paginate.Paginate

import io.reactivex.rxkotlin.subscribeBy

import net.elraria.databinding.FragmentClickAndCollectSearchResultBinding

import net.elraria.R
import net.elraria.extensions.addTo
import net.elraria.extensions.gone
import net.elraria.extensions.setItemsSeparator
import net.elraria.extensions.visible
import net.elraria.extensions.visibleAnimated
import net.elraria.models.dto.clickandcollect.productsearch.ClickAndCollectSearchedProductsData
import net.elraria.models.dto.clickandcollect.productsoffer.products.Product
import net.elraria.models.entities.UserEntity
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.clickandcollect.productsoffer.search.adapter.ClickAndCollectSearchResultAdapter
import net.elraria.ui.error.ErrorHandler
import net.elraria.utils.fcm.Analytics
import org.koin.androidx.viewmodel.ext.android.viewModel

private const val NO_PRODUCTS = 0
/**
 * Page size sent as the limit of each request and used as the divisor for the page count.
 */
private const val PRODUCTS_LIMIT = 10
private const val MIN_QUERY_LENGTH = 3
/**
 * Step between page offsets; it also sets the scroll trigger threshold, since 10 minus 6 gives 4.
 */
private const val OFFSET = 10
private const val INIT_OFFSET = 0
private const val ONE_SEARCH_RESULT = 1
private const val FOUR_SEARCH_RESULT = 4


class ClickAndCollectSearchResultFragment : BaseFragment(),
    ClickAndCollectSearchResultAdapter.SearchResultClickListener, Paginate.Callbacks {
    private val viewModel: ClickAndCollectSearchResultViewModel by viewModel()

    private var _binding: FragmentClickAndCollectSearchResultBinding? = null
    private val binding get() = _binding!!
    /**
     * Last query that gave results; submitQuery replays it and onLoadMore reuses it for later
     * pages.
     */
    private var query = ""
    /**
     * Index of the last loaded page, with 0 being the first request at offset 0.
     */
    private var page = 0
    /**
     * totalCount divided by PRODUCTS_LIMIT using integer division, so 25 products give 2; paging
     * stops once page reaches this value.
     */
    private var totalPage = 0
    private var totalProductsAmount = NO_PRODUCTS
    /**
     * Assigned only once the user value arrives in initAdapter, and replaced on each such arrival.
     */
    internal lateinit var viewAdapter: ClickAndCollectSearchResultAdapter


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentClickAndCollectSearchResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupUi()
    }

    /**
     * Sets the layout manager before onActivityCreated runs setupUi, so the list is ready before
     * any results reach it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
    }

    private fun setupUi() {
        initAdapter()
        initWarningView()
        initSearchView()
    }

    /**
     * The adapter needs the user status and language code, so the first search waits until the
     * user value arrives.
     */
    private fun initAdapter() {
        val userData = viewModel.getUser()
        // Observes the user only once, then detaches
        userData.observe(this, object : Observer<UserEntity> {
            override fun onChanged(user: UserEntity) {
                user?.let {
                    viewAdapter = ClickAndCollectSearchResultAdapter(
                        it.userStatus,
                        true,
                        viewModel.getLanguageCode()
                    )
                    viewAdapter.setOnSearchedProductClickListener(this@ClickAndCollectSearchResultFragment)
                    // Replays the stored query through the search view, which triggers
                    // onQueryTextSubmit and so the usual length check.
                    submitQuery()
                }
                userData.removeObserver(this)
            }

        })
    }

    /**
     * The quantity argument picks the plural form for three characters, and the last argument
     * fills the number into the text.
     */
    private fun initWarningView() = binding.warningTv.run {
        text = this@ClickAndCollectSearchResultFragment.resources.getQuantityString(
            R.plurals.validation_chars_necessary,
            MIN_QUERY_LENGTH,
            MIN_QUERY_LENGTH
        )
    }

    private fun initRecyclerView() = binding.recyclerView.run {
        layoutManager = LinearLayoutManager(context)
        setItemsSeparator()
    }

    /**
     * Unbinds the paginator of the previous search so that it stops calling onLoadMore, then
     * replaces the adapter contents with the new first page.
     */
    private fun initRecyclerView(products: ArrayList<Product>) = binding.recyclerView.run {
        paginate?.unbind()
        adapter = viewAdapter
        viewAdapter.initProductList(products)
    }

    private fun initSearchView() = binding.searchView.run {
        onActionViewExpanded()
        setOnQueryTextListener(getQueryTextListener())
        clearFocus()
    }

    private fun getQueryTextListener() = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            handleQuerySubmission(query)
            // Returning false lets SearchView carry on with its own default handling after the
            // search starts.
            return false
        }

        override fun onQueryTextChange(newText: String?) = false
    }

    private fun handleQuerySubmission(query: String) {
        // For example, "ab" is too short and shows the warning, which also clears the shown
        // products; "milk" resets page to 0 and searches.
        if (query.isNotBlank() and (query.length >= MIN_QUERY_LENGTH)) {
            hideWarningInfo()
            page = 0
            searchQuery(query)
        } else {
            showWarningInfo()
        }
    }

    private fun showWarningInfo() {
        hideNoProductsInfo()
        viewAdapter.removeAllElements()
        binding.searchResultText.gone()
        binding.warningTv.visibleAnimated()
    }

    private fun hideNoProductsInfo() {
        binding.noProductsText.gone()
        binding.noProductsDescription.gone()
    }

    /**
     * Runs after each successful first-page search and sends one analytics event carrying the card
     * number, then removes its own observer.
     */
    private fun sendClickAndCollectProductSearchEvent() {
        val cardNrData = viewModel.getObservableCardNr()
        // Observes the card number only once, then detaches
        cardNrData.observe(this, object : Observer<String> {
            override fun onChanged(t: String) {
                t?.let {
                    Analytics.sendClickAndCollectProductSearchEvent(context, t)
                }
                cardNrData.removeObserver(this)
            }
        })
    }



    /**
     * Always requests the first page at offset 0; later pages come only from onLoadMore.
     */
    private fun searchQuery(query: String) {
        val limit = PRODUCTS_LIMIT
        val offset = INIT_OFFSET
        binding.progress.visible()
        viewModel.searchProducts(query, limit, offset).subscribeBy(
            onError = {
                binding.progress.gone()
                val errorHandler = ErrorHandler()
                val checkApiVersion = viewModel.checkApiVersion()
                errorHandler.handleError(
                    it,
                    checkApiVersion,
                    activity as BaseActivity,
                    disposables = fragmentDisposables
                )
            },
            onSuccess = {
                handleSearchedProductsFirstTime(it.data, query)
                sendClickAndCollectProductSearchEvent()
            }
        ).addTo(fragmentDisposables)
    }

    /**
     * handleSearchedData builds the new paginator first, so the check below acts on the current
     * paginator and not on the one from the previous search.
     */
    private fun handleSearchedProductsFirstTime(data: ClickAndCollectSearchedProductsData, query: String) {
        binding.progress.gone()
        this.query = query
        totalProductsAmount = data.totalCount
        handleSearchedData(data, query)
        // For example, with totalCount 7 and count 7, every product arrived in the first page, so
        // further loading is turned off.
        if (totalProductsAmount == data.count)
            paginate?.setHasMoreDataToLoad(false)
    }


    private fun handleSearchedData(data: ClickAndCollectSearchedProductsData, query: String) {
        if (data.products.isNotEmpty()) {
            binding.scrollContainer.visible()
            hideNoProductsInfo()
            initRecyclerView(data.products as ArrayList<Product>)
            handleSearchedProducts(query)
        } else
            handleNoResult(query)
    }

    private fun handleSearchedProducts(query: String) {
        binding.searchResultText.visible()
        // With 10 products this gives 1, and the first onLoadMore then asks for offset 10, which
        // returns an empty page and turns loading off.
        totalPage = totalProductsAmount / PRODUCTS_LIMIT
        showResultLabel(query)
        initPaginate()
    }

    /**
     * Chooses among three format strings: one for a single result, one for Polish when there are
     * two to four results, and a general one. For example, 3 results with language code "pl" take
     * search_results_max_4, while 3 results in another language take search_results.
     */
    private fun showResultLabel(query: String) {
        when {
            totalProductsAmount == ONE_SEARCH_RESULT -> {
                val resultLabel = String.format(
                    getString(R.string.search_result),
                    query
                )
                showSearchResultLabel(resultLabel)
            }
            viewModel.getLanguageCode().equals("pl") && totalProductsAmount <= FOUR_SEARCH_RESULT -> {
                val resultLabel = String.format(
                    getString(R.string.search_results_max_4),
                    totalProductsAmount,
                    query
                )
                showSearchResultLabel(resultLabel)
            }
            else -> {
                val resultLabel = String.format(
                    getString(R.string.search_results),
                    totalProductsAmount,
                    query
                )
                showSearchResultLabel(resultLabel)
            }
        }
    }

    private fun showSearchResultLabel(resultLabel: String) {
        binding.searchResultText.text = resultLabel
    }

    private fun initPaginate() {
        // Binds a fresh paginator to the list with this fragment as its callbacks; the threshold
        // of 4 is how close to the end of the list the scroll must come before loading starts.
        paginate = Paginate.with(binding.recyclerView, this)
            .setLoadingTriggerThreshold(OFFSET.minus(6))
            .build()
    }

    private fun handleNoResult(query: String) {
        showNoProductsInfo(query)
        viewAdapter.removeAllElements()
        hideProductList()
    }

    private fun showNoProductsInfo(query: String) {
        binding.noProductsText.text = String.format(
            getString(R.string.search_no_results),
            query
        )
        binding.noProductsText.visibleAnimated()
        binding.noProductsDescription.visibleAnimated()
        binding.searchResultText.gone()
    }

    /**
     * Setting page to totalPage makes hasLoadedAllItems return true, and clearing loading stops
     * the paginator from waiting on a request.
     */
    private fun hideProductList() {
        page = totalPage
        loading = false
        binding.scrollContainer.gone()
    }

    private fun hideWarningInfo() {
        binding.warningTv.gone()
    }

    /**
     * Pressing submit on the search view passes the query to the text listener.
     */
    internal fun submitQuery() =
        binding.searchView.setQuery(query, true)


    /**
     * Stores a query to run once the adapter is ready and submitQuery replays it.
     */
    fun setQuery(query: String) {
        this.query = query
    }

    /**
     * Builds the offset from the page after the current one, so page 0 gives offset 10 and page 1
     * gives offset 20. When the total count is zero, no request is made and the list is hidden
     * instead.
     */
    override fun onLoadMore() {
        val limit = PRODUCTS_LIMIT
        val offset = page.plus(1).times(OFFSET)
        loading = true
        if (totalProductsAmount != NO_PRODUCTS)
            viewModel.searchProducts(query, limit, offset).subscribeBy(
                onError = {
                    loading = false
                    val errorHandler = ErrorHandler()
                    val checkApiVersion = viewModel.checkApiVersion()
                    errorHandler.handleError(
                        it,
                        checkApiVersion,
                        activity as BaseActivity,
                        disposables = fragmentDisposables
                    )
                },
                onSuccess = {
                    handleMoreSearchedProducts(it.data)
                }
            ).addTo(fragmentDisposables)
        else
            hideProductList()
    }

    /**
     * Moves page forward only when a request succeeds; on failure page stays the same, so the next
     * load asks for the same offset again.
     */
    private fun handleMoreSearchedProducts(data: ClickAndCollectSearchedProductsData) {
        page++
        loading = false
        addMoreProductsToAdapter(data)
    }

    /**
     * An empty page means the end of the results, so the paginator stops even when page has not
     * yet reached totalPage.
     */
    private fun addMoreProductsToAdapter(data: ClickAndCollectSearchedProductsData) {
        if (data.products.isNotEmpty())
            viewAdapter.addMoreProducts(data.products as ArrayList<Product>)
        else
            paginate?.setHasMoreDataToLoad(false)
    }

    override fun isLoading(): Boolean {
        return loading
    }

    /**
     * For example, with totalCount 25, totalPage is 2, so loading stops after the pages at offsets
     * 10 and 20 arrive.
     */
    override fun hasLoadedAllItems(): Boolean {
        return page == totalPage
    }

    /**
     * Finishes the host activity with result code 13 and no data.
     */
    override fun goToLoginPage() {
        val loginIntentRequestCode = 13
        activity?.run {
            setResult(loginIntentRequestCode)
            finish()
        }
    }

    /**
     * Acts only when hosted by ClickAndCollectSearchResultActivity, returning the product id under
     * "SearchedProductIdKey" with result code 18.
     */
    override fun goToProductPage(productId: String) {
        (activity as? ClickAndCollectSearchResultActivity)?.run {
            val returnIntent = Intent()
            val searchedProductIntentKey = "SearchedProductIdKey"
            val searchedProductIntentRequestCode = 18
            returnIntent.putExtra(searchedProductIntentKey, productId)
            setResult(searchedProductIntentRequestCode, returnIntent)
            finish()
        }
    }

    companion object {
        fun newInstance() = ClickAndCollectSearchResultFragment()
    }

}

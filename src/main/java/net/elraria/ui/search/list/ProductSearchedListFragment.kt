/*
 * Runs a product search screen: submitting a query of at least three characters fetches matching
 * products through the view model, then shows them in a list with a count label, or shows a
 * no-results or too-short message. The order of startup steps matters: initAdapter waits for the
 * user and the VAT flag before it builds the adapter, and only then does submitQuery replay the
 * stored query through the search view. That replay drives handleQuerySubmission and searchQuery.
 * Tapping a result fetches its details and, on success, opens the product screen in the container.
 * Every subscription is added to fragmentDisposables.
 */
package net.elraria.ui.search.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import net.elraria.R
import net.elraria.adapters.ScanHistoryItemListener
import net.elraria.databinding.ProductSearchedListFragmentBinding
import net.elraria.extensions.gone
import net.elraria.extensions.setItemsSeparator
import net.elraria.extensions.visible
import net.elraria.extensions.visibleAnimated
import net.elraria.models.dto.promotion.products.Product
import net.elraria.models.dto.promotion.products.PromotionProductsData
import net.elraria.models.entities.UserEntity
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.error.ErrorHandler
import net.elraria.ui.search.adapter.SearchResultAdapter

import org.koin.androidx.viewmodel.ext.android.viewModel

class ProductSearchedListFragment : BaseFragment(),
    ScanHistoryItemListener,
    SearchResultAdapter.SearchResultClickListener {
    companion object {
        /**
         * The first search always starts at offset 0 and passes PRODUCTS_LIMIT as the limit to
         * searchProducts.
         */
        private const val INIT_OFFSET = 0
        private const val PRODUCTS_LIMIT = -1
        private const val MIN_QUERY_LENGTH = 3
        private const val ONE_SEARCH_RESULT = 1
        private const val FOUR_SEARCH_RESULT = 4
        fun newInstance() = ProductSearchedListFragment()
    }

    private val viewModel: ProductSearchedListViewModel by viewModel()
    /**
     * Non-null access to _binding, which throws if it is read before onCreateView assigns the
     * binding.
     */
    private val binding get() = _binding!!

    private var _binding: ProductSearchedListFragmentBinding? = null
    private lateinit var viewAdapter: SearchResultAdapter

    /**
     * Set by showDetailProductProgress and cleared by hideDetailProductProgress, so both click
     * handlers ignore taps while a details fetch is pending.
     */
    private var loadingProduct = false
    /**
     * Taken from the server's totalCount rather than from the list size, and read only by
     * showResultLabel.
     */
    private var totalProductsAmount = 0
    /**
     * Replaced by each successful search, so a later submitQuery replays the last query that
     * returned data.
     */
    private var query = ""
    private var promoType = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ProductSearchedListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        initRecyclerView()
    }

    /**
     * The query is only submitted once initAdapter has built the adapter, so values set before
     * that point are the ones searched; promoType goes with every search and details fetch.
     */
    fun setQueryAndPromoType(query: String, promoType: String) {
        this.query = query
        this.promoType = promoType
    }

    private fun setupUi() {
        initAdapter()
        initWarningView()
        initSearchView()
    }

    private fun initWarningView() {
        // The same constant serves as both the plural selector and the format argument, so 3 picks
        // the plural form for three and inserts 3 into the text.
        binding.warningTv
            .text = resources.getQuantityString(
            R.plurals.validation_chars_necessary,
            MIN_QUERY_LENGTH,
            MIN_QUERY_LENGTH
        )
    }

    private fun initSearchView() {
        val searchView = binding.searchView
        // Expanding the view shows the text field; clearFocus is called afterwards to drop the
        // focus that expansion gives it.
        searchView.onActionViewExpanded()
        searchView.setOnQueryTextListener(queryTextListener)
        searchView.clearFocus()
    }

    private fun showWarningInfo() {
        hideNoProductsInfo()
        // The adapter may not exist yet if the user or VAT flag has not been emitted, hence the
        // isInitialized check.
        if (::viewAdapter.isInitialized) viewAdapter.removeAllElements()
        binding.searchResultText.gone()
        binding.warningTv.visibleAnimated()
    }

    private fun hideWarningInfo() {
        binding.warningTv.gone()
    }

    private fun hideNoProductsInfo() {
        binding.noProductsText.gone()
        binding.noProductsDescription.gone()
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

    private val queryTextListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            handleQuerySubmission(query)
            // Returning false leaves the search view's default submit handling in place.
            return false
        }

        override fun onQueryTextChange(newText: String?): Boolean = false
    }

    private fun handleQuerySubmission(query: String) {
        // Both checks are needed: "ab" fails the length check, while three spaces pass the length
        // check but fail isNotBlank.
        if (query.isNotBlank() && query.length >= MIN_QUERY_LENGTH) {
            hideWarningInfo()
            searchQuery(query, promoType)
        } else {
            showWarningInfo()
        }
    }

    override fun onSettingItemClickListener(productId: Int) {
        if (loadingProduct) return
        showDetailProductProgress()
        // Only the success of the fetch is used: it gates navigation, and its result value is
        // ignored.
        viewModel.fetchProductDetails(productId.toString(), promoType)
            .subscribeBy(
                onError = {
                    hideDetailProductProgress()
                    handleError(it)
                },
                onSuccess = {
                    fragmentSetter.setFragmentWithData(
                        "ProductFragment",
                        productId.toString(),
                        true,
                        R.id.container
                    )
                    hideDetailProductProgress()
                }
            )
            .addTo(fragmentDisposables)
    }

    private fun searchQuery(query: String, promoType: String) {
        binding.progress.visible()
        // A failed search hides the progress indicator and routes the error through handleError,
        // leaving the previous list in place.
        viewModel.searchProducts(query, promoType, PRODUCTS_LIMIT, INIT_OFFSET)
            .subscribeBy(
                onError = {
                    binding.progress.gone()
                    handleError(it)
                },
                onSuccess = {
                    handleSearchedProductsFirstTime(it.data, query)
                }
            )
            .addTo(fragmentDisposables)
    }

    private fun handleSearchedProductsFirstTime(data: PromotionProductsData, query: String) {
        binding.progress.gone()
        this.query = query
        totalProductsAmount = data.totalCount
        handlePromotionOffer(data, query)
    }

    private fun handlePromotionOffer(promotionOfferData: PromotionProductsData, query: String) {
        if (promotionOfferData.products.isNotEmpty()) {
            binding.scrollContainer.visible()
            hideNoProductsInfo()
            // Attaches the adapter and loads this result set, replacing any products shown
            // earlier.
            initRecyclerView(promotionOfferData.products as ArrayList<Product>)
            handleSearchedProducts(query)
        } else {
            handleNoResult(query)
        }
    }

    private fun handleSearchedProducts(query: String) {
        binding.searchResultText.visible()
        showResultLabel(query)
    }

    /**
     * The cases are checked in order, for example: a total of 1 always uses the singular text
     * whatever the language; with language "pl", totals of 2 to 4 use search_results_max_4; a
     * total of 5 in any language, or any total above 1 outside "pl", uses search_results.
     */
    private fun showResultLabel(query: String) = when {
        (totalProductsAmount == ONE_SEARCH_RESULT) -> {
            String
                .format(getString(R.string.search_result), query)
                .run { showSearchResultLabel(this) }
        }

        (viewModel.getLanguageCode().equals("pl") && totalProductsAmount <= FOUR_SEARCH_RESULT) -> {
            String
                .format(getString(R.string.search_results_max_4), totalProductsAmount, query)
                .run { showSearchResultLabel(this) }
        }

        else -> {
            String
                .format(getString(R.string.search_results), totalProductsAmount, query)
                .run { showSearchResultLabel(this) }
        }
    }

    private fun showSearchResultLabel(label: String) {
        binding.searchResultText.text = label
    }

    // Each observer handles only the first emitted value and then unregisters itself.
    private fun initAdapter() {
        val userData = viewModel.getUser()
        userData.observe(this, object : Observer<UserEntity?> {
            override fun onChanged(value: UserEntity?) {
                // A null user still reaches removeObserver below, so no adapter is built and the
                // stored query is never submitted.
                value?.let { user ->
                    val showVatData = viewModel.getObservableShowVat()
                    showVatData.observe(this@ProductSearchedListFragment, object : Observer<Boolean?> {
                        override fun onChanged(value: Boolean?) {
                            value?.let { isVatVisible ->
                                viewAdapter = SearchResultAdapter(user.userStatus, isVatVisible)
                                viewAdapter.setOnPromotionProductClickListener(this@ProductSearchedListFragment)
                                // The search runs only here, after viewAdapter exists, so the
                                // result handlers can use it without an isInitialized check.
                                submitQuery()
                            }
                            showVatData.removeObserver(this)
                        }
                    })
                }
                userData.removeObserver(this)
            }
        })
    }

    internal fun submitQuery() {
        // Passing true submits the text, which reaches onQueryTextSubmit and so the length check
        // in handleQuerySubmission.
        binding.searchView.setQuery(query, true)
    }

    /**
     * Sets up the layout once; the adapter is attached later, by the overload below, when results
     * arrive.
     */
    private fun initRecyclerView() {
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            setItemsSeparator()
        }
    }

    private fun initRecyclerView(products: ArrayList<Product>) {
        with(binding.recyclerView) {
            adapter = viewAdapter
            viewAdapter.initProductList(products)
        }
    }

    private fun handleNoResult(query: String) {
        showNoProductsInfo(query)
        // Clears the earlier results so that a later non-empty search does not show stale rows.
        viewAdapter.removeAllElements()
        hideProductList()
    }

    private fun hideProductList() {
        loading = false
        binding.scrollContainer.gone()
    }

    /**
     * Follows the same guarded fetch-then-navigate flow as onSettingItemClickListener, but passes
     * promoType instead of true as the third navigation argument.
     */
    override fun goToProductPage(productId: String) {
        if (loadingProduct) return
        showDetailProductProgress()
        viewModel.fetchProductDetails(productId, promoType)
            .subscribeBy(
                onError = {
                    hideDetailProductProgress()
                    handleError(it)
                },
                onSuccess = {
                    fragmentSetter.setFragmentWithData(
                        "ProductFragment",
                        productId,
                        promoType,
                        R.id.container
                    )
                    hideDetailProductProgress()
                }
            )
            .addTo(fragmentDisposables)
    }

    private fun handleError(error: Throwable) {
        // The result of checkApiVersion is handed to ErrorHandler together with the host activity,
        // which is cast to BaseActivity.
        viewModel.checkApiVersion()
            .let {
                ErrorHandler().handleError(
                    error,
                    it,
                    activity as BaseActivity,
                    disposables = fragmentDisposables
                )
            }
    }

    private fun showDetailProductProgress() {
        binding.progress.visible()
        loadingProduct = true
    }

    private fun hideDetailProductProgress() {
        binding.progress.gone()
        loadingProduct = false
    }

    override fun goToLoginPage() {
        // Does nothing when the fragment has no activity; otherwise it closes the host activity
        // with a result code instead of navigating inside this screen.
        activity?.run {
            setResult(13)
            finish()
        }
    }
}

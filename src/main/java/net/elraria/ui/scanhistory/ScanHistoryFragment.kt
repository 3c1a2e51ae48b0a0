/*
 * Shows the user's scanned-product history and opens a product screen when an entry is tapped.
 * loadHistory observes the history from the view model, and a non-empty list leads to
 * prepareHistoryList. That method waits for the first VAT-setting value, then for the first batch
 * of matching displayed products, before it builds the adapter that pairs each scan with a
 * marketing sign. A tap goes through onSettingItemClickListener, which fetches the product details
 * first and navigates only if that fetch succeeds. The shared loading flag and the progress view
 * guard against overlapping fetches.
 */
package net.elraria.ui.scanhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.adapters.ScanHistoryAdapter
import net.elraria.adapters.ScanHistoryItem
import net.elraria.adapters.ScanHistoryItemListener
import net.elraria.databinding.FragmentScanHistoryBinding
import net.elraria.extensions.addTo
import net.elraria.extensions.gone
import net.elraria.extensions.goneAnimated
import net.elraria.extensions.isNullOrEmpty
import net.elraria.extensions.setItemsSeparator
import net.elraria.extensions.visible
import net.elraria.extensions.visibleAnimated
import net.elraria.models.entities.DisplayedProductEntity
import net.elraria.models.entities.ScannedProductEntity
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.error.ErrorHandler
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScanHistoryFragment : BaseFragment(),
    ScanHistoryItemListener {

    private var _binding: FragmentScanHistoryBinding? = null
        /**
         * Throws a NullPointerException if read while _binding is null, so it may only be used
         * after onCreateView has run.
         */
        private val binding get() = _binding!!


    private val fragmentViewModel: ScanHistoryViewModel by viewModel()

    /**
     * Keeps the last observed history source so loadHistory can detach it before attaching a new
     * one. Without this, each restore would stack another observer and rebuild the list several
     * times per change.
     */
    private var historyData: LiveData<*>? = null

    companion object {
        fun newInstance(): ScanHistoryFragment = ScanHistoryFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentScanHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showBackButton()
        setupUI()
    }

    /**
     * Calls loadHistory again, which replaces the history observer rather than adding a second
     * one.
     */
    override fun onRestored() {
        showBackButton()
        (activity as? BaseActivity)?.apply {
            hideNotificationIcon()
        }
        loadHistory()
    }

    override fun onSettingItemClickListener(productId: Int) {
        // A tap while a fetch is still running is ignored, so repeated taps cannot start several
        // requests or navigations.
        if (loading) return
        showProgress()
        // The numeric id is sent as the product code with an empty promo string. Progress is
        // hidden on both outcomes, and the subscription is added to fragmentDisposables.
        fragmentViewModel.fetchProductDetails(productId.toString(), "")
            .subscribeBy(
                onSuccess = {
                    fragmentSetter.setFragmentWithData(
                        tag = "ProductFragment",
                        data = productId.toString()
                    )
                    hideProgress()
                },
                onError = {
                    hideProgress()
                    ErrorHandler().handleError(
                        it,
                        fragmentViewModel.checkApiVersion(),
                        activity as BaseActivity,
                        disposables = fragmentDisposables
                    )
                }
            ).addTo(fragmentDisposables)
    }

    private fun hideProgress() {
        binding.progress.gone()
        loading = false
    }

    private fun showProgress() {
        binding.progress.visible()
        loading = true
    }

    private fun setupUI() {
        loadHistory()
    }

    private fun loadHistory() {
        val history = fragmentViewModel.getScannedProductsHistory()
        historyData?.removeObservers(this)
        historyData = history
        // Runs on every history change. An empty list hides the RecyclerView and shows the
        // empty-state text instead.
        history.observe(this) { scannedProducts ->
            if (!scannedProducts.isNullOrEmpty()) {
                prepareHistoryList(scannedProducts)
                binding.scanHistoryRv.visible()
                binding.noProductsTv.goneAnimated()
            } else {
                binding.noProductsTv.visibleAnimated()
                binding.scanHistoryRv.gone()
            }
        }
    }

    private fun prepareHistoryList(scannedProductsList: List<ScannedProductEntity>) {
        val observableShowVat = fragmentViewModel.getObservableShowVat()
        // Each observer below handles only the first emitted value and then removes itself.
        observableShowVat.observe(this, object : Observer<Boolean?> {
            override fun onChanged(showVAT: Boolean?) {
                showVAT?.let {
                    binding.scanHistoryRv.run {
                        layoutManager = LinearLayoutManager(context)
                        setItemsSeparator()
                        // Ids are turned into strings because getDisplayedProducts takes String
                        // ids. The lookup below likewise keys on it.id.toString(), so a scan with
                        // id 42 is matched against the displayed product whose id is "42".
                        val ids = scannedProductsList.map { it.id.toString() }
                        // Receives only one emission, because the observer removes itself after
                        // its first call.
                        val displayedProducts: MutableList<DisplayedProductEntity> = mutableListOf()
                        val dbProducts = fragmentViewModel.getDisplayedProducts(ids)
                        dbProducts.observe(this@ScanHistoryFragment, object : Observer<List<DisplayedProductEntity>?> {
                            override fun onChanged(products: List<DisplayedProductEntity>?) {
                                // A null emission leaves the adapter unchanged, but the observer
                                // is still removed below.
                                if (products != null) {
                                    if (!products.isNullOrEmpty()) {
                                        displayedProducts.addAll(products)
                                    }
                                    // If several displayed products share an id, associateBy keeps
                                    // the last one.
                                    val mappedDisplayedProducts = displayedProducts.associateBy { it.id }
                                    // A scan with no matching displayed product gets a null
                                    // marketing sign.
                                    val adapterList =
                                        scannedProductsList.map { ScanHistoryItem(it, mappedDisplayedProducts[it.id.toString()]?.marketingSign) }
                                            .toMutableList()
                                    adapter =
                                        ScanHistoryAdapter(
                                            adapterList,
                                            this@ScanHistoryFragment,
                                            showVAT,
                                            fragmentViewModel.getLanguageCode()
                                        )
                                }
                                dbProducts.removeObserver(this)
                            }
                        })
                    }
                }
                // A null VAT value also removes this observer, so no list is built until
                // prepareHistoryList is called again by a later history change.
                observableShowVat.removeObserver(this)
            }
        })
    }
}

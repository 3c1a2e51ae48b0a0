/*
 * Drives the product comparison screen, which has three CompareProductView slots, a floating name
 * header and one attribute table per attribute group. setupData runs only when the view model
 * reports something to download. It drops duplicate codes, opens a progress dialog, clears the
 * slots, and requests details for each non-empty code and then the compare data. Product details
 * fill their slot and header label and are reported back through itemDataDownloaded. Compare data
 * is stored in viewModel.data, rebuilds the tables and refills the header. Removing a slot clears
 * its view and label, removes the item in the view model and runs the setup again.
 */
package net.elraria.ui.compare

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.R
import net.elraria.databinding.FragmentCompareBinding
import net.elraria.extensions.addTo
import net.elraria.models.dto.product.CompareProductData
import net.elraria.models.dto.product.ProductData
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.error.ErrorHandler
import net.elraria.views.dialog.SelgrosDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class CompareFragment : BaseFragment(), ItemAddOrRemovedListener, OnDownloadListener {

    private var _binding: FragmentCompareBinding? = null

    /**
     * This is valid only between onCreateView and onDestroyView; reading it after _binding is set
     * to null throws.
     */
    private val binding get() = _binding!!


    /**
     * Tables added to mainRoot are tracked here so that clearView can remove exactly those before
     * new ones are added.
     */
    private val attributesTables = mutableListOf<CompareAttributesView>()
    /**
     * It is assigned in setupData before any request starts, so the success and error callbacks
     * can dismiss it.
     */
    private lateinit var dialog : AlertDialog
    private lateinit var views : Array<CompareProductView>

    private val viewModel: CompareViewModel by viewModel()


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCompareBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showBackButton()

        viewModel.setOnDownloadListener(this)

        // Slot order defines the index: code i from getCodes is shown in views[i].
        views = arrayOf(binding.firstProduct, binding.secondProduct, binding.thirdProduct)

        views.forEach { it.setItemAddOrRemovedListener(this) }

        // Every scroll change passes the current scrollY, so the header toggles around its own
        // threshold.
        binding.scroll.viewTreeObserver.addOnScrollChangedListener { binding.floatingHeader.changeAlphaWithScroll(binding.scroll.scrollY) }


        setupData()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onRestored() {
        showBackButton()
        (activity as? BaseActivity)?.hideNotificationIcon()
        // The header labels are blanked before setupData, so names of removed products do not
        // remain.
        binding.floatingHeader.clearAll()
        setupData()
    }


    override fun onItemAdded(productSlotId : Int) {
        fragmentSetter.setFragmentWithData("ScanProductFragment", true)
        (activity as? BaseActivity)?.hideNotificationIcon()
    }

    override fun onItemClicked(productId: Int) {
        fragmentSetter.setFragmentWithData("ProductFragment", productId.toString())
    }

    override fun onItemRemoved(productSlotId: Int) {

        // The clicked view's id becomes slot index 0..2, and an unknown id falls back to slot 0.
        val slotNumber = checkSlot(productSlotId)

        // This acts only when both the code list and the downloaded product list reach this index;
        // e.g. slot 2 needs at least three of each.
        if (viewModel.getCodes().size > slotNumber && viewModel.data.products.size > slotNumber) {
            val view = findSlotById(productSlotId)
            view?.clearView()
            binding.floatingHeader.clear(slotNumber)
            viewModel.removeItem(slotNumber)
            // setupData fetches again only if the view model reports data to download, and
            // setupDataTable then rebuilds the tables from the current viewModel.data.
            setupData()
            setupDataTable()
        }
    }

    private fun findSlotById(slotId : Int) : CompareProductView?{
        return when(slotId){
            binding.firstProduct.id -> binding.firstProduct
            binding.secondProduct.id -> binding.secondProduct
            binding.thirdProduct.id -> binding.thirdProduct
            else -> null

        }
    }

    override fun onDataDownloaded() {
        dialog.dismiss()
    }

    private fun setupData() {


        if (viewModel.isDataToDownload()){

            if (viewModel.isContainingDuplicates()){
                viewModel.removeDuplicates()
                SelgrosDialog().infoDialog(context, R.string.same_code_in_compare_message)
            }

            // This dialog is dismissed in onDataDownloaded, or when a request fails.
            dialog = SelgrosDialog().createProgressDialog(context)

            clearCompareProductViews()

            // Empty codes are skipped, so their slot stays cleared, and the index keeps each
            // product in the slot matching its code's position.
            viewModel.getCodes().forEachIndexed { i, code ->
                if (code.isNotEmpty()) {
                    fetchProductData(code, views[i], i)
                }
            }

            fetchCompareData()
        }
    }

    private fun clearCompareProductViews() {
        views.forEach { it.clearView() }
    }

    private fun checkSlot(slotId : Int): Int {
        return when (slotId) {
            binding.firstProduct.id -> 0
            binding.secondProduct.id -> 1
            binding.thirdProduct.id -> 2
            else -> 0
        }
    }

    private fun clearView() {
        attributesTables.forEach { binding.mainRoot.removeView(it )}
        attributesTables.clear()
    }

    private fun setupDataTable() {
        // The previous tables are removed first, so a rebuild does not stack new tables below the
        // old ones.
        clearView()

       // Groups without attributes get no table.
       viewModel.data.attrGroups.filter { it.attributes.isNotEmpty() }.forEach {
            val attributes = CompareAttributesView(context, null)
            attributes.setContent(it.groupName, it.attributes, viewModel.getCodes())
            attributesTables.add(attributes)
            binding.mainRoot.addView(attributes)
        }

        viewModel.compareDataDownloaded()
    }

    private fun fetchProductData(code: String, compareView: CompareProductView, key: Int) {

        // Errors close the progress dialog and go to ErrorHandler, and the subscription is tied to
        // fragmentDisposables.
        viewModel.fetchProductDetails(code).subscribeBy(
                onError = {
                    dialog.dismiss()
                    ErrorHandler().handleError(it, viewModel.checkApiVersion(), activity as BaseActivity, disposables = fragmentDisposables)
                },
                onSuccess = {
                    fetchProductSuccess(compareView, it.data, key)
                }
        ).addTo(fragmentDisposables)

    }


    private fun fetchProductSuccess(compareView: CompareProductView, data: ProductData, key: Int) {
        // observes the VAT setting once, then unsubscribes
        val observableShowVat = viewModel.getObservableShowVat()
        observableShowVat.observe(this, object : Observer<Any?> {
            override fun onChanged(t: Any?) {
                if (t != null) {
                    compareView.setupUI(data, t as Boolean, viewModel.getLanguageCode())
                }
                observableShowVat.removeObserver(this)
            }

        })
        // key is the slot index, so the name lands in the header label above the same slot.
        binding.floatingHeader.setup(data.name, key)
        viewModel.itemDataDownloaded(key)
    }

    private fun fetchCompareData() {

        viewModel.fetchCompareData().subscribeBy(
                onError = {
                    dialog.dismiss()
                    ErrorHandler().handleError(it, viewModel.checkApiVersion(), activity as BaseActivity, disposables = fragmentDisposables)
                },
                onSuccess = {
                    fetchCompareDataSuccess(it.data)
                }
        ).addTo(fragmentDisposables)


    }

    private fun fetchCompareDataSuccess(data: CompareProductData) {
        // The data is kept in the view model so that onItemRemoved can check the product count and
        // setupDataTable can read attrGroups.
        viewModel.data = data
        setupDataTable()
        // This runs after the table rebuild and blanks all header labels before writing names in
        // product order, replacing the names set per product.
        binding.floatingHeader.setup(data)
    }

    companion object {
        fun newInstance(): CompareFragment {
            return CompareFragment()
        }
    }
}

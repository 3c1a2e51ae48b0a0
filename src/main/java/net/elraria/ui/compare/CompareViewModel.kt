/*
 * Holds the comparison state behind the compare screen and wraps product, comparison and version
 * requests so they run on io and deliver on the main thread. Product codes come from
 * CompareRepository, where an empty code marks a free slot. Callers report each finished download
 * with itemDataDownloaded and compareDataDownloaded. When every filled slot and the comparison
 * response are in, the flags reset and OnDownloadListener fires. setOnDownloadListener must be
 * called before that point, and data must be assigned before removeItem.
 */
package net.elraria.ui.compare

import androidx.lifecycle.LiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.product.CompareProductData
import net.elraria.models.dto.product.CompareResponse
import net.elraria.models.dto.product.ProductResponse
import net.elraria.remote.services.product.ProductServices
import net.elraria.repositories.CompareRepository
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel

class CompareViewModel(
    private val compareRepository: CompareRepository,
    private val userRepository: UserRepository,
    private val services: ProductServices,
) : BaseViewModel() {

    /**
     * One load flag per slot, which fixes the tracking at three slots.
     */
    private var itemsDataLoaded = newArray()

    private var compareDataLoaded = false
    lateinit var data: CompareProductData
    private lateinit var onDownloadListener: OnDownloadListener

    fun fetchProductDetails(productCode: String): Single<ProductResponse> {
        return services.fetchProduct(productCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchCompareData(): Single<CompareResponse> {
        // Empty slot codes stay in the joined string, so codes ["A", "", "C"] are sent as "A,,C".
        return services.compareProducts(compareRepository.getCodes().joinToString(","))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCodes(): List<String> {
        return compareRepository.getCodes()
    }

    fun removeItem(slot: Int) {
        // The repository is cleared first so that resetDataIfEmpty sees the updated code list.
        compareRepository.clearCode(slot)
        removeProductAndAttributes(slot)
        resetDataIfEmpty()
    }

    private fun removeProductAndAttributes(slot: Int) {
        // removeAt shifts later entries down, and each attribute's values lose the same index, so
        // products and attribute columns stay aligned.
        data.products.removeAt(slot)
        data.attrGroups.forEach {
            it.attributes.forEach { attribute ->
                attribute.value.removeAt(slot)
            }
        }
    }

    private fun resetDataIfEmpty() {
        if (isCodesListEmpty()) {
            data = CompareProductData(null)
        }
    }

    private fun isCodesListEmpty() = compareRepository.getCodes().isEmpty()


    fun getObservableShowVat(): LiveData<Boolean> = userRepository.observableShowVat


    fun isDataToDownload() = compareRepository.isDataToDownload()

    fun setOnDownloadListener(onDownloadListener: OnDownloadListener) {
        this.onDownloadListener = onDownloadListener
    }

    /**
     * Returns true only when this call completes the set, and in that case the flags have already
     * been reset.
     */
    fun itemDataDownloaded(index: Int): Boolean {
        itemsDataLoaded[index] = true
        return isDataDownloaded()
    }

    fun compareDataDownloaded(): Boolean {
        compareDataLoaded = true
        return isDataDownloaded()

    }

    fun removeDuplicates() {
        compareRepository.removeDuplicates()
    }

    fun isContainingDuplicates() = compareRepository.isContainingDuplicates()

    fun checkApiVersion(): Single<ApiVersionResponse> {
        return services.checkVersionUpdate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun isDataDownloaded(): Boolean {
        return if (areItemsDataDownloaded() && compareDataLoaded) {
            // The flags are reset before the listener is notified, so a download started from
            // onDataDownloaded begins from a clean state.
            clearLoadingData()
            onDownloadListener.onDataDownloaded()
            true
        } else false
    }

    private fun clearLoadingData() {
        itemsDataLoaded = newArray()
        compareDataLoaded = false
    }

    // Empty codes mark free slots and need no item data
    private fun areItemsDataDownloaded(): Boolean {
        // Example: for codes ["A", "", "C"] and flags [true, false, false], slot 1 is skipped and
        // slot 2 is not loaded, so the result is false.
        compareRepository.getCodes().forEachIndexed { index, code ->
            if (code != "" && itemsDataLoaded[index] != true) return false
        }
        return true
    }

    private fun newArray() = arrayOf(false, false, false)

    fun getLanguageCode(): String = userRepository.languageAsCountryCode
}

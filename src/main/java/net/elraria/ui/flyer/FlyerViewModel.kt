/*
 * Holds flyer pages for the UI by observing the flyer repository's page LiveData, and passes
 * product and API-version requests through with work on the IO scheduler and results on the main
 * thread. Loading starts in init: loadFlyers sets the loading flag, starts the repository and
 * registers a forever observer, and the first page list it receives clears the flag.
 * stopListening, also run from onCleared, removes that observer and stops the repository.
 */
package net.elraria.ui.flyer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.flyer.Page
import net.elraria.models.dto.product.ProductResponse
import net.elraria.remote.services.product.ProductServices
import net.elraria.repositories.FlyerRepository
import net.elraria.ui.BaseViewModel

class FlyerViewModel(
    private val flyerRepository: FlyerRepository,
    private val productServices: ProductServices
) : BaseViewModel() {

    private val _pages = MutableLiveData<List<Page>>()
    val pages: LiveData<List<Page>> = _pages

    private val _isLoading = MutableLiveData<Boolean>()
    private val isLoading: LiveData<Boolean> = _isLoading

    /**
     * LiveData delivers observer callbacks on the main thread, so setting value directly here is
     * allowed.
     */
    private val pagesObserver = Observer<List<Page>> { pages ->
        _pages.value = pages
        _isLoading.value = false
    }

    init {
        loadFlyers()
    }

    fun isLoading(): LiveData<Boolean> {
        return isLoading
    }

    fun fetchProductDetails(productCode: String, promo: String): Single<ProductResponse> {
        return productServices.fetchProduct(productCode, promo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun checkApiVersion(): Single<ApiVersionResponse> {
        return productServices.checkVersionUpdate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun loadFlyers() {
        _isLoading.value = true
        // Removing the observer before observeForever keeps a single registration when loadFlyers
        // runs more than once.
        flyerRepository.pages.removeObserver(pagesObserver)
        flyerRepository.startListening()
        flyerRepository.pages.observeForever(pagesObserver)
    }

    fun stopListening() {
        flyerRepository.pages.removeObserver(pagesObserver)
        flyerRepository.stopListening()
    }

    override fun onCleared() {
        super.onCleared()
        stopListening()
    }

}

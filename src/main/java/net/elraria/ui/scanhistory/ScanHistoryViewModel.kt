/*
 * Connects the scan-history screen to the repositories and the product services. History, the VAT
 * setting and displayed products are handed on unchanged as LiveData from the repositories. The
 * two network calls return a Single that subscribes on the io scheduler and delivers its result on
 * the Android main thread, so the fragment's callbacks can update views directly.
 */
package net.elraria.ui.scanhistory

import androidx.lifecycle.LiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.product.ProductResponse
import net.elraria.models.entities.DisplayedProductEntity
import net.elraria.models.entities.ScannedProductEntity
import net.elraria.remote.services.product.ProductServices
import net.elraria.repositories.ProductRepository
import net.elraria.repositories.ProductsRepository
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel

class ScanHistoryViewModel(
    private val services: ProductServices,
    private val productsRepository: ProductsRepository,
    private val userRepository: UserRepository,
    private val productRepository: ProductRepository
) : BaseViewModel() {

    fun getScannedProductsHistory(): LiveData<List<ScannedProductEntity>> = productsRepository.getScannedProductsHistory()
    fun getObservableShowVat(): LiveData<Boolean> = userRepository.observableShowVat
    /**
     * The promo argument is passed through unchanged. The fragment always supplies an empty string
     * here.
     */
    fun fetchProductDetails(productCode: String, promo: String): Single<ProductResponse> {
        return services.fetchProduct(productCode, promo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
    /**
     * Returned without subscribing. The fragment only passes it to ErrorHandler, which decides
     * whether and when it runs.
     */
    fun checkApiVersion(): Single<ApiVersionResponse> {
        return services.checkVersionUpdate().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
    fun getLanguageCode(): String = userRepository.languageAsCountryCode
    /**
     * The ids are string forms of ScannedProductEntity ids, built by the fragment from the current
     * history list.
     */
    fun getDisplayedProducts(productIds: List<String>): LiveData<List<DisplayedProductEntity>> = productRepository.getDisplayedProducts(productIds)
}

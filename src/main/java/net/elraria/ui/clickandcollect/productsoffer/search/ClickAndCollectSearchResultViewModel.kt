/*
 * Gives the search screen user and cart data from the repositories as LiveData, and wraps the
 * product service calls. The Single-returning methods subscribe on the io scheduler and deliver on
 * the Android main thread, so callers can update views in their handlers.
 */
package net.elraria.ui.clickandcollect.productsoffer.search

import androidx.lifecycle.LiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.clickandcollect.productsearch.ClickAndCollectSearchedProductsResponse
import net.elraria.models.entities.CartProductEntity
import net.elraria.models.entities.UserEntity
import net.elraria.remote.services.clickandcollect.product.CnCProductServices
import net.elraria.repositories.CartRepository
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel

class ClickAndCollectSearchResultViewModel(
    private val userRepository: UserRepository,
    private val cartRepository: CartRepository,
    private val services: CnCProductServices) : BaseViewModel() {


    fun getObservableCardNr(): LiveData<String> = userRepository.observableCardNr
    fun getUser(): LiveData<UserEntity> = userRepository.observableUser

    fun checkApiVersion(): Single<ApiVersionResponse> = services.checkVersionUpdate()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Returned as a plain value, not LiveData, so it reflects the language at call time.
     */
    fun getLanguageCode(): String = userRepository.languageAsCountryCode

    /**
     * query, limit and offset pass to the service unchanged; the caller chooses the paging.
     */
    fun searchProducts(query: String, limit: Int, offset: Int): Single<ClickAndCollectSearchedProductsResponse> =
        services.searchClickAndCollectProducts(query, limit, offset)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The getter reads the repository on each access; the activity observes it to show the cart
     * count.
     */
    val observableProducts: LiveData<List<CartProductEntity>>
        get() = cartRepository.observableAllProducts

}

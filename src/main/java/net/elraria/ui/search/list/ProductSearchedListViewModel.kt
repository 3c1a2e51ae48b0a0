/*
 * Exposes product search, single-product and API-version network calls to a search results screen,
 * along with user data. Each network call is a Single subscribed upstream on the RxJava IO
 * scheduler and delivered on the Android main thread, so callers can update views directly from
 * the result.
 */
package net.elraria.ui.search.list

import androidx.lifecycle.LiveData

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.product.ProductResponse
import net.elraria.models.dto.promotion.products.PromotionProductsResponse
import net.elraria.models.entities.UserEntity
import net.elraria.remote.services.product.ProductServices
import net.elraria.remote.services.promo.PromoServices
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel

class ProductSearchedListViewModel(
    private val userRepository: UserRepository,
    private val productServices: ProductServices,
    private val promoServices: PromoServices
) : BaseViewModel() {

    /**
     * Query, promoType, limit and offset are forwarded unchanged to the promo search service, so
     * the caller chooses page size and offset when paging through results.
     */
    fun searchProducts(
        query: String,
        promoType: String,
        limit: Int,
        offset: Int
    ): Single<PromotionProductsResponse> {
        return promoServices.searchProducts(query, promoType, limit, offset)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun checkApiVersion(): Single<ApiVersionResponse> {
        return productServices.checkVersionUpdate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unlike the network calls, this getter and the two below add no threading; they hand back
     * what the user repository exposes.
     */
    fun getUser(): LiveData<UserEntity> {
        return userRepository.observableUser
    }

    fun getLanguageCode(): String {
        return userRepository.languageAsCountryCode
    }

    fun getObservableShowVat(): LiveData<Boolean> {
        return userRepository.observableShowVat
    }

    fun fetchProductDetails(productCode: String, promo: String): Single<ProductResponse> {
        return productServices.fetchProduct(productCode, promo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}

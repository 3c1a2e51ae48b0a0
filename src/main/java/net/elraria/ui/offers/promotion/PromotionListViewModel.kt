/*
 * Backs the promotion list screen by wrapping promo and product service calls in Singles that do
 * their work on the IO scheduler and deliver on the main thread. Nothing is requested until the
 * caller subscribes. Offers fetched successfully are also stored in promotionsOffers. Two LiveData
 * holders keep PromotionListState values, each changed through updateStateLiveData, which
 * publishes a fresh copy rather than mutating the stored one. User, card number and language come
 * straight from the user repository, and the analytics call subscribes itself and ties its
 * disposable to viewModelDisposables.
 */
package net.elraria.ui.offers.promotion

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import net.elraria.extensions.addTo
import net.elraria.managers.AnalyticsManager
import net.elraria.models.dto.analytics.AnalyticsParamData
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.category.CategoryItem
import net.elraria.models.dto.product.ProductResponse
import net.elraria.models.dto.promotion.categories.PromotionOfferData
import net.elraria.models.dto.promotion.categories.PromotionOfferResponse
import net.elraria.models.dto.promotion.products.PromotionProductsResponse
import net.elraria.models.entities.UserEntity
import net.elraria.remote.services.product.ProductServices
import net.elraria.remote.services.promo.PromoServices
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel
import timber.log.Timber

class PromotionListViewModel(
        private val productServices: ProductServices,
        private val promoServices: PromoServices,
        private val userRepository: UserRepository
)
    : BaseViewModel(productServices) {

    /**
     * Holds a different state instance than nextPromotionsState, and each holder changes only
     * through its own update method.
     */
    val currentPromotionsState = MutableLiveData<PromotionListState>()

    val nextPromotionsState = MutableLiveData<PromotionListState>()

    val promotionsOffers = MutableLiveData<PromotionOfferData>()

    /**
     * doOnSuccess sits after observeOn, so setting promotionsOffers.value runs on the main thread,
     * as LiveData setValue requires.
     */
    fun fetchPromotionOffers(): Single<PromotionOfferResponse> =
            promoServices
                    .fetchPromotionOffers()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { response -> promotionsOffers.value = response.data }

    fun checkApiVersion(): Single<ApiVersionResponse> =
            productServices.checkVersionUpdate()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

    fun fetchPromotionProducts(promotionType: String, categoryId: String, sortType: String): Single<PromotionProductsResponse> =
            promoServices
                    .fetchProductsFromCategory(promotionType, categoryId, sortType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

    fun getObservableUser(): LiveData<UserEntity> = userRepository.observableUser

    fun fetchProductDetails(productCode: String, promo: String): Single<ProductResponse> =
            productServices.fetchProduct(productCode, promo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

    fun updateCurrentState(level: PromotionListState.Level, subcategoryId: Int = PromotionListState.NO_SUBCATEGORY, categoryItem: CategoryItem? = null) {
        updateStateLiveData(currentPromotionsState, level, subcategoryId, categoryItem)
    }

    fun updateNextState(level: PromotionListState.Level, subcategoryId: Int = PromotionListState.NO_SUBCATEGORY, categoryItem: CategoryItem? = null) {
        updateStateLiveData(nextPromotionsState, level, subcategoryId, categoryItem)
    }

    private fun updateStateLiveData(liveDataState: MutableLiveData<PromotionListState>, level: PromotionListState.Level, subcategoryId: Int, categoryItem: CategoryItem?) {
        // The copy keeps the previous instance unchanged for anyone holding it; e.g. a stored
        // SUBCATEGORY_LEVEL with subcategoryId 5, updated with PRODUCT_LEVEL alone, yields
        // PRODUCT_LEVEL with 5 and the same category item.
        val state = liveDataState.value?.copy()?.apply { update(level, subcategoryId, categoryItem) }
            ?: PromotionListState(level, subcategoryId, categoryItem)
        // Uses setValue, so these update methods must be called on the main thread.
        liveDataState.value = state
    }

    fun getObservableCardNr(): LiveData<String> = userRepository.observableCardNr

    fun sendPromoListAnalytics(promoType: String) {
        // Fire-and-forget: errors are only logged, never surfaced to the caller, and the
        // subscription is tied to viewModelDisposables.
        sendAnalytics(AnalyticsManager.buildAnalyticsBody("PROMO_LIST",
                arrayListOf(AnalyticsParamData("TYPE", promoType))))
                .subscribeBy(
                        onError = { Timber.e("sendPromoListAnalytics PROMO_LIST onError ${it.message}") },
                        onSuccess = { Timber.i("sendPromoListAnalytics PROMO_LIST onSuccess") }
                ).addTo(viewModelDisposables)
    }

    fun getLanguageCode() = userRepository.languageAsCountryCode
}

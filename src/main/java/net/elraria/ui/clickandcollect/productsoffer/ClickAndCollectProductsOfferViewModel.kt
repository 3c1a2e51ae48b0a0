/*
 * Holds the products-offer navigation state as LiveData and forwards level changes into it. It
 * also wraps the category service calls so that they run on the IO scheduler and deliver on the
 * Android main thread. The user repository supplies the card number, the user and the language.
 * Callers subscribe to the returned Singles themselves.
 */
package net.elraria.ui.clickandcollect.productsoffer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.clickandcollect.productsoffer.categories.CategoryItem
import net.elraria.models.dto.clickandcollect.productsoffer.categories.ClickAndCollectProductCategoriesResponse
import net.elraria.models.dto.clickandcollect.productsoffer.products.ClickAndCollectProductsFromCategoryResponse
import net.elraria.models.entities.UserEntity
import net.elraria.remote.services.clickandcollect.category.CnCCategoryServices
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel
import net.elraria.ui.clickandcollect.productsoffer.ClickAndCollectProductsOfferListState.Companion.NO_SUBCATEGORY
import net.elraria.ui.clickandcollect.productsoffer.ClickAndCollectProductsOfferListState.Level

class ClickAndCollectProductsOfferViewModel(
        private val services: CnCCategoryServices,
        private val userRepository: UserRepository
) : BaseViewModel() {

    /**
     * Null until the first updateProductListState call, which builds the initial state with empty
     * stacks.
     */
    val productsListState = MutableLiveData<ClickAndCollectProductsOfferListState>()

    fun getObservableCardNr(): LiveData<String> = userRepository.observableCardNr

    fun getLanguageCode(): String = userRepository.languageAsCountryCode

    fun updateProductListState(
        level: Level,
        subcategoryId: Int = NO_SUBCATEGORY,
        categoryItem: CategoryItem? = null,
        popLevel: Boolean
    ) {
        updateStateLiveData(productsListState, level, subcategoryId, categoryItem, popLevel)
    }

    private fun updateStateLiveData(
        liveDataState: MutableLiveData<ClickAndCollectProductsOfferListState>,
        level: Level,
        subcategoryId: Int,
        categoryItem: CategoryItem?,
        popLevel: Boolean
    ) {
        // copy() is shallow, so the new state shares both Stack objects with the old value and
        // update changes the old value's stacks too. When there is no value yet, popLevel is
        // ignored and nothing is pushed.
        val state: ClickAndCollectProductsOfferListState = liveDataState.value?.copy()?.apply {
            update(level, subcategoryId, categoryItem, popLevel)
        } ?: ClickAndCollectProductsOfferListState(level, subcategoryId, categoryItem)

        // setValue must run on the main thread, so callers of updateProductListState must be on
        // it.
        liveDataState.value = state
    }

    fun fetchClickAndCollectProductsOffer(): Single<ClickAndCollectProductCategoriesResponse>  {
        // subscribeOn moves the network call onto the IO pool, and observeOn delivers the result
        // on the main thread so subscribers can touch views. Both fetch methods below follow the
        // same pattern.
        return services.fetchClickAndCollectProductCategories()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchClickAndCollectProductList(categoryId: String, sortType: String): Single<ClickAndCollectProductsFromCategoryResponse>  {
        return services.fetchClickAndCollectProductsFromCategory(categoryId, sortType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun checkApiVersion(): Single<ApiVersionResponse> {
        return services.checkVersionUpdate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getObservableUser(): LiveData<UserEntity> = userRepository.observableUser

}

/*
 * Wraps the category endpoints so callers pass only a category and a sort order. Each public call
 * reads the stored user, then the cart details, and sends the hall number and session id with the
 * request. It wraps the raw reply in a response model and, on failure, hands the errors to the
 * inherited session check together with a reference to itself so the same call can be repeated.
 */
package net.elraria.remote.services.clickandcollect.category

import io.reactivex.Single
import net.elraria.models.dto.clickandcollect.productsoffer.categories.ClickAndCollectProductCategoriesResponse
import net.elraria.models.dto.clickandcollect.productsoffer.categories.raw.RawClickAndCollectProductCategoriesResponse
import net.elraria.models.dto.clickandcollect.productsoffer.products.ClickAndCollectProductsFromCategoryResponse
import net.elraria.models.dto.clickandcollect.productsoffer.products.raw.RawClickAndCollectProductsFromCategoryResponse
import net.elraria.remote.services.BaseApiServices
import net.elraria.remote.services.BaseServices
import net.elraria.repositories.CartRepository
import net.elraria.repositories.UserRepository

/**
 * Only apiServices is kept as a field here; the repositories and base API services go to
 * BaseServices, which supplies getUserFromRepository, getCartDetails and isSessionIDValid.
 */
class CnCCategoryServices(private val apiServices: CnCCategoryApiServices, cartRepository: CartRepository,
                          userRepository: UserRepository, baseApiServices: BaseApiServices
): BaseServices(userRepository, baseApiServices, cartRepository) {

    /**
     * Emits the wrapped response when isSuccessful holds; otherwise the result comes from
     * isSessionIDValid, which receives the raw errors, the original arguments in order, and this
     * method for the repeat, e.g. category "12" with sort "asc" passes ["12", "asc"].
     */
    fun fetchClickAndCollectProductsFromCategory(categoryId: String, sortType: String): Single<ClickAndCollectProductsFromCategoryResponse> {
        return fetchClickAndCollectProductsFromCategoryApiServices(categoryId, sortType)
            .flatMap {
                // The wrapper's isSuccessful decides the branch, while the errors passed on are
                // read from the raw reply it.
                ClickAndCollectProductsFromCategoryResponse(it).let { response ->
                    if(response.isSuccessful) {
                        Single.just(response)
                    }else{
                        //If sessionId is expired, it will be refresh on this method and a new request will be made
                        isSessionIDValid(it.errors, arrayListOf(categoryId, sortType), ::fetchClickAndCollectProductsFromCategory)
                    }
                }
            }
    }

    /**
     * Nests the cart lookup inside the user lookup so that user.sessionId and cartDetails.hallNr
     * are both in scope, and the request is issued only after both lookups emit; the hall number
     * goes through getAsString and the session id through getAsStringOrNull, matching the nullable
     * header.
     */
    private fun fetchClickAndCollectProductsFromCategoryApiServices(categoryId: String,
                                                                    sortType: String): Single<RawClickAndCollectProductsFromCategoryResponse> {
        return getUserFromRepository()
            .flatMapSingle { user ->
                getCartDetails()
                    .flatMapSingle { cartDetails ->
                        apiServices.fetchClickAndCollectProductsFromCategory(
                            getAsString(cartDetails.hallNr),
                            getAsStringOrNull(user.sessionId),
                            categoryId, sortType
                        )
                    }
            }
    }

    /**
     * Follows the same success or retry flow as the products call, but it takes no arguments, so
     * isSessionIDValid gets only the errors and this method reference.
     */
    fun fetchClickAndCollectProductCategories(): Single<ClickAndCollectProductCategoriesResponse> {
        return fetchClickAndCollectProductCategoriesApiServices()
            .flatMap {
                ClickAndCollectProductCategoriesResponse(it).let { response ->
                    if(response.isSuccessful) {
                        Single.just(response)
                    } else {
                        //If sessionId is expired, it will be refresh on this method and a new request will be made
                        isSessionIDValid(it.errors, ::fetchClickAndCollectProductCategories)
                    }
                }
            }
    }

    /**
     * Uses the same user-then-cart chain as the products request, without category or sort.
     */
    private fun fetchClickAndCollectProductCategoriesApiServices(): Single<RawClickAndCollectProductCategoriesResponse> {
        return getUserFromRepository()
            .flatMapSingle { user ->
                getCartDetails().flatMapSingle { cartDetails ->
                    apiServices.fetchClickAndCollectProductCategories(
                        getAsString(cartDetails.hallNr),
                        getAsStringOrNull(user.sessionId)
                    )
                }
            }
    }

}

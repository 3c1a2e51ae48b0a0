/*
 * Wraps the product endpoints so that callers pass only product or search arguments. Each private
 * helper reads the user's session id from the repository. The cart-based helpers also take the
 * hall number from the current cart, while the history variant uses the hall number it is given.
 * Each public method wraps the raw DTO in its non-raw response type and emits it when isSuccessful
 * is true. Otherwise it hands the response errors, its own arguments and a reference to itself to
 * the inherited isSessionIDValid, and that Single becomes the result.
 */
package net.elraria.remote.services.clickandcollect.product

import io.reactivex.Single
import net.elraria.models.dto.clickandcollect.productdetails.ClickAndCollectProductResponse
import net.elraria.models.dto.clickandcollect.productdetails.raw.RawClickAndCollectProductResponse
import net.elraria.models.dto.clickandcollect.productsearch.ClickAndCollectSearchedProductsResponse
import net.elraria.models.dto.clickandcollect.productsearch.raw.RawClickAndCollectSearchedProductsResponse
import net.elraria.remote.services.BaseApiServices
import net.elraria.remote.services.BaseServices
import net.elraria.repositories.CartRepository
import net.elraria.repositories.UserRepository

/**
 * Only apiServices is kept as a property; the repositories and baseApiServices pass straight
 * through to BaseServices.
 */
class CnCProductServices(private val apiServices: CnCProductApiServices,
                         cartRepository: CartRepository,
                         userRepository: UserRepository,
                         baseApiServices: BaseApiServices)
    : BaseServices(userRepository, baseApiServices, cartRepository) {


    fun fetchClickAndCollectProduct(productId: String) : Single<ClickAndCollectProductResponse> {
        return fetchClickAndCollectProductApiService(productId)
                .flatMap { response ->
                    val clickAndCollectResponse = ClickAndCollectProductResponse(response)
                    // A failed response is not raised as an error here. The errors, the productId
                    // and this::fetchClickAndCollectProduct go to isSessionIDValid instead.
                    if (clickAndCollectResponse.isSuccessful)
                        Single.just(clickAndCollectResponse)
                    else
                        isSessionIDValid(response.errors, productId, this::fetchClickAndCollectProduct)
                }
    }

    /** Fetches the product with @param productId for the hall of the current cart, using the user's session id. */
    private fun fetchClickAndCollectProductApiService(productId: String) : Single<RawClickAndCollectProductResponse>
            = getUserFromRepository()
                .flatMapSingle { user ->
                    getCartDetails()
                            .flatMapSingle { cartDetails ->
                                apiServices.fetchClickAndCollectProduct(getAsString(cartDetails.hallNr),
                                                                        getAsStringOrNull(user.sessionId),
                                                                        productId)
                            }
                }


    /**
     * This does no cart lookup, unlike fetchClickAndCollectProduct. The hall number comes from the
     * caller, so a product from a past order can be loaded for that order's hall.
     */
    fun fetchClickAndCollectProductFromHistoryOrder(productId: String, hallNr: String) : Single<ClickAndCollectProductResponse>
            = fetchClickAndCollectProductFromHistoryOrderApiService(productId, hallNr)
            .flatMap { response ->
                val clickAndCollectResponse = ClickAndCollectProductResponse(response)
                // Both strings are packed into one list in parameter order, productId first and
                // then hallNr. For example, ("42", "7") becomes ["42", "7"] before it is passed
                // with the method reference.
                if (clickAndCollectResponse.isSuccessful)
                    Single.just(clickAndCollectResponse)
                else
                    isSessionIDValid(response.errors, arrayListOf(productId, hallNr), this::fetchClickAndCollectProductFromHistoryOrder)
            }

    /**
     * Only the user is looked up here. The given hallNr goes straight into the hall header.
     */
    private fun fetchClickAndCollectProductFromHistoryOrderApiService(productId: String, hallNr: String) : Single<RawClickAndCollectProductResponse>
            = getUserFromRepository()
                .flatMapSingle { user ->
                    apiServices.fetchClickAndCollectProduct(hallNr, getAsStringOrNull(user.sessionId), productId )
                }



    fun searchClickAndCollectProducts(query: String, limit: Int, offset: Int) : Single<ClickAndCollectSearchedProductsResponse> {
        return searchClickAndCollectProductsApiService(query, limit, offset)
                .flatMap { response ->
                    val clickAndCollectResponse = ClickAndCollectSearchedProductsResponse(response)
                    // On failure, the query string is passed on its own and the paging values as a
                    // list in the order limit, offset. For example, ("milk", 20, 40) is handed
                    // over as "milk" and [20, 40].
                    if (clickAndCollectResponse.isSuccessful)
                        Single.just(clickAndCollectResponse)
                    else
                        isSessionIDValid(response.errors, query, arrayListOf(limit, offset), this::searchClickAndCollectProducts)
                }
    }

    /**
     * The cart lookup is nested inside the user lookup, so the search request is made only after
     * both the user and the cart details have been emitted.
     */
    private fun searchClickAndCollectProductsApiService(query: String, limit: Int, offset: Int)
            : Single<RawClickAndCollectSearchedProductsResponse>
            = getUserFromRepository()
            .flatMapSingle { user ->
                getCartDetails()
                        .flatMapSingle { cartDetails ->
                            apiServices.searchClickAndCollectProducts(getAsString(cartDetails.hallNr),
                                    getAsStringOrNull(user.sessionId),
                                    query,
                                    limit,
                                    offset)
                        }
            }

}

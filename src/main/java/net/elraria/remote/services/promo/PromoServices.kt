/*
 * Turns the promotion endpoints into parsed responses for callers. Each private helper reads the
 * current user, derives the hall and session headers from it, and calls the raw endpoint. The
 * matching public method wraps the raw reply and emits it when successful. Otherwise it passes the
 * errors to the inherited session check, together with a way to run the same public method again.
 * Methods that take arguments hand them over as lists plus a function reference instead of a
 * lambda.
 */
package net.elraria.remote.services.promo

import io.reactivex.Single

import net.elraria.models.dto.promotion.categories.PromotionOfferResponse
import net.elraria.models.dto.promotion.categories.raw.RawPromotionOfferResponse
import net.elraria.models.dto.promotion.products.PromotionProductsResponse
import net.elraria.models.dto.promotion.products.raw.RawPromotionProductsResponse
import net.elraria.remote.services.BaseApiServices
import net.elraria.remote.services.BaseServices
import net.elraria.repositories.UserRepository

class PromoServices(
    private val apiServices: PromoApiServices,
    userRepository: UserRepository,
    baseApiServices: BaseApiServices
) : BaseServices(userRepository, baseApiServices) {

    /**
     * Promotional offer page
     */
    private fun fetchPromotionOffersApiService(): Single<RawPromotionOfferResponse> =
        getUserFromRepository()
            .flatMapSingle {
                // A user without a hall number still produces a request, because the hall falls
                // back to -1 before it is turned into the header string.
                apiServices.fetchPromotionOffers(
                    (it.hallNr ?: -1).getAsString(),
                    it.sessionId.getAsStringOrNull()
                )
            }


    fun fetchPromotionOffers(): Single<PromotionOfferResponse> =
        fetchPromotionOffersApiService()
            .flatMap {
                val response = PromotionOfferResponse(it)
                if (response.isSuccessful()) {
                    Single.just(response)
                } else {
                    // The retry restarts from the user lookup, so the user and session id are read
                    // again.
                    isSessionIDValid(it.errors) {
                        fetchPromotionOffers()
                    }
                }

            }

    /**
     * fetching all the products from a specific category
     */
    private fun fetchProductsFromCategoryApiService(
        categoryType: String,
        categoryId: String,
        sortType: String
    ): Single<RawPromotionProductsResponse> =
        getUserFromRepository()
            .flatMapSingle {
                // categoryType is sent as the X-REST-PROMO header, categoryId as the path segment,
                // and sortType as the sort query.
                apiServices.fetchProductsFromCategory(
                    (it.hallNr ?: -1).getAsString(),
                    it.sessionId.getAsStringOrNull(),
                    categoryType,
                    categoryId,
                    sortType
                )
            }

    /**
     * fetchProducts from category
     */
    fun fetchProductsFromCategory(
        categoryType: String,
        categoryId: String,
        sortType: String
    ): Single<PromotionProductsResponse> =
        fetchProductsFromCategoryApiService(categoryType, categoryId, sortType)
            .flatMap {
                val response = PromotionProductsResponse(it)
                if (response.isSuccessful()) {
                    Single.just(response)
                } else {
                    // The strings are listed in the same order as fetchProductsFromCategory's
                    // parameters and passed alongside a reference to it, so a change to that
                    // signature means changing this list too.
                    isSessionIDValid(
                        it.errors,
                        arrayListOf(categoryType, categoryId, sortType),
                        ::fetchProductsFromCategory
                    )
                }
            }

    /**
     * Searching for products by query name
     */
    private fun searchProductsApiService(
        query: String,
        promoType: String,
        limit: Int,
        offset: Int
    ): Single<RawPromotionProductsResponse> =
        getUserFromRepository()
            .flatMapSingle {
                // The argument order differs from this method's signature: promoType comes before
                // query, to match the endpoint's promo header and name query positions.
                apiServices.searchProducts(
                    (it.hallNr ?: -1).getAsString(),
                    it.sessionId.getAsStringOrNull(),
                    promoType,
                    query,
                    limit,
                    offset
                )
            }

    fun searchProducts(
        query: String,
        promoType: String,
        limit: Int,
        offset: Int
    ): Single<PromotionProductsResponse> =
        searchProductsApiService(query, promoType, limit, offset)
            .flatMap {
                val response = PromotionProductsResponse(it)
                if (response.isSuccessful()) {
                    Single.just(response)
                } else {
                    // The String and Int arguments travel in separate lists, each in
                    // searchProducts' parameter order, since that function takes both types.
                    isSessionIDValid(
                        it.errors,
                        arrayListOf(query, promoType),
                        arrayListOf(limit, offset),
                        ::searchProducts
                    )
                }
            }

}

/*
 * Declares the Retrofit endpoints for the promotion pages: the offer list, the products of one
 * category, and a paged name search. Each sends the hall number and an optional session id as
 * headers.
 */
package net.elraria.remote.services.promo

import io.reactivex.Single

import net.elraria.models.dto.promotion.categories.raw.RawPromotionOfferResponse
import net.elraria.models.dto.promotion.products.raw.RawPromotionProductsResponse

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface PromoApiServices {

    @GET("promo")
    fun fetchPromotionOffers(
        @Header("X-REST-HALL") hallNr: String,
        @Header("X-REST-SESSION-ID") sessionId: String? = null
    ): Single<RawPromotionOfferResponse>

    /**
     * categoryId fills the path segment, and sortType is sent as the sort query parameter.
     */
    @GET("promo/category/{categoryId}")
    fun fetchProductsFromCategory(
        @Header("X-REST-HALL") hallNr: String,
        @Header("X-REST-SESSION-ID") sessionId: String? = null,
        @Header("X-REST-PROMO") promo: String,
        @Path("categoryId") categoryId: String,
        @Query("sort") sortType: String
    ): Single<RawPromotionProductsResponse>

    /**
     * limit and offset go into the query string for paging, while promo travels as a header.
     */
    @GET("promo/product")
    fun searchProducts(
        @Header("X-REST-HALL") hallNr: String,
        @Header("X-REST-SESSION-ID") sessionId: String? = null,
        @Header("X-REST-PROMO") promo: String,
        @Query("name") name: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<RawPromotionProductsResponse>
}

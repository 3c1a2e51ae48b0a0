/*
 * Declares Retrofit GET endpoints for product comparison, a product and a promo product, each
 * sending the hall number as a header and returning an RxJava Single of the raw response.
 */
package net.elraria.remote.services.product

import io.reactivex.Single
import net.elraria.models.dto.product.raw.RawCompareResponse
import net.elraria.models.dto.product.raw.RawProductResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface ProductApiServices {

    /**
     * A null sessionId makes Retrofit leave out the session header.
     */
    @GET("product/compare/{productCodes}")
    fun compareProducts(
        @Header("X-REST-HALL") hallNr: String,
        @Header("X-REST-SESSION-ID") sessionId: String? = null,
        @Path("productCodes") productCode: String
    ): Single<RawCompareResponse>

    @GET("product/{productCode}")
    fun fetchProduct(
        @Header("X-REST-HALL") hallNr: String,
        @Header("X-REST-SESSION-ID") sessionId: String? = null,
        @Path("productCode") productCode: String
    ): Single<RawProductResponse>

    /**
     * Same path shape as fetchProduct under promo/, plus the promo code in X-REST-PROMO.
     */
    @GET("promo/product/{productCode}")
    fun fetchPromoProduct(
        @Header("X-REST-HALL") hallNr: String,
        @Header("X-REST-SESSION-ID") sessionId: String? = null,
        @Header("X-REST-PROMO") promo: String,
        @Path("productCode") productCode: String
    ): Single<RawProductResponse>
}

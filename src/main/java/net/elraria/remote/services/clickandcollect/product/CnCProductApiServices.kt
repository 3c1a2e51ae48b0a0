/*
 * Declares the Retrofit endpoints for Click and Collect products. One fetches a single product by
 * id and the other searches by name with paging; both return raw response DTOs as RxJava Singles.
 */
package net.elraria.remote.services.clickandcollect.product

import io.reactivex.Single
import net.elraria.models.dto.clickandcollect.productdetails.raw.RawClickAndCollectProductResponse
import net.elraria.models.dto.clickandcollect.productsearch.raw.RawClickAndCollectSearchedProductsResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface CnCProductApiServices {

    /**
     * The hall number header is required and the session id header defaults to null. Retrofit
     * leaves out a header whose value is null.
     */
    @GET("cart/product/{productId}")
    fun fetchClickAndCollectProduct(@Header("X-REST-CART-HALL") hallNr: String,
                                    @Header("X-REST-SESSION-ID") sessionId: String? = null,
                                    @Path("productId") productId: String) : Single<RawClickAndCollectProductResponse>

    /**
     * The name, limit and offset query values are sent unchanged, so the caller alone decides the
     * page size and position.
     */
    @GET("cart/product")
    fun searchClickAndCollectProducts(@Header("X-REST-CART-HALL") hallNr: String,
                                      @Header("X-REST-SESSION-ID") sessionId: String? = null,
                                      @Query("name") name: String,
                                      @Query("limit") limit: Int,
                                      @Query("offset") offset: Int) : Single<RawClickAndCollectSearchedProductsResponse>
}

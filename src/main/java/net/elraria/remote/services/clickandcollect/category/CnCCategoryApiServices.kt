/*
 * Declares the Retrofit endpoints for the Click&Collect category section, each returning an RxJava
 * Single of the raw reply. Both calls send the hall number and session id as headers, and the
 * products call also takes a category path segment and a sort query; a null session id leaves its
 * header out of the request.
 */
package net.elraria.remote.services.clickandcollect.category

import io.reactivex.Single
import net.elraria.models.dto.clickandcollect.productsoffer.categories.raw.RawClickAndCollectProductCategoriesResponse
import net.elraria.models.dto.clickandcollect.productsoffer.products.raw.RawClickAndCollectProductsFromCategoryResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The paths have no leading slash, so Retrofit resolves them against the configured base URL's
 * path.
 */
interface CnCCategoryApiServices {

    /*
    Fetching products from specific category according to "Click&Collect" section
    API: {GET} /cart/category/{categoryId}
    */
    @GET("cart/category/{categoryId}")
    fun fetchClickAndCollectProductsFromCategory(
        @Header("X-REST-CART-HALL") hallNr: String,
        @Header("X-REST-SESSION-ID") sessionId: String? = null,
        @Path("categoryId") categoryId: String,
        @Query("sort") sortType: String
    ): Single<RawClickAndCollectProductsFromCategoryResponse>

    /*
    Fetching product categories according to "Click&Collect" section
    API: {GET} /cart/category
    */
    @GET("cart/category")
    fun fetchClickAndCollectProductCategories(
        @Header("X-REST-CART-HALL") hallNr: String,
        @Header("X-REST-SESSION-ID") sessionId: String? = null
    ): Single<RawClickAndCollectProductCategoriesResponse>

}

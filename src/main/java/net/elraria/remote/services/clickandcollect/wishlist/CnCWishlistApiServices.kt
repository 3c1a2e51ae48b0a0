/*
 * Declares the Retrofit endpoints for a click-and-collect wishlist: list, add and delete products
 * under cart/wishlist, each returning an RxJava Single. All three send a session id header.
 * Listing and adding also send the cart hall header, while deleting sends only the product code.
 */
package net.elraria.remote.services.clickandcollect.wishlist

import io.reactivex.Single

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.clickandcollect.productdetails.raw.RawClickAndCollectListProductResponse

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path

interface CnCWishlistApiServices {

    @GET("cart/wishlist")
    fun getWishListProducts(
        @Header("X-REST-SESSION-ID") sessionId: String? = null,
        @Header("X-REST-CART-HALL") hallNr: String
    ): Single<RawClickAndCollectListProductResponse>

    @PUT("cart/wishlist/{productCode}")
    fun saveWishListProduct(
        @Header("X-REST-SESSION-ID") sessionId: String? = null,
        @Header("X-REST-CART-HALL") hallNr: String,
        @Path("productCode") productCode: String
    ): Single<ServerResponse>

    @DELETE("cart/wishlist/{productCode}")
    fun removeWishListProduct(
        @Header("X-REST-SESSION-ID") sessionId: String? = null,
        @Path("productCode") productCode: String
    ): Single<ServerResponse>
}

/*
 * Declares the Retrofit GETs for barcodes and card banners. A null sessionId makes Retrofit leave
 * out the X-REST-SESSION-ID header.
 */
package net.elraria.remote.services.user.barcodes

import io.reactivex.Single
import net.elraria.models.dto.barcodes.raw.RawBarcodesDataResponse
import net.elraria.models.dto.barcodes.raw.RawCardBannersResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface BarcodesApiServices {

    @GET("user/barcodes")
    fun fetchBarCodes(
        @Header("X-REST-SESSION-ID") sessionId: String? = null,
        @Query("size") size: String,
        @Query("size") sizeWidget : String
    ): Single<RawBarcodesDataResponse>

    @GET("card/banner")
    fun fetchCardBanners(@Header("X-REST-SESSION-ID") sessionId: String? = null): Single<RawCardBannersResponse>

}

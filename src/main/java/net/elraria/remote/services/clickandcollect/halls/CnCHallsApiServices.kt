/*
 * Declares the Retrofit GET call for cart/hall, which sends only a session id header that is left
 * out when null.
 */
package net.elraria.remote.services.clickandcollect.halls

import io.reactivex.Single

import net.elraria.models.dto.hall.raw.RawHallsResponse

import retrofit2.http.GET
import retrofit2.http.Header

interface CnCHallsApiServices {

    @GET("cart/hall")
    fun fetchClickAndCollectHalls(@Header("X-REST-SESSION-ID") sessionId: String? = null): Single<RawHallsResponse>

}

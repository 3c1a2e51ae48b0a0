/*
 * Retrofit endpoint for the home feed, sending the hall number and an optional session id, null by
 * default, as request headers.
 */
package net.elraria.remote.services.home

import io.reactivex.Single
import net.elraria.models.dto.home.raw.RawHomeResponse
import retrofit2.http.GET
import retrofit2.http.Header

interface HomeApiServices {

    @GET("home")
    fun fetchHome(
            @Header("X-REST-HALL") hallNr: String,
            @Header("X-REST-SESSION-ID") sessionId: String? = null
    ): Single<RawHomeResponse>

}

/*
 * Declares the Retrofit GET menu call, which sends the hall number and an optional session id as
 * request headers.
 */
package net.elraria.remote.services.menu

import io.reactivex.Single
import net.elraria.models.dto.menu.raw.RawMenuResponse
import retrofit2.http.GET
import retrofit2.http.Header

interface MenuApiServices {

    @GET("menu")
    fun fetchMenu(
        @Header("X-REST-HALL") hallNr: String,
        @Header("X-REST-SESSION-ID") sessionId: String? = null
    ) : Single<RawMenuResponse>

}

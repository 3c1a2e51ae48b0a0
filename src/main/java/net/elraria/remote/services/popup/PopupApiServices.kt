/*
 * Declares a Retrofit GET on popups that sends the hall number and an optional session id as
 * headers.
 */
package net.elraria.remote.services.popup

import io.reactivex.Single
import net.elraria.models.dto.popup.raw.RawPopupsResponse
import retrofit2.http.GET
import retrofit2.http.Header

interface PopupApiServices {
    @GET("popups")
    fun fetchPopup(@Header("X-REST-HALL") hallNr: String?,
                   @Header("X-REST-SESSION-ID") sessionId: String? = null
    ): Single<RawPopupsResponse>
}

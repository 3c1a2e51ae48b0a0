/*
 * Declares the Retrofit GET call for cart/config, sending the customer card number and an optional
 * session id as headers.
 */
package net.elraria.remote.services.clickandcollect.config

import io.reactivex.Single

import net.elraria.models.dto.clickandcollect.config.raw.RawClickAndCollectConfigResponse

import retrofit2.http.GET
import retrofit2.http.Header

interface CnCConfigApiServices {

    /**
     * sessionId defaults to null, and Retrofit leaves out a header whose value is null, so the
     * request can go without a session.
     */
    @GET("cart/config")
    fun fetchClickAndCollectConfig(@Header("X-REST-CUSTOMER") cardNr: String,
                                   @Header("X-REST-SESSION-ID") sessionId: String? = null): Single<RawClickAndCollectConfigResponse>
}

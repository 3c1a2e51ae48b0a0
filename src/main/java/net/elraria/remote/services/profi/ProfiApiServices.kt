/*
 * Declares the Retrofit endpoints for brand bonus and retro bonus data, each returning one raw
 * response.
 */
package net.elraria.remote.services.profi

import io.reactivex.Single

import net.elraria.models.dto.profi.brandbonus.raw.RawBrandBonusResponse
import net.elraria.models.dto.profi.retro.raw.RawRetroResponse

import retrofit2.http.GET
import retrofit2.http.Header

interface ProfiApiServices {

    /**
     * When sessionId is null, Retrofit leaves the session header out of the request.
     */
    @GET("brand")
    fun fetchBrands(@Header("X-REST-SESSION-ID") sessionId: String? = null): Single<RawBrandBonusResponse>

    @GET("retro-bonus")
    fun fetchRetroBonus(@Header("X-REST-SESSION-ID") sessionId: String? = null): Single<RawRetroResponse>
}

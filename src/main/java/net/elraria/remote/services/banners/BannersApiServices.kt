/*
 * Declares the banner endpoints: one fetches a single banner as a home banner by string id, the
 * other fetches banner details by integer id, and both take an optional session header.
 */
package net.elraria.remote.services.banners

import io.reactivex.Single
import net.elraria.models.dto.banner.raw.RawBannerDetailsResponse
import net.elraria.models.dto.home.raw.RawHomeBannerResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface BannersApiServices {

    /**
     * Only this call also sends the hall header.
     */
    @GET("banners/{bannerId}")
    fun fetchSingleOffer(
        @Header("X-REST-HALL") hallNr: String,
        @Header("X-REST-SESSION-ID") sessionId: String? = null,
        @Path("bannerId") bannerId: String
    ): Single<RawHomeBannerResponse>

    @GET("banners/details/{bannerId}")
    fun fetchBannersDetails(
        @Header("X-REST-SESSION-ID") sessionId: String? = null,
        @Path("bannerId") bannerId: Int
    ): Single<RawBannerDetailsResponse>

}

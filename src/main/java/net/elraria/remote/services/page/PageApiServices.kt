/*
 * Declares Retrofit GET endpoints for static pages and the vacation voucher, each returning an
 * RxJava Single of the raw response.
 */
package net.elraria.remote.services.page

import io.reactivex.Single
import net.elraria.models.dto.staticPage.raw.RawStaticPageDetailsResponse
import net.elraria.models.dto.staticPage.raw.RawVacationPercentageResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface PageApiServices {

    @GET("page/{pageUrl}")
    fun fetchStaticPageDetails(
        @Path("pageUrl") pageUrl: String
    ): Single<RawStaticPageDetailsResponse>

    /**
     * The session ID travels as a header rather than in the path.
     */
    @GET("vacation-voucher")
    fun fetchVacationVoucherDetails(
        @Header("X-REST-SESSION-ID") sessionId: String
    ): Single<RawVacationPercentageResponse>

}

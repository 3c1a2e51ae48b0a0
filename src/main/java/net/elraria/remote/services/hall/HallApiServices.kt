/*
 * Retrofit endpoints for hall data: a hall list call and a details call that puts hallNr into the
 * URL path, each as a Single.
 */
package net.elraria.remote.services.hall

import io.reactivex.Single
import net.elraria.models.dto.hall.raw.RawHallDetailsResponse
import net.elraria.models.dto.hall.raw.RawHallsResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface HallApiServices {

    @GET("hall/")
    fun fetchHalls(): Single<RawHallsResponse>

    @GET("hall/{hallNr}")
    fun fetchHallDetails(
            @Path("hallNr") hallNr: String
    ): Single<RawHallDetailsResponse>
}

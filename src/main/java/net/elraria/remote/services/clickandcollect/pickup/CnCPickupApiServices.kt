/*
 * Declares the Retrofit endpoints for pickup slots. Both use the path cart/collect, and the HTTP
 * method tells them apart: GET lists free slots and POST reserves one, each scoped by the
 * hall-number and optional session-id headers.
 */
package net.elraria.remote.services.clickandcollect.pickup

import io.reactivex.Single

import net.elraria.models.dto.clickandcollect.slots.ClickAndCollectSlotReservation
import net.elraria.models.dto.clickandcollect.slots.raw.RawClickAndCollectSlotsResponse
import net.elraria.models.dto.clickandcollect.slots.raw.RawClickAndResponseReservationResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface CnCPickupApiServices {
    /**
     * Retrofit drops a null limit or offset from the query string, so the server's own defaults
     * apply. The offset is passed through as a string, exactly as given.
     */
    @GET("cart/collect")
    fun fetchClickAndCollectFreeSlots(
        @Query("limit") limit: Int?,
        @Query("offset") offset: String?,
        @Header("X-REST-SESSION-ID") sessionId: String? = null,
        @Header("X-REST-CART-HALL") hallNr: String
    ): Single<RawClickAndCollectSlotsResponse>


    /**
     * The reservation object goes out as the JSON request body.
     */
    @POST("cart/collect")
    fun reserveClickAndCollectSlot(
        @Body slotReservation: ClickAndCollectSlotReservation,
        @Header("X-REST-SESSION-ID") sessionId: String? = null,
        @Header("X-REST-CART-HALL") hallNr: String
    ): Single<RawClickAndResponseReservationResponse>
}

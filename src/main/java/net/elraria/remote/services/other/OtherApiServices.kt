/*
 * Declares the Retrofit endpoints for popups, the event calendar (its contents, the activated
 * coupon and activating a day) and home stories, each returning an RxJava Single of a raw response
 * type. The hall number and session id travel as headers rather than in the path or body. Retrofit
 * omits a header whose value is null, so session-dependent calls can be made without a session.
 */
package net.elraria.remote.services.other

import io.reactivex.Single
import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.eventcalendar.raw.RawEventCalendarCouponResponse
import net.elraria.models.dto.eventcalendar.raw.RawEventCalendarResponse
import net.elraria.models.dto.popup.raw.RawPopupsResponse
import net.elraria.models.dto.stories.raw.RawStoryDetailsResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface OtherApiServices {
    @GET("popups")
    fun fetchPopup(
        @Header("X-REST-HALL") hallNr: String,
        @Header("X-REST-SESSION-ID") sessionId: String? = null
    ): Single<RawPopupsResponse>

    @GET("event-calendar")
    fun fetchEventCalendar(
        @Header("X-REST-SESSION-ID") sessionId: String? = null
    ): Single<RawEventCalendarResponse>

    @GET("event-calendar/activated")
    fun getEventCalendarCoupon(
        @Header("X-REST-SESSION-ID") sessionId: String? = null
    ): Single<RawEventCalendarCouponResponse>

    /**
     * Because sessionId comes first with a default and the path ids have none, callers must either
     * pass sessionId explicitly or name the two ids.
     */
    @POST("event-calendar/{eventCalendarId}/{eventCalendarDayId}")
    fun activateEventCalendarDay(
        @Header("X-REST-SESSION-ID") sessionId: String? = null,
        @Path("eventCalendarId") eventCalendarId: String,
        @Path("eventCalendarDayId") eventCalendarDayId: String
    ): Single<ServerResponse>

    /**
     * Story lookups send only the hall header, with no session id.
     */
    @GET("home-story/{storyId}")
    fun fetchStoryDetails(
            @Header("X-REST-HALL") hallNr: String,
            @Path("storyId") storyId: String
    ): Single<RawStoryDetailsResponse>

    /**
     * Returns the same raw type as the lookup by id, so both feed the same wrapper downstream.
     */
    @GET("home-story/code/{code}")
    fun fetchStoryDetailsByCode(
            @Header("X-REST-HALL") hallNr: String,
            @Path("code") code: String
    ): Single<RawStoryDetailsResponse>
}

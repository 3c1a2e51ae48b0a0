/*
 * Adapts OtherApiServices for callers by reading the current user through getUserFromRepository,
 * sending that user's hall number and session id, and wrapping each raw reply in its response
 * type. Every method follows one pipeline: load the user, call the endpoint, check success, then
 * either emit the result or hand the raw errors to isSessionIDValid. Each method passes
 * isSessionIDValid a lambda that calls the same public method again, so a rerun reads the user
 * again and sends whatever session is stored at that point.
 */
package net.elraria.remote.services.other

import io.reactivex.Single
import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.eventcalendar.EventCalendarCouponResponse
import net.elraria.models.dto.eventcalendar.EventCalendarResponse
import net.elraria.models.dto.popup.PopupsResponse
import net.elraria.models.dto.stories.StoryDetails
import net.elraria.models.dto.stories.StoryDetailsResponse
import net.elraria.remote.services.BaseApiServices
import net.elraria.remote.services.BaseServices
import net.elraria.repositories.UserRepository

/**
 * Only apiServices is kept as a property; the repository and base API services go straight to
 * BaseServices, which supplies getUserFromRepository and isSessionIDValid.
 */
class OtherServices(
    private val apiServices: OtherApiServices,
    userRepository: UserRepository,
    baseApiServices: BaseApiServices
): BaseServices(userRepository, baseApiServices) {

    /**
     * A missing hall number becomes -1 before asString, so the required hall header is always
     * sent; for example, a user with no hallNr sends the header built from -1.
     */
    fun fetchPopups(): Single<PopupsResponse> =
        getUserFromRepository().flatMapSingle { response ->
            apiServices.fetchPopup((response.hallNr ?: -1).asString, response.sessionId.asStringOrNull)
                .flatMap {
                    // The inner response shadows the user of the outer lambda, while it still
                    // refers to the raw reply, so the errors handed on come from the raw object.
                    PopupsResponse(it).let { response ->
                        if (response.isSuccessful)
                            Single.just(response)
                        else
                            isSessionIDValid(it.errors) { fetchPopups() }
                    }
                }
        }

    /**
     * Sends only the session id; the hall number is not used by the event calendar endpoints.
     */
    fun fetchEventCalendar(): Single<EventCalendarResponse> =
        getUserFromRepository().flatMapSingle { userResponse ->
            apiServices.fetchEventCalendar(userResponse.sessionId.asStringOrNull)
                .flatMap {
                    EventCalendarResponse(it).let { response ->
                        if (response.isSuccessful)
                            Single.just(response)
                        else
                            isSessionIDValid(it.errors) { fetchEventCalendar() }
                    }
                }
        }

    /**
     * Same flow as fetchEventCalendar, wrapping the raw reply as EventCalendarCouponResponse.
     */
    fun getEventCalendarCoupon(): Single<EventCalendarCouponResponse> =
        getUserFromRepository().flatMapSingle { userResponse ->
            apiServices.getEventCalendarCoupon(userResponse.sessionId.asStringOrNull)
                .flatMap {
                    EventCalendarCouponResponse(it).let { response ->
                        if (response.isSuccessful)
                            Single.just(response)
                        else
                            isSessionIDValid(it.errors) { getEventCalendarCoupon() }
                    }
                }
        }

    /**
     * The retry lambda captures both ids, so a rerun activates the same calendar day.
     */
    fun activateEventCalendarDay(eventCalendarId: String, eventCalendarDayId: String): Single<ServerResponse> =
        getUserFromRepository().flatMapSingle { userResponse ->
            apiServices.activateEventCalendarDay(userResponse.sessionId.asStringOrNull, eventCalendarId, eventCalendarDayId)
                .flatMap {
                    // With no wrapper type, success means errors is null; an empty but non-null
                    // errors list still takes the isSessionIDValid path.
                    if (it.errors == null)
                        Single.just(it)
                    else
                        isSessionIDValid(it.errors) { activateEventCalendarDay(eventCalendarId, eventCalendarDayId) }
                }
        }

    /**
     * Emits response.data rather than the wrapper. Although no session id is sent, failures still
     * go through isSessionIDValid.
     */
    fun fetchStoryDetails(storyId: String): Single<StoryDetails> =
            getUserFromRepository().flatMapSingle { response ->
                apiServices.fetchStoryDetails((response.hallNr ?: -1).asString, storyId)
                        .flatMap {
                            StoryDetailsResponse(it).let { response ->
                                if (response.isSuccessful)
                                    Single.just(response.data)
                                else
                                    isSessionIDValid(it.errors) { fetchStoryDetails(storyId) }
                            }
                        }
            }

    /**
     * Same as fetchStoryDetails but looks the story up by code; a rerun reuses the captured code.
     */
    fun fetchStoryDetailsByCode(code: String): Single<StoryDetails> =
            getUserFromRepository().flatMapSingle { response ->
                apiServices.fetchStoryDetailsByCode((response.hallNr ?: -1).asString, code)
                        .flatMap {
                            StoryDetailsResponse(it).let { response ->
                                if (response.isSuccessful)
                                    Single.just(response.data)
                                else
                                    isSessionIDValid(it.errors) { fetchStoryDetailsByCode(code) }
                            }
                        }
            }
}

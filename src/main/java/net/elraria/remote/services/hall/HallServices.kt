/*
 * Turns raw hall responses into checked wrappers and emits a wrapper only when it reports success.
 * Otherwise the raw errors go to isSessionIDValid along with a lambda that repeats the same fetch.
 * The details fetch first loads the current user, so an empty hall number can fall back to the
 * user's own.
 */
package net.elraria.remote.services.hall

import io.reactivex.Single
import net.elraria.models.dto.hall.HallDetailsResponse
import net.elraria.models.dto.hall.raw.HallsResponse
import net.elraria.models.dto.hall.raw.RawHallDetailsResponse
import net.elraria.remote.services.BaseApiServices
import net.elraria.remote.services.BaseServices
import net.elraria.repositories.UserRepository

class HallServices(
        private val apiServices: HallApiServices,
        userRepository: UserRepository,
        baseApiServices: BaseApiServices) : BaseServices(userRepository, baseApiServices) {

    fun fetchHalls(): Single<HallsResponse> {
        return apiServices
                .fetchHalls()
                .flatMap { rawResponse ->
                    val hallsResponse = HallsResponse(rawResponse)
                    when (hallsResponse.isSuccessful) {
                        true -> Single.just(hallsResponse)
                        // The lambda calls fetchHalls again, so a new request is built rather than
                        // this Single being reused.
                        false -> isSessionIDValid(rawResponse.errors) { fetchHalls() }
                    }
                }
    }

    fun fetchHallDetails(hallNr: String): Single<HallDetailsResponse> {
        return fetchHallDetailsApiService(hallNr)
                .flatMap { rawResponse ->
                    val hallDetailsResponse = HallDetailsResponse(rawResponse)
                    when (hallDetailsResponse.isSuccessful()) {
                        true -> Single.just(hallDetailsResponse)
                        // Unlike fetchHalls, the hall number is also passed along, and the lambda
                        // fetches with whatever value it receives.
                        false -> isSessionIDValid(rawResponse.errors, hallNr) { fetchHallDetails(it) }
                    }
                }
    }

    /**
     * When the user has no hall number, -1 goes to getAsString in its place.
     */
    private fun fetchHallDetailsApiService(hallNr: String): Single<RawHallDetailsResponse> {
        return getUserFromRepository()
                .flatMapSingle { user ->
                    apiServices.fetchHallDetails(
                            // An empty hall number falls back to the user's hall
                            hallNr = hallNr.ifEmpty { getAsString(user.hallNr ?: -1) }
                    )
                }
    }

}

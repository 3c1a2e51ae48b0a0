/*
 * Loads the click-and-collect halls for the stored user by sending its session id and wrapping the
 * raw reply in HallsResponse. On failure, the reply's errors and this method go to the base class
 * session check.
 */
package net.elraria.remote.services.clickandcollect.halls

import io.reactivex.Single

import net.elraria.models.dto.hall.raw.HallsResponse
import net.elraria.remote.services.BaseApiServices
import net.elraria.remote.services.BaseServices
import net.elraria.repositories.UserRepository

class CnCHallsServices(private val apiServices: CnCHallsApiServices,
                       userRepository: UserRepository,
                       baseApiServices: BaseApiServices) :
        BaseServices(userRepository, baseApiServices) {

    // On an unsuccessful response the session is checked and the request repeated.
    fun fetchClickAndCollectHalls(): Single<HallsResponse> = getUserFromRepository().flatMapSingle { user ->
         apiServices.fetchClickAndCollectHalls(user.sessionId)
                 .flatMap { rawResponse ->
                     HallsResponse(rawResponse).run {
                         // As in the config call, the retry reference re-enters at
                         // getUserFromRepository, so a repeated request uses whatever user is
                         // stored by then.
                         if (isSuccessful) Single.just(this)
                         else isSessionIDValid( rawResponse.errors, ::fetchClickAndCollectHalls)
                     }
                 }
    }
}

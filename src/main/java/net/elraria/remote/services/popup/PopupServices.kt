/*
 * Fetches popups for the stored user by passing the user's hall and session to the header-based
 * API call. Each raw response is wrapped, then emitted if successful or otherwise handed to the
 * session check.
 */
package net.elraria.remote.services.popup

import io.reactivex.Single
import net.elraria.models.dto.popup.PopupsResponse
import net.elraria.remote.services.BaseApiServices
import net.elraria.remote.services.BaseServices
import net.elraria.repositories.UserRepository

class PopupServices(private val apiServices: PopupApiServices,
                    userRepository: UserRepository,
                    baseApiServices: BaseApiServices
): BaseServices(userRepository, baseApiServices) {

    fun fetchPopups(): Single<PopupsResponse> {
        return getUserFromRepository()
            .flatMapSingle {
                // A null hall number is replaced by -1 before conversion, while the session id may
                // be passed on as null.
                apiServices.fetchPopup((it.hallNr ?: -1).getAsString(), it.sessionId.getAsStringOrNull())
                    .flatMap { rawPopupsResponse ->
                        val popupsResponse = PopupsResponse(rawPopupsResponse)
                        if (popupsResponse.isSuccessful) {
                            Single.just(popupsResponse)
                        } else {
                            // Retries the fetch once the session has been validated
                            isSessionIDValid(rawPopupsResponse.errors, this::fetchPopups)
                        }
                    }
            }

    }
}

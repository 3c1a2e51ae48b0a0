/*
 * Loads the click-and-collect configuration for the stored user. The user's card number and
 * session id go into the API call, and the raw reply is wrapped in ClickAndCollectConfigResponse.
 * A failed reply goes to the base class session check, along with this method as the retry.
 */
package net.elraria.remote.services.clickandcollect.config

import io.reactivex.Single

import net.elraria.models.dto.clickandcollect.config.ClickAndCollectConfigResponse
import net.elraria.remote.services.BaseApiServices
import net.elraria.remote.services.BaseServices
import net.elraria.repositories.UserRepository

class CnCConfigServices(private val apiServices: CnCConfigApiServices,
                        userRepository: UserRepository,
                        baseApiServices: BaseApiServices) :
        BaseServices(userRepository, baseApiServices) {

    // On an unsuccessful response the session is checked and the request repeated.
    fun fetchClickAndCollectConfig(): Single<ClickAndCollectConfigResponse> = getUserFromRepository().flatMapSingle { user ->
         apiServices.fetchClickAndCollectConfig(user.cardNr.asString, user.sessionId.asStringOrNull)
                 .flatMap { rawResponse ->
                     ClickAndCollectConfigResponse(rawResponse).run {
                         // The retry reference starts again from getUserFromRepository, so a
                         // repeated request reads the user afresh rather than reusing this one's
                         // session id.
                         if (isSuccessful()) Single.just(this)
                         else isSessionIDValid( rawResponse.errors , ::fetchClickAndCollectConfig)
                     }
                 }
    }

}

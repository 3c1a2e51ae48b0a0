/*
 * Fetches bulletins without any argument. Each fetch reads the stored user, calls the matching
 * BulletinApiServices endpoint with hall and session headers, wraps the raw result and emits it
 * when successful. Otherwise the raw errors and a reference to the same public method go to the
 * overload of isSessionIDValid that takes no extra argument, and its Single is what the caller
 * receives.
 */
package net.elraria.remote.services.bulletin

import io.reactivex.Single
import net.elraria.models.dto.bulletin.BulletinIDsResponse
import net.elraria.models.dto.bulletin.BulletinResponse
import net.elraria.models.dto.bulletin.raw.RawBulletinIDsResponse
import net.elraria.models.dto.bulletin.raw.RawBulletinResponse
import net.elraria.remote.services.BaseApiServices
import net.elraria.remote.services.BaseServices
import net.elraria.repositories.UserRepository

@Suppress("SameParameterValue")
class BulletinServices(
    private val apiServices: BulletinApiServices,
    userRepository: UserRepository,
    baseApiServices: BaseApiServices
) : BaseServices(userRepository, baseApiServices) {

    fun fetchBulletin(): Single<BulletinResponse> = fetchBulletinApiService().flatMap { rawResponse ->
        val response = BulletinResponse(rawResponse)
        if (response.isSuccessful()) Single.just(response)
        else isSessionIDValid(rawResponse.errors, ::fetchBulletin)
    }

    fun fetchBulletinIDs(): Single<BulletinIDsResponse> = fetchBulletinIDsApiService().flatMap { rawResponse ->
        val response = BulletinIDsResponse(rawResponse)
        if (response.isSuccessful()) Single.just(response)
        else isSessionIDValid(rawResponse.errors, ::fetchBulletinIDs)
    }

    /**
     * A user with no hall number sends -1 as the hall header. Because getUserFromRepository is a
     * Maybe here, an empty result fails the Single with NoSuchElementException.
     */
    private fun fetchBulletinApiService(): Single<RawBulletinResponse> = getUserFromRepository().flatMapSingle { user ->
        apiServices.fetchBulletins(hallNr = getAsString(user.hallNr ?: -1), sessionId = getAsStringOrNull(user.sessionId))
    }

    private fun fetchBulletinIDsApiService(): Single<RawBulletinIDsResponse> = getUserFromRepository().flatMapSingle { user ->
        apiServices.fetchBulletinIDs(hallNr = getAsString(user.hallNr ?: -1), sessionId = getAsStringOrNull(user.sessionId))
    }


}

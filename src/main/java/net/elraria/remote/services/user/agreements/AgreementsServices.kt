/*
 * Fetches the user's agreements and converts the raw reply into UserAgreementsResponse. The
 * private helper reads the stored user and sends its card number. The public method returns
 * successes directly. Otherwise it hands the errors to isSessionIDValid, along with a lambda that
 * repeats the whole fetch, including the user lookup.
 */
package net.elraria.remote.services.user.agreements

import io.reactivex.Single
import net.elraria.models.dto.agreements.UserAgreementsResponse
import net.elraria.models.dto.agreements.raw.RawUserAgreementsResponse
import net.elraria.remote.services.BaseApiServices
import net.elraria.remote.services.BaseServices
import net.elraria.repositories.UserRepository

class AgreementsServices(
    private val apiServices: AgreementsApiServices,
    userRepository: UserRepository,
    baseApiServices: BaseApiServices
) : BaseServices(userRepository, baseApiServices) {

    fun fetchUserAgreements(): Single<UserAgreementsResponse> =
        fetchUserAgreementsApiService().flatMap {
            val response = UserAgreementsResponse(it)
            if (response.isSuccessful()) {
                Single.just(response)
            } else {
                isSessionIDValid(it.errors, function = { fetchUserAgreements() })
            }
        }

    private fun fetchUserAgreementsApiService(): Single<RawUserAgreementsResponse> =
        getUserFromRepository().flatMapSingle {
            // The stored cardNr is passed through getAsString before it becomes the header value.
            apiServices.fetchUserAgreements(getAsString(it.cardNr))
        }

}

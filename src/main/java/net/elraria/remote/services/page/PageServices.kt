/*
 * Wraps the page endpoints so callers get checked responses. Each raw reply is converted to its
 * response type and returned when successful. Otherwise its errors go to the inherited
 * isSessionIDValid, whose Single replaces the result. The voucher call first reads the user from
 * the repository to obtain the session ID.
 */
package net.elraria.remote.services.page

import io.reactivex.Single
import net.elraria.models.dto.staticPage.StaticPageDetailsResponse
import net.elraria.models.dto.staticPage.VacationPercentageResponse
import net.elraria.remote.services.BaseApiServices
import net.elraria.remote.services.BaseServices
import net.elraria.repositories.UserRepository

class PageServices(
    private val apiServices: PageApiServices,
    userRepository: UserRepository,
    baseApiServices: BaseApiServices
) : BaseServices(userRepository, baseApiServices) {

    /**
     * Needs no user, so no session header is sent.
     */
    fun fetchStaticPageDetails(
        pageUrl: String
    ): Single<StaticPageDetailsResponse> = apiServices.fetchStaticPageDetails(pageUrl)
        .flatMap { result ->
            StaticPageDetailsResponse(result).let { response ->
                if (response.isSuccessful) Single.just(response)
                else isSessionIDValid(result.errors)
            }
        }

    /**
     * The API call starts only after a user is read; that user's sessionId fills the header.
     */
    fun fetchVacationVoucherDetails(): Single<VacationPercentageResponse> = getUserFromRepository()
        .flatMapSingle { user ->
            apiServices.fetchVacationVoucherDetails(user.sessionId)
                .flatMap { apiResponse ->
                    VacationPercentageResponse(apiResponse).let { response ->
                        if (response.isSuccessful) Single.just(response)
                        else isSessionIDValid(apiResponse.errors)
                    }
                }
        }
}

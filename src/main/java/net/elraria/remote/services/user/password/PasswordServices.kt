/*
 * Exposes the password endpoints with uniform error handling: a successful reply is emitted,
 * otherwise its errors go to isSessionIDValid from BaseServices. Reset and change send only the
 * caller's body without reading any stored user. checkPassword first reads the stored user for its
 * session id and can rerun itself through the retry block.
 */
package net.elraria.remote.services.user.password

import io.reactivex.Single
import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.password.NewUserPasswordBody
import net.elraria.models.dto.password.ResetUserPasswordBody
import net.elraria.models.dto.password.match.MatchUserPasswordBody
import net.elraria.models.dto.password.match.PasswordMatchResponse
import net.elraria.remote.services.BaseApiServices
import net.elraria.remote.services.BaseServices
import net.elraria.repositories.UserRepository

class PasswordServices constructor(
    private val apiServices: PasswordApiServices,
    userRepository: UserRepository,
    baseApiServices: BaseApiServices
) : BaseServices(userRepository, baseApiServices) {


    fun resetUserPassword(resetUserPasswordBody: ResetUserPasswordBody) : Single<ServerResponse> {
        // Success means errors is null. Any non-null errors go to isSessionIDValid with no retry
        // block.
        return apiServices.resetUserPassword(resetUserPasswordBody).flatMap { serverResponse ->
            when (val errors = serverResponse.errors) {
                null -> Single.just(serverResponse)
                else -> isSessionIDValid(errors)
            }
        }
    }

    /**
     * Follows the same null-errors rule as resetUserPassword, and the body is sent unchanged.
     */
    fun setNewUserPassword(newUserPasswordBody: NewUserPasswordBody): Single<ServerResponse> {
        return apiServices.setNewUserPassword(newUserPasswordBody).flatMap { serverResponse ->
            when (val errors = serverResponse.errors) {
                null -> Single.just(serverResponse)
                else -> isSessionIDValid(errors)
            }
        }
    }

    fun checkPassword(password: MatchUserPasswordBody): Single<PasswordMatchResponse> {
        return getUserFromRepository()
            .flatMapSingle { user ->
                apiServices.checkPassword(sessionId = user.sessionId.getAsString(), password)
                    .flatMap { checkResponse ->
                        val passwordMatchResponse = PasswordMatchResponse(checkResponse)
                        // Success comes from PasswordMatchResponse.isSuccessful, while the errors
                        // passed on come from the raw checkResponse.
                        if (passwordMatchResponse.isSuccessful)
                            Single.just(passwordMatchResponse)
                        else
                            isSessionIDValid(checkResponse.errors) {
                                // Reruns checkPassword with the same body and rereads the user, so
                                // a retry uses whatever session id is stored by then.
                                checkPassword(password)
                            }
                    }
            }
    }
}

/*
 * Wraps the account-removal endpoints so callers pass no session id. Each call reads the stored
 * user and sends its session id. It then either emits the reply or defers to isSessionIDValid from
 * BaseServices with the reply's errors.
 */
package net.elraria.remote.services.user.deleteaccount

import io.reactivex.Single
import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.removeaccount.RemoveAccountStatusResponse
import net.elraria.remote.services.BaseApiServices
import net.elraria.remote.services.BaseServices
import net.elraria.repositories.UserRepository

class DeleteAccountServices constructor(
    private val apiServices: DeleteAccountApiServices,
    userRepository: UserRepository,
    baseApiServices: BaseApiServices
) : BaseServices(userRepository, baseApiServices) {

    fun removeAccount(): Single<ServerResponse> {
        return getUserFromRepository()
            .flatMapSingle { user ->
                apiServices.removeAccount(sessionId = user.sessionId.getAsString())
                    .flatMap { serverResponse ->
                        when (val errors = serverResponse.errors) {
                            // Success means errors is null. Any non-null errors go to
                            // isSessionIDValid with no retry block, so this method does not
                            // re-send the removal request.
                            null -> Single.just(serverResponse)
                            else -> isSessionIDValid(errors)
                        }
                    }
            }
    }

    fun fetchRemoveAccountStatus(): Single<RemoveAccountStatusResponse> {
        return getUserFromRepository()
            .flatMapSingle { user ->
                apiServices.fetchRemoveAccountStatus(sessionId = user.sessionId.getAsString())
                    .flatMap { serverResponse ->
                        val removeAccountStatusResponse = RemoveAccountStatusResponse(serverResponse)
                        if (removeAccountStatusResponse.isSuccessful)
                            Single.just(removeAccountStatusResponse)
                        else {
                            // Success comes from the wrapper's isSuccessful, yet the raw
                            // response's errors are passed on. The block reruns the whole fetch
                            // and rereads the user, so any retry sends whatever session id is
                            // stored by then.
                            isSessionIDValid(serverResponse.errors) {
                                fetchRemoveAccountStatus()
                            }
                        }
                    }
            }
    }


}

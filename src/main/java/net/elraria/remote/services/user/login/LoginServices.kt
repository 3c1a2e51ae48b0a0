/*
 * Logs a user in and, on success, stores the session in UserRepository. The raw reply is wrapped
 * in LoginDataResponse. A successful reply is emitted, after the user state is persisted unless
 * the server demands a password change. A failed reply goes to isSessionIDValid with the raw
 * errors.
 */
package net.elraria.remote.services.user.login

import io.reactivex.Single
import net.elraria.models.dto.login.LoginBody
import net.elraria.models.dto.login.LoginDataResponse
import net.elraria.models.entities.UserEntity
import net.elraria.remote.services.BaseApiServices
import net.elraria.remote.services.BaseServices
import net.elraria.repositories.UserRepository
import net.elraria.utils.security.EncryptData

class LoginServices constructor(
    private val userRepository: UserRepository,
    private val apiServices: LoginApiServices,
    baseApiServices: BaseApiServices
) : BaseServices(userRepository, baseApiServices) {

    fun login(email: String, password: String): Single<LoginDataResponse> {
        return apiServices.login(LoginBody(email = email, password = password))
            .flatMap { rawLoginDataResponse ->
                val loginResponse = LoginDataResponse(rawLoginDataResponse)
                if (loginResponse.isSuccessful()) {
                    // When changePassword is true nothing is saved, so no session is stored, yet
                    // the response is still emitted as a success.
                    if (!loginResponse.data.changePassword) {
                        // Saving happens inside flatMap, so it runs on each subscription once the
                        // reply arrives. Credentials are stored only in EncryptData-encrypted
                        // form.
                        userRepository.apply {
                            updateUserRepository(loginResponse.data)
                            saveCredentials(
                                EncryptData.encrypt(email),
                                EncryptData.encrypt(password)
                            )
                            saveLoginResult(
                                loginResponse.data.cardNr,
                                UserEntity.UserStatus.CURRENTLY_LOGGED_IN,
                                loginResponse.data.sessionId
                            )
                            saveSessionTTL(loginResponse.data.validTo)
                        }
                    }
                    Single.just(loginResponse)
                } else {
                    isSessionIDValid(rawLoginDataResponse.errors)
                }
            }
    }

}

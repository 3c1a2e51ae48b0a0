/*
 * Adds a user-registration call to the shared registration view model. It forwards the request
 * body to RegistrationServices and returns the resulting Single. The config and login services are
 * only passed to the parent constructor.
 */
package net.elraria.ui.registration.germany

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.elraria.models.dto.registration.UserRegistrationBody
import net.elraria.models.dto.registration.responses.RegistrationResponse
import net.elraria.remote.services.config.ConfigServices
import net.elraria.remote.services.user.login.LoginServices
import net.elraria.remote.services.user.registration.RegistrationServices
import net.elraria.ui.registration.RegistrationViewModel

class RegistrationGermanyViewModel(
    private val registrationServices: RegistrationServices,
    configServices: ConfigServices,
    loginServices: LoginServices
) : RegistrationViewModel(registrationServices, configServices, loginServices) {

    fun registerUser(userRegistrationBody: UserRegistrationBody): Single<RegistrationResponse> {
        // subscribeOn moves the service call onto the IO scheduler, and observeOn delivers the
        // response or error on the Android main thread, so subscribers can update views directly.
        return registrationServices.registerUser(userRegistrationBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}

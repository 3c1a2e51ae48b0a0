/*
 * Extends the shared registration ViewModel with the same three services and adds a registration
 * request. The request's result is delivered on the Android main thread.
 */
package net.elraria.ui.registration.russia

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import net.elraria.models.dto.registration.UserRegistrationBody
import net.elraria.models.dto.registration.responses.RegistrationResponse
import net.elraria.remote.services.config.ConfigServices
import net.elraria.remote.services.user.login.LoginServices
import net.elraria.remote.services.user.registration.RegistrationServices
import net.elraria.ui.registration.RegistrationViewModel

class RegistrationRussiaViewModel(
    private val registrationServices: RegistrationServices,
    configServices: ConfigServices, loginServices: LoginServices
) : RegistrationViewModel(
    registrationServices,
    configServices,
    loginServices
) {

  /**
   * The service call is subscribed on the IO scheduler and results are observed on the main
   * thread, so callers can update views in their subscriber; nothing is sent until the returned
   * Single is subscribed.
   */
  fun registerUser(userRegistrationBody: UserRegistrationBody): Single<RegistrationResponse> {
    return registrationServices.registerUser(
        userRegistrationBody
    ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
  }
}

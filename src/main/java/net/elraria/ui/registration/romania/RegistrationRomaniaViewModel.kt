/*
 * Offers the three server calls of the Romanian registration flow (checking a NIP, loading the
 * regions and registering the user), each taken from the registration service with work on the io
 * scheduler and results on the main thread. The config and login services are only handed to the
 * parent view model, and nothing here keeps state between calls.
 */
package net.elraria.ui.registration.romania

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.elraria.models.dto.registration.UserRegistrationBody
import net.elraria.models.dto.registration.responses.RegistrationRegionsResponse
import net.elraria.models.dto.registration.responses.RegistrationResponse
import net.elraria.models.dto.validation.NipValidationBody
import net.elraria.models.dto.validation.ValidationResponse
import net.elraria.remote.services.config.ConfigServices
import net.elraria.remote.services.user.login.LoginServices
import net.elraria.remote.services.user.registration.RegistrationServices
import net.elraria.ui.registration.RegistrationViewModel

/**
 * registrationServices is both kept as a property and passed up, since all three requests here use
 * it.
 */
class RegistrationRomaniaViewModel(
    private val registrationServices: RegistrationServices,
    configServices: ConfigServices,
    loginServices: LoginServices
) : RegistrationViewModel(registrationServices, configServices, loginServices) {

    /**
     * Cold Singles: a request runs only when subscribed. Work happens on the io scheduler and
     * results arrive on the main thread. The caller owns the disposable.
     */
    fun validateNip(nip: String): Single<ValidationResponse> {
        // The NIP text goes into the body unchanged; no trimming or check happens first.
        return registrationServices.validateNip(NipValidationBody(nip))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchRegistrationRegions(): Single<RegistrationRegionsResponse> {
        return registrationServices.fetchRegistrationRegions()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A failed request arrives as the Single's error on the main thread.
     */
    fun registerUser(userRegistrationBody: UserRegistrationBody): Single<RegistrationResponse> {
        return registrationServices.registerUser(userRegistrationBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}

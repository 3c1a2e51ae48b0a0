/*
 * Exposes registration, login and config requests as Singles that subscribe on the io scheduler
 * and deliver on the Android main thread. Callers can therefore update views directly in their
 * callbacks. Nothing here subscribes: the caller subscribes and owns the disposable. The same
 * LoginServices instance is used for login and is also passed to BaseViewModel.
 */
package net.elraria.ui.registration

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import net.elraria.models.dto.config.ConfigResponse
import net.elraria.models.dto.industry.RegistrationIndustryResponse
import net.elraria.models.dto.login.LoginDataResponse
import net.elraria.models.dto.registration.responses.RegistrationHallsResponse
import net.elraria.models.dto.validation.EmailValidationBody
import net.elraria.models.dto.validation.ValidationResponse
import net.elraria.remote.services.config.ConfigServices
import net.elraria.remote.services.user.login.LoginServices
import net.elraria.remote.services.user.registration.RegistrationServices
import net.elraria.ui.BaseViewModel

/**
 * Open, so it can be subclassed.
 */
open class RegistrationViewModel(
    private val registrationServices: RegistrationServices,
    private val configServices: ConfigServices,
    private val loginServices: LoginServices
) : BaseViewModel(loginServices) {

    /**
     * Wraps the email in an EmailValidationBody before sending it.
     */
    fun validateEmail(email: String): Single<ValidationResponse> {
        return registrationServices.validateEmail(EmailValidationBody(email))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchRegistrationHalls(): Single<RegistrationHallsResponse> {
        return registrationServices.fetchRegistrationHalls()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchRegistrationIndustries(): Single<RegistrationIndustryResponse> {
        return registrationServices.fetchRegistrationIndustries()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Credentials are passed unchanged. RegistrationLastScreenFragment.logIn subscribes to this.
     */
    fun login(email: String, password: String): Single<LoginDataResponse> {
        return loginServices.login(email, password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The fragment only logs this call's errors and ignores its result.
     */
    fun fetchConfig(): Single<ConfigResponse> {
        return configServices.fetchConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}

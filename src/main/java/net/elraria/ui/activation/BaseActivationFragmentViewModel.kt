/*
 * Wraps the activation, registration and login service calls that the activation screens use,
 * along with the repository's card-number LiveData. Each Single-returning method leaves the
 * service call unchanged except for its schedulers: it subscribes on the IO scheduler and delivers
 * on the Android main thread. Because of that, fragments can update views directly in their
 * subscribeBy callbacks. The card number is exposed as the repository's LiveData rather than as a
 * Single, so observers receive later changes too.
 */
package net.elraria.ui.activation

import androidx.lifecycle.LiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.carddata.CardDataResponse
import net.elraria.models.dto.login.LoginDataResponse
import net.elraria.models.dto.validation.EmailValidationBody
import net.elraria.models.dto.validation.ValidationResponse
import net.elraria.remote.services.user.activation.ActivationServices
import net.elraria.remote.services.user.login.LoginServices
import net.elraria.remote.services.user.registration.RegistrationServices
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel

/**
 * loginServices is also passed to BaseViewModel, so the base and this class share the same
 * instance.
 */
abstract class BaseActivationFragmentViewModel (private val activationServices: ActivationServices,
                                                private val registrationServices: RegistrationServices,
                                                private val loginServices: LoginServices,
                                                private val userRepository: UserRepository) : BaseViewModel(loginServices) {

    fun fetchCardData(cardNr: String): Single<CardDataResponse> =
        activationServices.fetchCardData(cardNr)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun validateEmail(email: String): Single<ValidationResponse> =
        registrationServices.validateEmail(EmailValidationBody(email))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun login(email: String, password: String): Single<LoginDataResponse> =
        loginServices.login(email, password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun validateUserData(name : String, lastname: String): Single<ValidationResponse> =
        activationServices.validateCard(name, lastname)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The repository's own LiveData is returned. Fragments wrap it with getDistinct or observe it
     * directly.
     */
    fun getObservableCardNr(): LiveData<String> = userRepository.observableCardNr

    fun checkApiVersion(): Single<ApiVersionResponse> =
        loginServices.checkVersionUpdate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}

/*
 * Adds Poland-specific calls to the shared registration view model: REGON validation, NIP checking
 * and user registration. Each call wraps a RegistrationServices request in an Rx Single that
 * subscribes on the io scheduler and delivers on the Android main thread, so callers can update
 * views directly in their callbacks. The view model also holds a NIP-correctness flag. The flag
 * starts false, callers set it through changeNipStatus, and it is exposed read-only as a
 * StateFlow.
 */
package net.elraria.ui.registration.poland

import androidx.lifecycle.viewModelScope
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import net.elraria.models.dto.registration.UserRegistrationBody
import net.elraria.models.dto.registration.responses.RegistrationNipResponse
import net.elraria.models.dto.registration.responses.RegistrationResponse
import net.elraria.models.dto.validation.NipValidationBody
import net.elraria.models.dto.validation.RegonValidationBody
import net.elraria.models.dto.validation.ValidationResponse
import net.elraria.remote.services.config.ConfigServices
import net.elraria.remote.services.user.login.LoginServices
import net.elraria.remote.services.user.registration.RegistrationServices
import net.elraria.ui.registration.RegistrationViewModel

class RegistrationPolandViewModel(
    private val registrationServices: RegistrationServices,
    configServices: ConfigServices,
    loginServices: LoginServices
) : RegistrationViewModel(registrationServices, configServices, loginServices) {

    /**
     * Only changeNipStatus writes this flag. As a StateFlow, it ignores a new value equal to the
     * current one, so collectors see only changes.
     */
    private val _correctNipState = MutableStateFlow(false)
    val correctNipState: StateFlow<Boolean> = _correctNipState

    /**
     * The returned Single is cold: no request is sent until it is subscribed, and each new
     * subscription sends the request again.
     */
    fun validateRegon(regon: String): Single<ValidationResponse> {
        return registrationServices.validateRegon(RegonValidationBody(regon))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun registerUser(userRegistrationBody: UserRegistrationBody): Single<RegistrationResponse> {
        return registrationServices.registerUser(userRegistrationBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun checkNip(nip: String): Single<RegistrationNipResponse> {
        return registrationServices.checkNip(NipValidationBody(nip))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * viewModelScope runs on the main dispatcher, so the value is set right away when called from
     * the main thread. Once the view model is cleared, the launch no longer runs.
     */
    fun changeNipStatus(status: Boolean) {
        viewModelScope.launch {
            _correctNipState.value = status
        }
    }
}

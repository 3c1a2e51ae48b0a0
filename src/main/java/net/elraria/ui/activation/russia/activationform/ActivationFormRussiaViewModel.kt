/*
 * Sends the Russian form's card-activation request, and passes the registration, login and
 * repository dependencies on to the shared base view model.
 */
package net.elraria.ui.activation.russia.activationform

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import net.elraria.models.dto.activation.CardActivationBody
import net.elraria.models.dto.registration.responses.RegistrationResponse
import net.elraria.remote.services.user.activation.ActivationServices
import net.elraria.remote.services.user.login.LoginServices
import net.elraria.remote.services.user.registration.RegistrationServices
import net.elraria.repositories.UserRepository
import net.elraria.ui.activation.BaseActivationFragmentViewModel

class ActivationFormRussiaViewModel(
    private val activationServices: ActivationServices,
    registrationServices: RegistrationServices,
    loginServices: LoginServices,
    userRepository: UserRepository
) : BaseActivationFragmentViewModel(activationServices, registrationServices, loginServices, userRepository) {

    /**
     * The Single does its work on the IO scheduler and delivers its result on the Android main
     * thread, so the fragment can update views directly from the result.
     */
    fun activateAccount(cardActivationBodyRussia: CardActivationBody): Single<RegistrationResponse> {
        return activationServices.activateCard(cardActivationBodyRussia)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}

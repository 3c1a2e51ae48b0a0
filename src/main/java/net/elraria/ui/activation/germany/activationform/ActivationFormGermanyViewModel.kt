/*
 * Sends the German activation request. activateAccount passes the body to
 * ActivationServices.activateCard, runs it on the IO scheduler and delivers the result on the
 * Android main thread. The registration, login and repository dependencies go only to
 * BaseActivationFragmentViewModel.
 */
package net.elraria.ui.activation.germany.activationform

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

class ActivationFormGermanyViewModel(
        private val activationServices: ActivationServices,
        registrationServices: RegistrationServices,
        loginServices: LoginServices,
        userRepository: UserRepository
) : BaseActivationFragmentViewModel(activationServices, registrationServices, loginServices, userRepository) {

    /**
     * The call runs on Schedulers.io() once subscribed and emits on the main thread, so
     * subscribers can update views directly.
     */
    fun activateAccount(cardActivationBodyGermany: CardActivationBody): Single<RegistrationResponse> {
        return activationServices.activateCard(
                cardActivationBodyGermany
        ).subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
    }
}

/*
 * Sends the Poland activation form's card-activation requests. Each of the two methods passes a
 * CardActivationBody to ActivationServices.activateCard and returns its
 * Single<RegistrationResponse>. The other services and the user repository are only handed on to
 * BaseActivationFragmentViewModel.
 */
package net.elraria.ui.activation.poland.activationform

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

class ActivationFormPolandViewModel(
    private val activationServices: ActivationServices,
    registrationServices: RegistrationServices,
    loginServices: LoginServices,
    userRepository: UserRepository,
) : BaseActivationFragmentViewModel(activationServices, registrationServices, loginServices, userRepository) {

    /**
     * The request is subscribed on the io scheduler and its result is delivered on the Android
     * main thread, so subscribers can update views directly.
     */
    fun activateAccount(cardActivationBodyPoland: CardActivationBody): Single<RegistrationResponse> =
        activationServices.activateCard(cardActivationBodyPoland)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())


    /**
     * Uses the same activateCard call and the same scheduler setup as activateAccount, so any
     * difference in the request comes only from the body the caller builds.
     */
    fun activateAccountWithMissingData(cardActivationBodyPoland: CardActivationBody): Single<RegistrationResponse> =
        activationServices.activateCard(cardActivationBodyPoland)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

}

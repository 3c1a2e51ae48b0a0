/*
 * Runs the Romania form's card activation through ActivationServices and passes the other services
 * and the repository to BaseActivationFragmentViewModel. Only activationServices is kept as a
 * property in this class.
 */
package net.elraria.ui.activation.romania.activationform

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

class ActivationFormRomaniaViewModel(
    private val activationServices: ActivationServices,
    registrationServices: RegistrationServices,
    loginServices: LoginServices,
    userRepository: UserRepository
) : BaseActivationFragmentViewModel(activationServices, registrationServices, loginServices, userRepository) {

    /**
     * The request is subscribed on the IO scheduler and its result is delivered on the Android
     * main thread, so subscribers can update views directly. Nothing is sent until the Single is
     * subscribed.
     */
    fun activateAccount(cardActivationBody: CardActivationBody): Single<RegistrationResponse> = activationServices
        .activateCard(cardActivationBody)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

/*
 * Backs the logout dialog with the user's card number as LiveData from UserRepository and a Single
 * that posts a "LOGOUT" analytics body through BaseViewModel's sendAnalytics.
 */
package net.elraria.ui.language.logout

import androidx.lifecycle.LiveData

import io.reactivex.Single

import net.elraria.managers.AnalyticsManager
import net.elraria.models.dto.ServerResponse
import net.elraria.remote.services.BaseServices
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel

class LogoutLanguageDialogFragmentViewModel(
    services: BaseServices,
    private val userRepository: UserRepository
) : BaseViewModel(services) {

    val observableCardNr: LiveData<String>
        get() = userRepository.observableCardNr

    /**
     * Builds the body with an empty list, so the event carries only its "LOGOUT" name.
     */
    fun sendLogoutAnalytics(): Single<ServerResponse> =
        sendAnalytics(AnalyticsManager.buildAnalyticsBody("LOGOUT", arrayListOf()))
}

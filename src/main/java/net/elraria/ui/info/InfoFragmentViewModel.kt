/*
 * Passes the user repository's status and card number LiveData through to the info screen and
 * builds the Completable that its close button runs. fetchInitData runs the config and menu
 * fetches together and puts a relogin in front of them when the stored session time has passed.
 */
package net.elraria.ui.info

import androidx.lifecycle.LiveData
import io.reactivex.Completable
import net.elraria.models.entities.UserEntity
import net.elraria.remote.services.config.ConfigServices
import net.elraria.remote.services.menu.MenuServices
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel

class InfoFragmentViewModel(
    private val userRepository: UserRepository,
    private val configServices: ConfigServices,
    private val menuServices: MenuServices
): BaseViewModel(configServices) {

    val observableUserStatus: LiveData<UserEntity.UserStatus>
        get() = userRepository.observableUserStatus

    val observableCardNr: LiveData<String>
        get() = userRepository.observableCardNr

    fun fetchInitData(): Completable {
        val sessionTTL = userRepository.getSessionTTL()
        // Both fetches run together, and an error is reported only after both have finished.
        var resultCompletable = Completable.mergeArrayDelayError(fetchConfig(), fetchMenu())

        // A TTL of -1 returns the plain merge. A TTL below the current time in milliseconds runs
        // relogin first and starts the fetches only after it succeeds. A TTL in the future also
        // keeps the plain merge.
        if (sessionTTL == -1L) {
            return resultCompletable
        } else if (sessionTTL < System.currentTimeMillis()) {
            val fetchCompletable = resultCompletable
            resultCompletable = configServices.relogin()
                .flatMapCompletable { fetchCompletable }
        }

        return resultCompletable
    }

    private fun fetchConfig() =
        Completable.fromSingle(configServices.fetchConfig())

    private fun fetchMenu() =
        Completable.fromSingle(menuServices.fetchMenu())
}

/*
 * Supplies the splash screen with startup data: the user's language code, a migration status
 * stream, and one Completable that loads config and menu. Each migration status value is stored in
 * shared preferences as it arrives. The startup Completable first checks the stored session
 * expiry. When the expiry lies in the past, it runs a relogin before the config and menu fetches.
 */
package net.elraria.ui.splash

import android.content.SharedPreferences

import io.reactivex.Completable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

import net.elraria.remote.services.config.ConfigServices
import net.elraria.remote.services.menu.MenuServices
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel

class SplashScreenViewModel(
    private val userRepository: UserRepository,
    private val configServices: ConfigServices,
    private val menuServices: MenuServices,
    private val sharedPrefs: SharedPreferences,
) : BaseViewModel(configServices) {

    fun getLanguageCode(): String = userRepository.languageAsCountryCode

    /**
     * flowOn only moves the upstream check to IO, so the onEach below runs in the collector's
     * context. There each value is written synchronously with commit under "migrationStatus",
     * after one trailing newline is stripped.
     */
    fun fetchMigrationStatus(): Flow<String> = configServices.checkMigrationStatus()
        .flowOn(Dispatchers.IO)
        .onEach { status ->
            sharedPrefs.edit()
                .putString("migrationStatus", status.removeSuffix("\n"))
                .commit()
        }

    fun fetchInitData(): Completable {
        val sessionTTL = userRepository.getSessionTTL()
        // mergeArrayDelayError runs both fetches and holds back any error until both have ended,
        // so one failure does not cut the other short.
        val newInitData = Completable.mergeArrayDelayError(fetchConfig(), fetchMenu())
        // -1 means no session expiry is stored
        return if (sessionTTL == -1L) {
            newInitData
        } else {
            // The expiry is compared as epoch milliseconds. For example, a stored value of 1000
            // against a current time of 2000 counts as expired. The relogin Single must then
            // succeed before the merged fetch runs, and its result value is ignored.
            if (sessionTTL < System.currentTimeMillis()) {
                configServices.relogin().flatMapCompletable { newInitData }
            } else {
                newInitData
            }
        }
    }

    /**
     * fromSingle drops the success value, so fetchInitData only sees completion or an error.
     */
    private fun fetchConfig(): Completable = Completable
        .fromSingle(configServices.fetchConfig())

    private fun fetchMenu(): Completable = Completable
        .fromSingle(menuServices.fetchMenu())

}

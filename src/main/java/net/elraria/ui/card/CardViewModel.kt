/*
 * Supplies the card fragment with the user's language code from the repository, the migration
 * status from shared preferences, and the registration flag from remote config.
 */
package net.elraria.ui.card

import android.content.SharedPreferences
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.elraria.remote.services.config.ConfigServices
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel

class CardViewModel(
    private val userRepository: UserRepository,
    private val sharedPreferences: SharedPreferences,
    private val service: ConfigServices
) : BaseViewModel() {

    fun getLanguageCode(): String {
        return userRepository.languageAsCountryCode
    }

    fun getAppMigrationStatus(): String {
        // Falls back to "standard" both when the key is missing and when null is returned.
        return sharedPreferences.getString("migrationStatus", "standard") ?: "standard"
    }

    /**
     * Fetches on the IO scheduler and delivers on the main thread so subscribers can touch views;
     * a fetch failure arrives as an error.
     */
    fun isRegistrationEnabled(): Single<Boolean> = service.fetchConfig()
        .map { it.data.registrationEnabled }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

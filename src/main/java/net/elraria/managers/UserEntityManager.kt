/*
 * Picks a country-specific strategy from the language's country code and passes it to
 * UserEntityExecutor, which produces the default user.
 */
package net.elraria.managers

import javax.inject.Inject
import javax.inject.Singleton
import net.elraria.models.entities.UserEntity
import net.elraria.utils.GermanEntityStrategy
import net.elraria.utils.LanguageManager
import net.elraria.utils.PolishEntityStrategy
import net.elraria.utils.RomaniaEntityStrategy
import net.elraria.utils.RussiaEntityStrategy
import net.elraria.utils.UserEntityExecutor

@Singleton
class UserEntityManager @Inject constructor(
    private val languageManager: LanguageManager
) {

    /**
     * Only the codes de, pl, ro and ru are handled, and each call builds a new executor and
     * strategy. Any other code throws UnsupportedOperationException, so supporting another country
     * needs its own branch here.
     */
    fun getDefaultUserBasedOnCurrentLanguage(): UserEntity {
        return when (languageManager.getLanguageAsCountryCode()) {
            "de" -> UserEntityExecutor(GermanEntityStrategy()).getDefaultUser()
            "pl" -> UserEntityExecutor(PolishEntityStrategy()).getDefaultUser()
            "ro" -> UserEntityExecutor(RomaniaEntityStrategy()).getDefaultUser()
            "ru" -> UserEntityExecutor(RussiaEntityStrategy()).getDefaultUser()
            else -> throw UnsupportedOperationException()
        }
    }
}

/*
 * Restores a previous login session from two on-device stores. The email and password are read
 * from the encrypted SecurePrefManager store. The card number, VAT choice and logged-in flag are
 * read from a private SharedPreferences file. restoreUserData sets up encryption, checks the
 * logged-in flag, pushes the saved VAT choice to the repository and returns a login request built
 * from the stored credentials. clearAllData removes the keys from both stores.
 */
package net.elraria.security

import android.content.Context
import android.content.SharedPreferences

import com.prashantsolanki.secureprefmanager.SecurePrefManager
import com.prashantsolanki.secureprefmanager.SecurePrefManagerInit

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import net.elraria.models.dto.login.LoginDataResponse
import net.elraria.remote.services.user.login.LoginServices
import net.elraria.repositories.UserRepository

@Suppress("MemberVisibilityCanBePrivate")
class RestoreUserData(
        val context: Context,
        val userRepository: UserRepository,
        val services: LoginServices
) {

    /**
     * Created on first access, so the file is only opened once a getter or method needs it.
     */
    private val sharedPreferences: SharedPreferences by lazy { context.getSharedPreferences("selgros", Context.MODE_PRIVATE) }

    private val login: String
        get() {
            // Read again from the encrypted store on each access; an empty string comes back when
            // nothing was saved.
            return SecurePrefManager.with(context)
                    .get(USER_EMAIL)
                    .defaultValue("")
                    .go()
        }

    private val password: String
        get() {
            return SecurePrefManager.with(context)
                    .get(USER_PASS)
                    .defaultValue("")
                    .go()
        }

    /**
     * getString is declared nullable, so the elvis turns a null into an empty string.
     */
    private val cardNumber: String
        get() = sharedPreferences.getString(CARD_NR, "") ?: ""

    private val vatSelection: Boolean
        get() = sharedPreferences.getBoolean(VAT_SELECTION, DEFAULT_BOOLEAN_VALUE)

    /**
     * Returns null when the logged-in flag is absent or false, so callers must handle null. The
     * VAT choice is pushed to the repository at once, before anyone subscribes. The login request
     * is subscribed on the io scheduler and delivers its result on the main thread.
     */
    fun restoreUserData(): Single<LoginDataResponse>? {
        // Must run before the login and password getters are read on the next lines.
        initializeSecurePrefManager()
        return if (checkIfUserWasLoggedIn()) {
            userRepository.updateVatSelection(vatSelection)
            services.login(login, password).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        } else null
    }

    fun checkIfUserWasLoggedIn() = sharedPreferences.getBoolean(IS_USER_LOGGED, DEFAULT_BOOLEAN_VALUE)

    /**
     * The credential removals are confirmed one at a time, while the preference removals are
     * written together by a single apply.
     */
    fun clearAllData() {
        val manager = SecurePrefManager.with(context)
        manager.remove(USER_PASS).confirm()
        manager.remove(USER_EMAIL).confirm()

        val editor = sharedPreferences.edit()
        editor.remove(VAT_SELECTION)
        editor.remove(CARD_NR)
        editor.remove(IS_USER_LOGGED)
        editor.remove(FIRST_RUN)
        editor.apply()
    }

    private fun initializeSecurePrefManager() = SecurePrefManagerInit.Initializer(context).useEncryption(true).initialize()

    companion object {
        private const val USER_EMAIL = "usr"
        private const val USER_PASS = "usr_pass"
        private const val CARD_NR = "card_Nr"
        private const val VAT_SELECTION = "show_vat"
        private const val IS_USER_LOGGED = "is_user_logged"
        private const val FIRST_RUN = "first_run"
        private const val DEFAULT_BOOLEAN_VALUE = false
    }

}

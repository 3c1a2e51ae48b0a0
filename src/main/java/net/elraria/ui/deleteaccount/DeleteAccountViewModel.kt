/*
 * Backs the delete-account screen. removeAccount runs the server call on the IO scheduler and
 * delivers the response on the main thread. makeCall and sendEmail open a dialer or an email app
 * for customer service. The dialed number is picked from the language code that UserRepository
 * returns.
 */
package net.elraria.ui.deleteaccount

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.elraria.models.dto.ServerResponse
import net.elraria.remote.services.user.deleteaccount.DeleteAccountServices
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel

class DeleteAccountViewModel(
    private val services: DeleteAccountServices,
    private val userRepository: UserRepository
) : BaseViewModel() {

    /**
     * Custom getter, so the language code is read from the repository on each access rather than
     * cached at construction.
     */
    val languageCode get() = userRepository.languageAsCountryCode

    fun removeAccount(): Single<ServerResponse> =
        services.removeAccount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun makeCall(context: Context) {
        with(Intent(Intent.ACTION_DIAL)) {
            data = Uri.parse(TEL_PREFIX + setNumber(languageCode))
            resolveActivity(context.packageManager)
            // When no app handles the intent, the ActivityNotFoundException is caught and nothing
            // else happens.
            try { context.startActivity(this) } catch (e: ActivityNotFoundException) { }
        }
    }

    /**
     * Only "pl" and "de" map to a number; any other code gets no number after TEL_PREFIX.
     */
    private fun setNumber(languageCode: String) = when (languageCode) {
        "pl" -> CUSTOMER_SERVICE_NUMBER_PL
        "de" -> CUSTOMER_SERVICE_NUMBER_DE
        else -> String()
    }

    fun sendEmail(email: String, context: Context) {
        with(Intent(Intent.ACTION_SENDTO)) {
            data = Uri.fromParts("mailto", email, null)
            resolveActivity(context.packageManager)
            try { context.startActivity(this) } catch (e: ActivityNotFoundException) { }
        }
    }

    companion object {
        private const val TEL_PREFIX = "tel: "
        private const val CUSTOMER_SERVICE_NUMBER_PL = "800 000 000"
        private const val CUSTOMER_SERVICE_NUMBER_DE = "00000-000-000"
    }
}

/*
 * Wraps the password service calls as Singles that run on the io scheduler and deliver on the main
 * thread, and records the result of a change. After a successful changePassword, the fragment
 * calls setTemporaryPasswordInactive and then saveCredentials.
 */
package net.elraria.ui.password.change

import android.content.SharedPreferences
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.Pair
import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.password.NewUserPasswordBody
import net.elraria.remote.services.user.password.PasswordServices
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel

class PasswordChangeViewModel(
    private val services: PasswordServices,
    private val userRepository: UserRepository,
    private val sharedPreferences: SharedPreferences
) : BaseViewModel() {

    /**
     * The fragment subscribes and keeps the disposable, so this view model holds no subscription.
     */
    fun changePassword(newUserPasswordBody: NewUserPasswordBody): Single<ServerResponse> =
        services.setNewUserPassword(newUserPasswordBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Passed to ErrorHandler as the version check for failed password changes.
     */
    fun checkApiVersion(): Single<ApiVersionResponse> =
        services.checkVersionUpdate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun saveCredentials(login: Pair<ByteArray, ByteArray>, pass: Pair<ByteArray, ByteArray>) {
        userRepository.saveCredentials(login, pass)
    }

    fun setTemporaryPasswordInactive() {
        with(sharedPreferences.edit()) {
            // apply() writes to disk in the background without blocking the main thread.
            putBoolean("temporaryPasswordActive", false)
            apply()
        }
    }
}

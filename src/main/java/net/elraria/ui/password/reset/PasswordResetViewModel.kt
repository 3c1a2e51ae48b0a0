/*
 * Wraps PasswordServices calls so their work subscribes on the io scheduler and results arrive on
 * the Android main thread. It also exposes the repository's user stream and records in
 * SharedPreferences that a temporary password is active. The returned Singles are cold, so no
 * request happens until the caller subscribes.
 */
package net.elraria.ui.password.reset

import android.content.SharedPreferences

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.password.ResetUserPasswordBody
import net.elraria.remote.services.user.password.PasswordServices
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel

class PasswordResetViewModel(private val services: PasswordServices, private val userRepository: UserRepository, private val sharedPreferences: SharedPreferences) : BaseViewModel() {

	/**
	 * A getter, so each access reads the repository's current observableUser.
	 */
	val observableUser get() = userRepository.observableUser

	fun sendTemporaryPassword(resetUserPasswordBody: ResetUserPasswordBody) : Single<ServerResponse> {
		return services.resetUserPassword(resetUserPasswordBody)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
	}

	fun checkApiVersion() : Single<ApiVersionResponse> {
		return services.checkVersionUpdate()
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
	}

	fun setTemporaryPasswordActive() {
		sharedPreferences.edit().apply {
			putBoolean("temporaryPasswordActive", true)
			// Inside the apply scope function the receiver is the Editor, so this is
			// Editor.apply(). It updates the in-memory preferences at once and writes to disk in
			// the background without reporting failure.
			apply()
		}
	}
}

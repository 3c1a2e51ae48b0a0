package net.elraria.ui.password.settingchange

import android.content.SharedPreferences

import androidx.lifecycle.LiveData

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.password.ResetUserPasswordBody
import net.elraria.models.dto.password.match.MatchUserPasswordBody
import net.elraria.models.dto.password.match.PasswordMatchResponse
import net.elraria.models.entities.UserEntity
import net.elraria.remote.services.user.password.PasswordServices
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel

class SettingChangePasswordViewModel(
	private val services: PasswordServices,
	private val userRepository: UserRepository,
	private val sharedPreferences: SharedPreferences
) : BaseViewModel() {

	val observableUser: LiveData<UserEntity> = userRepository.observableUser

	/**
	 * Set after a temporary password was requested and cleared once a new password is saved, so
	 * the field then asks for the temporary password.
	 */
	val isTemporaryPasswordActive: Boolean
		get() = sharedPreferences.getBoolean("temporaryPasswordActive", false)

	/**
	 * The requests below run on the io scheduler and deliver on the main thread, so subscribers
	 * can touch views directly.
	 */
	fun sendTemporaryPassword(resetUserPasswordBody: ResetUserPasswordBody): Single<ServerResponse> {
		return services.resetUserPassword(resetUserPasswordBody)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
	}

	fun checkPassword(matchUserPasswordBody: MatchUserPasswordBody): Single<PasswordMatchResponse> {
		return services.checkPassword(matchUserPasswordBody)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
	}

	fun checkApiVersion(): Single<ApiVersionResponse> {
		return services.checkVersionUpdate()
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
	}
}

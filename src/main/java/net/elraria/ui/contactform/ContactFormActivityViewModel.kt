/*
 * Gives the contact form activity the user status held by the repository, and a version check call
 * that runs on a background thread.
 */
package net.elraria.ui.contactform

import androidx.lifecycle.LiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.entities.UserEntity
import net.elraria.remote.services.BaseServices
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel

class ContactFormActivityViewModel(
    private val userRepository: UserRepository,
    private val services: BaseServices
) : BaseViewModel() {

    // ---> Observables
    val observableUserStatus: LiveData<UserEntity.UserStatus> get() = userRepository.observableUserStatus
    // <--- Observables

    // ---> Services
    fun checkApiVersion(): Single<ApiVersionResponse> =
        services.checkVersionUpdate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    // <--- Services
}

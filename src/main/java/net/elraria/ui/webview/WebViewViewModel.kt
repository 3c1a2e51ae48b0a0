/*
 * Gives the web view screen read access to the stored user and push token, both fetched from the
 * repository on every access.
 */
package net.elraria.ui.webview

import androidx.lifecycle.LiveData
import net.elraria.models.entities.UserEntity
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel

open class WebViewViewModel(private val userRepository: UserRepository) : BaseViewModel() {

    val observableUser: LiveData<UserEntity>
        get() = userRepository.observableUser

    val firebaseToken: String?
        get() = userRepository.getFirebaseToken()
}

/*
 * Exposes the user's card number from UserRepository as LiveData for the bulletin viewer's
 * analytics event.
 */
package net.elraria.ui.bulletin.viewer

import androidx.lifecycle.LiveData
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel

class BulletinViewerViewModel(private val userRepository: UserRepository) : BaseViewModel() {
    fun getObservableCardNr(): LiveData<String> {
        return userRepository.observableCardNr
    }
}

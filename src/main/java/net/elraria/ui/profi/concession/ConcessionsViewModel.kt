/*
 * Passes the repository's concession LiveData to the fragment without holding it; every read of
 * concessions returns userRepository.observableConcessions at that moment.
 */
package net.elraria.ui.profi.concession

import androidx.lifecycle.LiveData
import net.elraria.models.dto.profi.concessions.ConcessionsData
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel

class ConcessionsViewModel(private val userRepository: UserRepository) : BaseViewModel() {

    val concessions: LiveData<ConcessionsData>
        get() = userRepository.observableConcessions

}

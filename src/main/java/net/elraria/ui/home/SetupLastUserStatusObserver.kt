/*
 * Copies the first non-null user status into the fragment's view model through setUserStatus, then
 * removes itself so later status changes are not copied.
 */
package net.elraria.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import net.elraria.models.entities.UserEntity

internal class SetupLastUserStatusObserver(
    private val data: LiveData<Any>,
    private val fragment: HomeFragment
) : Observer<Any> {
    override fun onChanged(status: Any) {
        if (status != null) {
            fragment.viewModel.setUserStatus(
                status as UserEntity.UserStatus
            )
        }
        data.removeObserver(this)
    }
}

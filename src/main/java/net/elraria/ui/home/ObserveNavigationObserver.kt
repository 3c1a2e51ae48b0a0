/*
 * One-shot observer that opens the authentication rationale dialog through the fragment's setter
 * when the user is not currently logged in.
 */
package net.elraria.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import net.elraria.models.entities.UserEntity
import net.elraria.ui.home.dialog.AuthenticationRationaleDialogFragment

internal class ObserveNavigationObserver(
    private val data: LiveData<Any>,
    private val fragment: HomeFragment
) : Observer<Any> {
    override fun onChanged(status: Any) {
        // Unlike the other observers, this tests the status field against CURRENTLY_LOGGED_IN
        // directly instead of calling isUserLogged. Any non-null status with a different field
        // shows the dialog.
        if (status != null && (status as UserEntity.UserStatus).status != UserEntity.UserStatus.CURRENTLY_LOGGED_IN.status) {
            fragment.fragmentSetter.setDialogFragment(
                fragment = AuthenticationRationaleDialogFragment.newInstance(),
                parentName = "AuthorizationRationaleDialogFragment"
            )
        }
        data.removeObserver(this)
    }
}

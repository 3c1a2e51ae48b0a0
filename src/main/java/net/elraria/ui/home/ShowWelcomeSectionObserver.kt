/*
 * Sets the welcome text view to the view model's welcomeMessage personalized with the first
 * non-null user's name, then unregisters.
 */
package net.elraria.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import net.elraria.extensions.personalizeBy
import net.elraria.models.entities.UserEntity

internal class ShowWelcomeSectionObserver(
    private val data: LiveData<Any>,
    private val fragment: HomeFragment
) : Observer<Any> {
    override fun onChanged(user: Any) {
        if (user != null) {
            // The value must be a UserEntity, since the cast fails for any other type.
            fragment.binding.welcomeUserTv.text = fragment
                .viewModel
                .welcomeMessage
                .personalizeBy((user as UserEntity).name)
        }
        data.removeObserver(this)
    }
}

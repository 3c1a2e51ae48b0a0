/*
 * Sets up the coupons no-results layout from a user status emission: the no-results view is shown
 * and the divider and view-more link are hidden, then the message depends on login and card state.
 * Logged-in users get a nested one-shot observer on the card-number stream, while others go
 * straight to the not-logged setup.
 */
package net.elraria.adapters

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import net.elraria.extensions.gone
import net.elraria.extensions.visible
import net.elraria.models.entities.UserEntity

/**
 * One-shot observer for the coupons no results layout.
 */
class HomeCouponsNoResultsObserver(
    private val data: LiveData<Any>,
    private val holder: HomeAdapter.HomeCouponsViewHolder,
    private val adapter: HomeAdapter
) : Observer<Any?> {
    override fun onChanged(status: Any?) {
        status?.let {
            val userStatus: UserEntity.UserStatus = status as UserEntity.UserStatus
            holder.noResultsView.visible()
            holder.couponsDivider.root.gone()
            holder.viewMore.gone()
            if (userStatus.isUserLogged()) {
                val couponNrStream = adapter.userRepository.observableCardNr
                couponNrStream.observe(adapter.context as LifecycleOwner, object : Observer<Any?> {
                    override fun onChanged(number: Any?) {
                        number?.let {
                            // A non-empty card number selects the logged-in setup and an empty one
                            // the logged-without-card setup; a null number leaves the layout as
                            // prepared above.
                            if ((number as String).isNotEmpty()) {
                                holder.setupWhenUserLogged()
                            } else {
                                holder.setupWhenUserLoggedWithoutCard()
                            }
                        }
                        couponNrStream.removeObserver(this)
                    }
                })
            } else {
                holder.setupWhenUserNotLogged()
            }
        }
        data.removeObserver(this)
    }
}

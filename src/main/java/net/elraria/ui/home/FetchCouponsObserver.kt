/*
 * One-shot observer of the user status. When the user is logged in, it subscribes to the view
 * model's coupon fetch, reports only failures to the fragment, and tracks the subscription in the
 * fragment's disposables.
 */
package net.elraria.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.models.entities.UserEntity

internal class FetchCouponsObserver(
    private val data: LiveData<Any>,
    private val model: HomeViewModel,
    private val fragment: HomeFragment
) : Observer<Any> {
    override fun onChanged(status: Any) {
        if (status != null && (status as UserEntity.UserStatus).isUserLogged()) {
            // No success handler is given, so a successful result is ignored here.
            model.fetchCoupons()
                .subscribeBy(
                    onError = FetchCouponsErrorHandler(fragment = fragment)
                )
                .addTo(fragment.fragmentDisposables)
        }
        // Removal happens after the first value, whatever the login state.
        data.removeObserver(this)
    }
}

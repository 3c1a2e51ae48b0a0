/*
 * One-shot LiveData observer that, for a logged-in user whose view model languageCode equals "ro",
 * starts automatic coupon activation and sends its result to the error and success handlers. The
 * subscription is added to the fragment's disposables, so it is disposed together with them.
 */
package net.elraria.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.models.entities.UserEntity

internal class CheckAutoActivateCouponObserver(
    private val data: LiveData<Any>,
    private val model: HomeViewModel,
    private val fragment: HomeFragment
) : Observer<Any> {
    override fun onChanged(status: Any) {
        // The value is cast to UserEntity.UserStatus, so a value of any other type throws
        // ClassCastException.
        if (status != null && (status as UserEntity.UserStatus).isUserLogged()) {
            if (model.languageCode.equals("ro")) {
                model.autoActivateCoupon()
                    .subscribeBy(
                        onError = CheckAutoActivateCouponErrorHandler(fragment = fragment),
                        onSuccess = CheckAutoActivateCouponSuccessHandler(fragment = fragment)
                    )
                    .addTo(fragment.fragmentDisposables)
            }
        }
        // Removal runs whether or not the condition held, so the observer reacts only to the first
        // value it receives.
        data.removeObserver(this)
    }
}
